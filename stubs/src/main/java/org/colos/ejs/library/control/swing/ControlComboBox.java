// Stand-in for the library class org.colos.ejs.library.control.swing.ControlComboBox: a choice of texts bound to a variable.
package org.colos.ejs.library.control.swing;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import org.colos.ejs.library.control.ControlElement;

public class ControlComboBox extends ControlElement {
  private final JComboBox<String> comboBox = new JComboBox<>();

  public ControlComboBox() {
    // A pick, or a typed text and Enter, selects an item; updates do not count as a change
    comboBox.addActionListener(event -> {
      if (!updating && "comboBoxChanged".equals(event.getActionCommand()) && comboBox.getSelectedItem() != null) {
        userChange("variable", comboBox.getSelectedItem().toString(), "action");
      }
    });
  }

  @Override
  public Object getObject() { return comboBox; }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "options": comboBox.setModel(new DefaultComboBoxModel<>(((String) value).split(";"))); break;
      case "variable": comboBox.setSelectedItem(value); break;
      case "editable": comboBox.setEditable(toBoolean(value)); break;
      case "value": break; // the default, written by reset
      default: applyCommon(comboBox, property, value);
    }
  }

  @Override
  protected void reset() { resetVariable(getLiteral("value")); }
}
