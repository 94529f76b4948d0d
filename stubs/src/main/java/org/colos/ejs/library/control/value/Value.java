// Stand-in for the library class org.colos.ejs.library.control.value.Value: the value of one variable of a view.
package org.colos.ejs.library.control.value;

public class Value {
  private final Object object;

  public Value(Object object) { this.object = object; }

  public Object getObject() { return object; }
}
