// Stand-in for the library class org.opensourcephysics.displayejs.InteractiveCursor: a vertical line across a plot that the mouse can drag.
package org.opensourcephysics.displayejs;

import java.util.function.DoubleConsumer;

public class InteractiveCursor {
  private double x;
  private boolean enabled;
  private DoubleConsumer dragListener;

  public double getX() { return x; }

  public void setX(double x) { this.x = x; }

  public boolean isEnabled() { return enabled; }

  public void setEnabled(boolean enabled) { this.enabled = enabled; }

  /** Told the new x when the mouse drags the cursor */
  public void setDragListener(DoubleConsumer listener) { dragListener = listener; }

  /** Moves the cursor to x, as the mouse does */
  public void drag(double x) {
    this.x = x;
    if (dragListener != null) dragListener.accept(x);
  }
}
