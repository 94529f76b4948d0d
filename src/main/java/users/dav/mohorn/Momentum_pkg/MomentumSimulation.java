/*
 * Connects a Momentum model to its MomentumView inside the EJS Simulation framework. The
 * constructor links model and simulation both ways, builds the view, sets the frame rate and steps
 * per display, resets with autoplay off, adds a description page and picks a locale. The framework
 * looks windows up by the name "plottingFrame". setViewLocale pushes sizes, labels, tooltips,
 * options and icons onto named view elements before deferring to the superclass. initEmersion
 * replaces the connection with a Moodle one only when the launching applet supplies every required
 * parameter.
 */
package users.dav.mohorn.Momentum_pkg;

import java.awt.Frame;
import java.net.URL;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

class MomentumSimulation extends Simulation {

  public MomentumSimulation(Momentum _model, String viewName , Frame frame,
                                URL _codebase, final boolean _withAdvancedSimXML) {
    // --------------------------------------------
    // Constructor
    // --------------------------------------------
    
      videoUtil = new VideoUtil();

    try {
      // If "osp_ejs" is unset, getProperty returns null and equals throws, so the catch treats
      // that case, like any other failure, as running outside EJS.
      setUnderEjs(System.getProperty("osp_ejs").equals("true"));
    } catch (Exception exc) { setUnderEjs(false); }
    

    setCodebase(_codebase);



    setModel(_model);
    // The back-reference is set before the view is built and before reset runs.
    _model._simulation = this;
    setView(  _model._view = new MomentumView(this , viewName , frame)  );
    // The plottingFrame window is handed to captureWindow only when the model runs as an applet.
    if (_model._isApplet()) _model._getApplet().captureWindow(_model ,"plottingFrame");
    
    setFPS(20);

    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
    
    // Both branches reset with autoplay off; they differ only in whether autoplay is turned off
    // before or after the reset.
    if (_withAdvancedSimXML) {
      setAutoplay(false);
      reset();
    } else {
      reset();
      setAutoplay(false);
    }
    addDescriptionPage("MarketMomentum", 647, 401, true);
    // Rebuilt after addDescriptionPage so the new page is included.
    recreateDescriptionPanel();


    // With no applet, or no "locale" parameter, the current locale item is reapplied; otherwise
    // the parameter string chooses it.
    if ((_model._getApplet()==null) || (_model._getApplet().getParameter("locale")==null)){
      setLocaleItem(getLocaleItem() , false);
    } else {
      setLocaleItem( LocaleItem.getLocaleItem(_model._getApplet().getParameter("locale")) , false);
    }
    
  }
  
  // --------------------------------------------
  // Methods to provide specific information
  // --------------------------------------------

  public java.util.List<String> getWindowsList() {
    // The single entry matches the name returned by getMainWindow.
    java.util.List	<String>list = new java.util.ArrayList<String>();
    list.add("plottingFrame");
    return list;
  }

  public String getMainWindow() { return "plottingFrame"; }

  protected void setViewLocale() {

  	getView().getConfigurableElement("plottingFrame").setProperty("size","648,724");

  	getView().getConfigurableElement("plottingPanel").setProperty("titleX","Time (years)").setProperty("titleY","x").setProperty("tooltip","Each year is approximately 253 days");

  	// Elements without localized properties are still looked up, but nothing is set on them.
  	getView().getConfigurableElement("signalTrail");

  	getView().getConfigurableElement("emaTrail");

  	getView().getConfigurableElement("cursor");

  	getView().getConfigurableElement("momentumPlottingPanel");

  	getView().getConfigurableElement("momentumTrail");

  	getView().getConfigurableElement("cursor2");

  	getView().getConfigurableElement("buttonsPanel").setProperty("size","0,30");

  	getView().getConfigurableElement("leftPanel");

  	getView().getConfigurableElement("resetButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");

  	getView().getConfigurableElement("signalLabel").setProperty("text","Signal:").setProperty("tooltip","Choose a stock ticker or a test function as the input signal");

  	// Options are separated by semicolons, and the initial value BAC must be one of them.
  	getView().getConfigurableElement("signalComboBox").setProperty("options","BAC;IBM;MCD;VZ;XOM;Chirp;Sine").setProperty("value","BAC").setProperty("size","70,30");

  	// The start must leave room for the range: with Range 730, the highest start is 2540 - 730 =
  	// 1810.
  	getView().getConfigurableElement("startDayLabel").setProperty("text","Start:").setProperty("tooltip","An integer [0,2540-Range] to represent the start day, 0 is January 3rd, 2000");

  	getView().getConfigurableElement("startDayField").setProperty("format","0").setProperty("size","50,30");

  	getView().getConfigurableElement("nLabel").setProperty("text"," Range:").setProperty("tooltip","Number of days of stock data to analyze / number of data points (max 2540)");

  	// The largest option, 1360, stays below the 2540 maximum given in the tooltip.
  	getView().getConfigurableElement("nComboBox").setProperty("options","5;10;15;30;100;182;365;730;1095;1360").setProperty("value","730").setProperty("size","55,30");

  	getView().getConfigurableElement("rightPanel");

  	getView().getConfigurableElement("momLengthNLabel").setProperty("text","N=");

  	getView().getConfigurableElement("momLengthField").setProperty("format","0");

  	getView().getConfigurableElement("mLabel").setProperty("text"," M =");

  	getView().getConfigurableElement("mField").setProperty("format","0");

  	getView().getConfigurableElement("adaptiveRadioButton").setProperty("text","Adaptive");

  	getView().getConfigurableElement("filterRadioButton").setProperty("text","Filter").setProperty("tooltip","compute the indicators");

  	// The superclass call runs last, after every element property above has been set.
  	super.setViewLocale();
  }

    public LauncherApplet initEmersion () {
        LauncherApplet launchApplet = super.initEmersion();
        // A MoodleConnection replaces eMersion only if the applet exists and all six parameters
        // are non-null; otherwise the value left by the superclass stands.
        if (launchApplet!=null && launchApplet.getParameter("moodle_upload_file")!=null && launchApplet.getParameter("ejsapp_id")!=null && 
                launchApplet.getParameter("user_id")!=null && launchApplet.getParameter("context_id")!=null && 
                    launchApplet.getParameter("language")!=null && launchApplet.getParameter("username")!=null) {
            eMersion = new MoodleConnection(launchApplet, this);
        }
        return launchApplet;
    }
}
