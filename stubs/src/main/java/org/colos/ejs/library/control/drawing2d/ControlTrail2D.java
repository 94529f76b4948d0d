// Stand-in for the library class org.colos.ejs.library.control.drawing2d.ControlTrail2D: a trail of points drawn as a line.
package org.colos.ejs.library.control.drawing2d;

import java.awt.BasicStroke;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.ElementTrail;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

public class ControlTrail2D extends ControlElement {
  private final ElementTrail trail = new ElementTrail();
  private PlottingPanel2D panel;
  private double[] inputX, inputY;
  private boolean clearAtInput, norepeat;

  @Override
  public Object getObject() { return trail; }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "parent":
        panel = (PlottingPanel2D) control.getElement((String) value).getObject();
        panel.addDrawable(trail);
        break;
      case "inputX": inputX = (double[]) value; input(); break;
      case "inputY": inputY = (double[]) value; input(); break;
      case "clearAtInput": clearAtInput = toBoolean(value); break;
      case "norepeat": norepeat = toBoolean(value); break;
      case "lineColor": trail.setColor(toColor(value)); break;
      case "lineWidth": trail.setStroke(new BasicStroke(Float.parseFloat((String) value))); break;
      case "visible": trail.setVisible(toBoolean(value)); break;
      default:
    }
    if (panel != null) panel.repaint();
  }

  /** Adds the input points; with clearAtInput they replace the old ones, with norepeat a point equal to the last is skipped */
  private void input() {
    if (inputX == null || inputY == null) return;
    if (clearAtInput) trail.clear();
    for (int i = 0; i < Math.min(inputX.length, inputY.length); i++) {
      double[] last = trail.getLastPoint();
      if (norepeat && last != null && last[0] == inputX[i] && last[1] == inputY[i]) continue;
      trail.addPoint(inputX[i], inputY[i]);
    }
  }
}
