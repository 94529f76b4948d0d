// Stand-in for the library class org.colos.ejs.library.control.swing.ControlPanel: a panel that holds other elements.
package org.colos.ejs.library.control.swing;

import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;

public class ControlPanel extends ControlElement {
  private final JPanel panel = new JPanel();

  @Override
  public Object getObject() { return panel; }

  @Override
  protected void apply(String property, Object value) { applyCommon(panel, property, value); }
}
