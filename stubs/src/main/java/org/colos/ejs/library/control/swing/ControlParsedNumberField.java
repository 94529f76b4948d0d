// Stand-in for the library class org.colos.ejs.library.control.swing.ControlParsedNumberField: a number field bound to a variable.
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.JTextField;

import org.colos.ejs.library.control.ControlElement;

public class ControlParsedNumberField extends ControlElement {
  private final JTextField field = new JTextField();
  private DecimalFormat format = new DecimalFormat("0.###");
  private Object shown;

  public ControlParsedNumberField() {
    // Enter parses the text; a text that is no number shows the variable's value again
    field.addActionListener(event -> {
      try {
        userChange("variable", format.parse(field.getText().trim()).doubleValue(), "action");
      } catch (ParseException exc) {
        show(shown);
      }
    });
  }

  @Override
  public Object getObject() { return field; }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "variable": show(value); break;
      case "format": format = new DecimalFormat((String) value); show(shown); break;
      case "editable": field.setEditable(toBoolean(value)); break;
      case "columns": field.setColumns(Integer.parseInt((String) value)); break;
      case "value": break; // the default, written by reset
      default: applyCommon(field, property, value);
    }
  }

  private void show(Object value) {
    shown = value;
    field.setText(value instanceof Number ? format.format(value) : "");
  }

  @Override
  protected void reset() {
    String value = getLiteral("value");
    if (value != null) resetVariable(Double.parseDouble(value));
  }
}
