// Stand-in for the library class org.colos.ejs.library.control.swing.ControlPlottingPanel: a plotting panel for trails and cursors.
package org.colos.ejs.library.control.swing;

import java.awt.event.MouseEvent;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

public class ControlPlottingPanel extends ControlElement {
  /** A mouse interaction ends, after the panel's own mouse listeners have run, with a simulation update */
  private final PlottingPanel2D panel = new PlottingPanel2D() {
    @Override
    protected void processMouseEvent(MouseEvent event) {
      super.processMouseEvent(event);
      if (event.getID() == MouseEvent.MOUSE_CLICKED) control.getSimulation().update();
    }

    @Override
    protected void processMouseMotionEvent(MouseEvent event) {
      super.processMouseMotionEvent(event);
      if (event.getID() == MouseEvent.MOUSE_DRAGGED) control.getSimulation().update();
    }
  };

  @Override
  public Object getObject() { return panel; }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "title": panel.setTitle(String.valueOf(value)); break;
      case "titleX": panel.setTitleX((String) value); break;
      case "titleY": panel.setTitleY((String) value); break;
      case "BLmessage": panel.setMessage(value == null ? null : value.toString()); break;
      case "autoscaleX": panel.setAutoscaleX(toBoolean(value)); break;
      case "autoscaleY": panel.setAutoscaleY(toBoolean(value)); break;
      default: applyCommon(panel, property, value);
    }
    panel.repaint();
  }
}
