// Stand-in for the library class org.colos.ejs.library.control.EjsControl: a table of named variables and the elements bound to them.
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.JFrame;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.control.value.Value;

public abstract class EjsControl {
  private final Simulation simulation;
  private final String viewName;
  private final Frame frame;
  private final Map<String, Value> variables = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private final Map<String, Object> targets = new HashMap<>();
  private final Set<String> listened = new HashSet<>();
  private boolean updateSimulation;

  public EjsControl(Simulation simulation, String viewName, Frame frame) {
    this.simulation = simulation;
    this.viewName = viewName;
    this.frame = frame;
  }

  /** Copies the view's value of the variable into the model */
  public abstract void read(String variable);

  /** Copies the model's values into the view's variables */
  public abstract void propagateValues();

  public static void setDefaultScreen(int screen) {}

  public void initialize() {}

  public void addElementsMenuEntries() {}

  public void setUserCodebase(URL codebase) {}

  public Simulation getSimulation() { return simulation; }

  /** True for the window named as the view when the view was given a frame: its content is embedded by the caller */
  public boolean isEmbedded(String name) { return frame != null && name.equals(viewName); }

  public void setValue(String name, Object value) { variables.put(name, new Value(value)); }

  public Value getValue(String name) { return variables.get(name); }

  public boolean hasVariable(String name) { return variables.containsKey(name); }

  public Object getObject(String name) {
    Value value = variables.get(name);
    return value == null ? null : value.getObject();
  }

  public int getInt(String name) { return ((Number) getObject(name)).intValue(); }

  public double getDouble(String name) { return ((Number) getObject(name)).doubleValue(); }

  public boolean getBoolean(String name) { return (Boolean) getObject(name); }

  public String getString(String name) {
    Object value = getObject(name);
    return value == null ? null : value.toString();
  }

  public ControlElement addElement(ControlElement element, String name) {
    element.setControl(this, name);
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public ControlElement getConfigurableElement(String name) { return elements.get(name); }

  /** The element's Swing object; for a window, its content pane */
  public Component getComponent(String name) {
    Object object = elements.get(name).getObject();
    return object instanceof JFrame ? ((JFrame) object).getContentPane() : (Component) object;
  }

  public void addTarget(String name, Object target) { targets.put(name, target); }

  public void addListener(String variable) { listened.add(variable); }

  public void setUpdateSimulation(boolean update) { updateSimulation = update; }

  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.update();
  }

  /** Every element goes back to its defaults */
  public void reset() {
    for (ControlElement element : elements.values()) element.reset();
  }

  /** A change of a variable made by an element */
  void variableChanged(String variable, Object value, boolean hasAction) {
    setValue(variable, value);
    if (listened.contains(variable)) read(variable);
    if (!hasAction && updateSimulation) simulation.update();
  }

  /** Evaluates "target.method()", "method()" on the simulation, or a variable's name */
  Object evaluate(String expression) {
    int call = expression.indexOf("()");
    if (call < 0) return getObject(expression);
    int dot = expression.lastIndexOf('.', call);
    Object target = dot < 0 ? simulation : targets.get(expression.substring(0, dot));
    try {
      return target.getClass().getMethod(expression.substring(dot + 1, call)).invoke(target);
    } catch (InvocationTargetException exc) {
      if (exc.getCause() instanceof RuntimeException) throw (RuntimeException) exc.getCause();
      throw new IllegalStateException(exc.getCause());
    } catch (ReflectiveOperationException exc) {
      throw new IllegalArgumentException("Cannot call " + expression, exc);
    }
  }
}
