// Stand-in for the library class org.colos.ejs.library.control.swing.ControlFrame: a view's main window.
package org.colos.ejs.library.control.swing;

import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class ControlFrame extends ControlWindow {
  private final JFrame frame = new JFrame();

  @Override
  public Object getObject() { return frame; }

  @Override
  protected Object getContainer() { return frame.getContentPane(); }

  /** Not when the view embeds it, nor once its content has been moved into another window */
  @Override
  protected boolean canShow() {
    return (control == null || !control.isEmbedded(name)) && SwingUtilities.getWindowAncestor(frame.getContentPane()) == frame;
  }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "title": frame.setTitle(String.valueOf(value)); break;
      case "visible": setVisible(toBoolean(value)); break;
      case "size": frame.setSize(toDimension(value)); break;
      case "location":
        java.awt.Dimension location = toDimension(value);
        frame.setLocation(new Point(location.width, location.height));
        break;
      case "exit":
        // Closing the window ends the program, once the simulation has ended
        if (toBoolean(value)) frame.addWindowListener(new WindowAdapter() {
          @Override
          public void windowClosing(WindowEvent event) {
            control.getSimulation().onExit();
            System.exit(0);
          }
        });
        break;
      default: applyCommon(frame.getContentPane(), property, value);
    }
  }
}
