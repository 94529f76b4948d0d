// Stand-in for the library class org.colos.ejs.library.control.swing.ControlButton: a button that runs its action.
package org.colos.ejs.library.control.swing;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlButton extends ControlElement {
  private final JButton button = new JButton();

  public ControlButton() {
    button.addActionListener(event -> userChange(null, null, "action"));
  }

  @Override
  public Object getObject() { return button; }

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("image")) {
      URL image = ControlButton.class.getResource((String) value);
      if (image != null) button.setIcon(new ImageIcon(image));
    } else {
      applyCommon(button, property, value);
    }
  }
}
