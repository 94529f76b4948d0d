// Stand-in for the library class org.colos.ejs.library.Model: the base of a simulation's model.
package org.colos.ejs.library;

import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;

public abstract class Model {
  protected static TranslatorUtil __translatorUtil;
  protected String[] __theArguments;
  protected LauncherApplet __theApplet;
  protected boolean __shouldBreak;

  public abstract View _getView();
  public abstract Simulation _getSimulation();
  public abstract String _getClassModelDirectory();
  public abstract HtmlPageInfo _getHtmlPageInfo(String description, LocaleItem locale);
  public abstract void _resetModel();
  public abstract void _initializeModel();
  public abstract void _initializeSolvers();
  public abstract void _updateModel();
  public abstract void _freeMemory();

  public boolean _isApplet() { return __theApplet != null; }

  public LauncherApplet _getApplet() { return __theApplet; }

  public Simulation getSimulation() { return _getSimulation(); }

  /** Resets the simulation */
  public void _reset() { getSimulation().reset(); }

  /** Runs the initialization and the constraints again, keeping the variables' values */
  public void _initialize() {
    _initializeModel();
    _updateModel();
    _getView().update();
  }
}
