// Stand-in for the library class org.colos.ejs.library.control.ControlElement: one element of a view, configured by named properties.
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.EtchedBorder;

public abstract class ControlElement {
  /** Properties whose plain value binds to the variable it names */
  private static final Set<String> BINDABLE = Set.of("variable", "inputX", "inputY", "x", "visible", "lineColor");
  protected EjsControl control;
  protected String name;
  private final Map<String, String> bindings = new LinkedHashMap<>();
  private final Map<String, String> expressions = new LinkedHashMap<>();
  private final Map<String, String> literals = new HashMap<>();
  /** True while values come from an update, so that Swing listeners run no action */
  protected boolean updating;

  /** The element's Swing or drawing object */
  public abstract Object getObject();

  /** Applies a property's value: a String for a literal, the variable's or expression's value otherwise */
  protected abstract void apply(String property, Object value);

  void setControl(EjsControl control, String name) {
    this.control = control;
    this.name = name;
  }

  public ControlElement setProperty(String property, String value) {
    bindings.remove(property);
    expressions.remove(property);
    literals.put(property, value);
    if (value.length() > 1 && value.startsWith("%") && value.endsWith("%")) {
      expressions.put(property, value.substring(1, value.length() - 1));
    } else if (control != null && BINDABLE.contains(property) && (property.equals("variable") || control.hasVariable(value))) {
      bindings.put(property, value);
    } else {
      applyQuietly(property, value);
      return this;
    }
    if (control != null) update(property);
    return this;
  }

  protected String getLiteral(String property) { return literals.get(property); }

  /** Takes the bound values again */
  void update() {
    for (String property : bindings.keySet().toArray(new String[0])) update(property);
    for (String property : expressions.keySet().toArray(new String[0])) update(property);
  }

  private void update(String property) {
    String variable = bindings.get(property);
    applyQuietly(property, variable != null ? control.getObject(variable) : control.evaluate(expressions.get(property)));
  }

  /** Applies a value that does not come from the user, so that Swing listeners run no action */
  private void applyQuietly(String property, Object value) {
    updating = true;
    try {
      apply(property, value);
    } finally {
      updating = false;
    }
  }

  /** Goes back to the default value of the bound variable, if the element has one */
  protected void reset() {}

  /** Writes a default into the bound variable and the model, without actions */
  protected void resetVariable(Object value) {
    String variable = bindings.get("variable");
    if (variable == null || value == null) return;
    control.setValue(variable, value);
    control.read(variable);
  }

  /**
   * A user change of the variable bound to the property: the value goes into the variable and the
   * model, then the actions run.
   */
  protected void userChange(String property, Object value, String... actions) {
    String variable = bindings.get(property);
    boolean hasAction = false;
    for (String action : actions) hasAction |= literals.containsKey(action);
    if (variable != null) control.variableChanged(variable, value, hasAction);
    for (String action : actions) {
      if (literals.containsKey(action)) control.evaluate(literals.get(action));
    }
    if (literals.containsKey("_ejs_SecondAction_")) control.evaluate(literals.get("_ejs_SecondAction_"));
  }

  /** Properties shared by the Swing elements */
  protected void applyCommon(Component component, String property, Object value) {
    switch (property) {
      case "parent":
        ControlElement parent = control.getElement((String) value);
        String position = literals.getOrDefault("position", "center");
        ((Container) parent.getContainer()).add(component, position.substring(0, 1).toUpperCase() + position.substring(1));
        break;
      case "visible": component.setVisible(toBoolean(value)); break;
      case "size": component.setPreferredSize(toDimension(value)); break;
      case "background": component.setBackground(toColor(value)); break;
      case "foreground": component.setForeground(toColor(value)); break;
      case "tooltip": ((JComponent) component).setToolTipText((String) value); break;
      case "layout": ((Container) component).setLayout(toLayout((String) value)); break;
      case "borderType":
        if ("LOWERED_ETCHED".equals(value)) ((JComponent) component).setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        break;
      default:
    }
  }

  /** Where children are added */
  protected Object getContainer() { return getObject(); }

  protected static boolean toBoolean(Object value) {
    return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
  }

  protected static double toDouble(Object value) {
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value));
  }

  /** A Color, a java.awt.Color name in any case, or "r,g,b" */
  protected static Color toColor(Object value) {
    if (value == null || value instanceof Color) return (Color) value;
    String text = value.toString().trim();
    if (text.contains(",")) {
      String[] rgb = text.split(",");
      return new Color(Integer.parseInt(rgb[0].trim()), Integer.parseInt(rgb[1].trim()), Integer.parseInt(rgb[2].trim()));
    }
    try {
      Field field = Color.class.getField(text.toUpperCase());
      return (Color) field.get(null);
    } catch (ReflectiveOperationException exc) {
      throw new IllegalArgumentException("Unknown colour " + text, exc);
    }
  }

  /** "width,height" */
  protected static Dimension toDimension(Object value) {
    String[] size = value.toString().split(",");
    return new Dimension(Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim()));
  }

  /** "BORDER:hgap,vgap" or "FLOW:align,hgap,vgap" */
  private static LayoutManager toLayout(String value) {
    String[] parts = value.split("[:,]");
    if (parts[0].equals("BORDER")) return new BorderLayout(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    int align = parts[1].equals("left") ? FlowLayout.LEFT : parts[1].equals("right") ? FlowLayout.RIGHT : FlowLayout.CENTER;
    return new FlowLayout(align, Integer.parseInt(parts[2]), Integer.parseInt(parts[3]));
  }
}
