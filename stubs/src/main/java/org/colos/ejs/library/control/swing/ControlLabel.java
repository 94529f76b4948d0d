// Stand-in for the library class org.colos.ejs.library.control.swing.ControlLabel: a text label.
package org.colos.ejs.library.control.swing;

import javax.swing.JLabel;

import org.colos.ejs.library.control.ControlElement;

public class ControlLabel extends ControlElement {
  private final JLabel label = new JLabel();

  @Override
  public Object getObject() { return label; }

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("text")) label.setText(String.valueOf(value));
    else applyCommon(label, property, value);
  }
}
