// Stand-in for the library class org.colos.ejs.library.control.swing.ControlRadioButton: a button that toggles its own boolean variable.
package org.colos.ejs.library.control.swing;

import javax.swing.JRadioButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlRadioButton extends ControlElement {
  private final JRadioButton button = new JRadioButton();

  public ControlRadioButton() {
    button.addActionListener(event ->
        userChange("variable", button.isSelected(), "action", button.isSelected() ? "actionon" : "actionoff"));
  }

  @Override
  public Object getObject() { return button; }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "variable": button.setSelected(toBoolean(value)); break;
      case "text": button.setText((String) value); break;
      case "selected": break; // the default, written by reset
      default: applyCommon(button, property, value);
    }
  }

  /** A button with no "selected" property defaults to not selected */
  @Override
  protected void reset() { resetVariable(toBoolean(getLiteral("selected"))); }
}
