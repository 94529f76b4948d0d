// Stand-in for the library class org.colos.ejs.library.MoodleConnection: there is no Moodle server, so it holds its applet and simulation and does nothing more.
package org.colos.ejs.library;

public class MoodleConnection {
  private final LauncherApplet applet;
  private final Simulation simulation;

  public MoodleConnection(LauncherApplet applet, Simulation simulation) {
    this.applet = applet;
    this.simulation = simulation;
  }
}
