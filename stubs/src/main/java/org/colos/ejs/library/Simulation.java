// Stand-in for the library class org.colos.ejs.library.Simulation: joins a model and its view; nothing animates here.
package org.colos.ejs.library;

import java.awt.Window;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

public abstract class Simulation {
  private static String pathToLibrary;
  protected VideoUtil videoUtil;
  protected Object eMersion;
  private Model model;
  private View view;
  private URL codebase;
  private boolean underEjs, autoplay, ended;
  private int fps, stepsPerDisplay;
  private String[] arguments;
  private LocaleItem localeItem = LocaleItem.getLocaleItem("_default_");
  private String descriptionPage;
  private int descriptionWidth, descriptionHeight;
  private boolean descriptionVisible;
  private ControlFrame descriptionFrame;

  public abstract List<String> getWindowsList();

  public abstract String getMainWindow();

  public static void setPathToLibrary(String path) { pathToLibrary = path; }

  public void setModel(Model model) { this.model = model; }

  public Model getModel() { return model; }

  public void setView(View view) { this.view = view; }

  public View getView() { return view; }

  public void setCodebase(URL codebase) { this.codebase = codebase; }

  public void setUnderEjs(boolean underEjs) { this.underEjs = underEjs; }

  public void processArguments(String[] arguments) { this.arguments = arguments; }

  public void setFPS(int fps) { this.fps = fps; }

  public void setStepsPerDisplay(int steps) { this.stepsPerDisplay = steps; }

  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

  /**
   * Fixed to false in this stub, where nothing animates; the library's Simulation reports whether
   * its animation is running.
   */
  public boolean isPlaying() { return false; }

  public boolean isPaused() { return true; }

  public void setEnded() { ended = true; }

  public void reset() {
    model._resetModel();
    view.reset();
    model._initializeModel();
    model._updateModel();
    view.update();
  }

  public void update() {
    model._updateModel();
    view.update();
  }

  public void updateAfterModelAction() { update(); }

  public LocaleItem getLocaleItem() { return localeItem; }

  public void setLocaleItem(LocaleItem item, boolean refresh) {
    localeItem = item != null ? item : LocaleItem.getLocaleItem("_default_");
    setViewLocale();
  }

  /** Subclasses set the view's texts for the locale; this ends with a view update */
  protected void setViewLocale() { view.update(); }

  public void addDescriptionPage(String name, int width, int height, boolean visible) {
    descriptionPage = name;
    descriptionWidth = width;
    descriptionHeight = height;
    descriptionVisible = visible;
  }

  /** One window, titled with the page's short description, shows the page of the current locale */
  public void recreateDescriptionPanel() {
    if (descriptionFrame != null) ((Window) descriptionFrame.getObject()).dispose();
    descriptionFrame = null;
    HtmlPageInfo info = descriptionPage == null ? null : model._getHtmlPageInfo(descriptionPage, localeItem);
    URL page = info == null ? null : Simulation.class.getResource(info.getLink());
    if (page == null) return;
    descriptionFrame = new ControlFrame();
    try {
      ((JFrame) descriptionFrame.getObject()).setContentPane(new JScrollPane(new JEditorPane(page)));
    } catch (IOException exc) {
      exc.printStackTrace();
    }
    descriptionFrame.setProperty("title", info.getTitle()).setProperty("size", descriptionWidth + "," + descriptionHeight)
        .setProperty("visible", String.valueOf(descriptionVisible));
  }

  /** Returns the model's applet, or null */
  public LauncherApplet initEmersion() { return model._getApplet(); }

  /** Frees the model, then disposes of the view's windows */
  public void onExit() {
    model._freeMemory();
    for (String name : getWindowsList()) {
      Object window = view.getConfigurableElement(name).getObject();
      if (window instanceof Window) ((Window) window).dispose();
    }
    if (descriptionFrame != null) ((Window) descriptionFrame.getObject()).dispose();
  }
}
