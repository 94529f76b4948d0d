// Stand-in for the library class org.colos.ejs.library.LauncherApplet: the base of a simulation's applet.
package org.colos.ejs.library;

import java.awt.Container;
import java.awt.Frame;

import javax.swing.JApplet;

@SuppressWarnings({"deprecation", "removal"})
public class LauncherApplet extends JApplet {
  public Model _model;
  public Simulation _simulation;
  public View _view;

  /** The Frame that holds the applet, or null */
  public Frame getParentFrame() {
    Container parent = getParent();
    while (parent != null && !(parent instanceof Frame)) parent = parent.getParent();
    return (Frame) parent;
  }

  /** Moves the content of the view's window into the applet; the emptied window stays hidden */
  public void captureWindow(Model model, String name) {
    setContentPane((Container) model._getView().getComponent(name));
    validate();
  }

  /** For page scripts */
  public void _initialize() { _model._initialize(); }

  /** For page scripts */
  public void _reset() { _model._reset(); }
}
