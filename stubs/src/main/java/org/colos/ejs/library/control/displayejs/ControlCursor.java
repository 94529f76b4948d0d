// Stand-in for the library class org.colos.ejs.library.control.displayejs.ControlCursor: a cursor whose position is bound to a variable.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveCursor;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

public class ControlCursor extends ControlElement {
  private final InteractiveCursor cursor = new InteractiveCursor();

  public ControlCursor() {
    // Dragged with the mouse, the cursor sets its variable
    cursor.setDragListener(x -> userChange("x", x));
  }

  @Override
  public Object getObject() { return cursor; }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "parent": ((PlottingPanel2D) control.getElement((String) value).getObject()).addDrawable(cursor); break;
      case "x": cursor.setX(toDouble(value)); break;
      case "style": break; // VERTICAL, the only style here: a vertical line
      case "enabled": cursor.setEnabled(toBoolean(value)); break;
      default:
    }
  }
}
