/*
 * Connects the fields of a Momentum model to a Swing window holding two plots and a control strip,
 * and keeps the two sides in step by variable name. The constructor registers the simulation and
 * model as named targets, builds the widget tree in createControl on the event thread, and then
 * registers a listener name for each model field. read(String) copies one named view value into
 * the matching model field and sets that variable's flag; propagateValues pushes model fields back
 * to the view, but only those whose flag is set. blockVariable clears a flag, and reset reapplies
 * each widget's fixed properties and sets every flag again, so those boolean flags are the state
 * the four methods share.
 */
package users.dav.mohorn.Momentum_pkg;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlCursor;
import org.colos.ejs.library.control.drawing2d.ControlTrail2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlComboBox;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlParsedNumberField;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.colos.ejs.library.control.swing.ControlRadioButton;
import org.opensourcephysics.displayejs.InteractiveCursor;
import org.opensourcephysics.drawing2d.ElementTrail;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/**
 * Each exposed model field appears in five parallel places: a listener name in the constructor, a
 * branch in read, a guarded setValue in propagateValues, a branch in blockVariable and its own
 * flag field. Adding or renaming a variable means editing all of them with identical strings.
 */
class MomentumView extends EjsControl implements View {

  /**
   * Queried for its play and pause state on every call to propagateValues.
   */
  private MomentumSimulation _simulation = null;
  /**
   * Cast from the simulation's model in the constructor; every read and propagate goes through
   * this reference, so it is set before any control or listener exists.
   */
  private Momentum _model = null;

  public MomentumView(MomentumSimulation _simulation, String _viewName,
    Frame _frame) {
    // The order below matters: targets are registered before createControl because action and
    // property strings such as "_model._method_for_resetButton_action()" refer to them by name,
    // and the model is reset before initialize and the first update.
    super(_simulation,_viewName,_frame);
    this._simulation = _simulation;
    this._model = (Momentum) _simulation.getModel();
    // Gives the model a back-reference to this view before any widget is built.
    _model._view = this;
    // These target names are the prefixes used inside the action strings of createControl.
    addTarget("_simulation",_simulation);
    addTarget("_model",_model);
    _model._resetModel();
    initialize();
    // Switched off while the view is assembled, and switched back on only after the second update
    // at the end of the constructor.
    setUpdateSimulation(false);
    // If the jnlp.codebase system property is unset or not a valid URL, the URL constructor
    // throws, the exception is dropped, and setUserCodebase is simply not called.
    try { setUserCodebase(new URL(System.getProperty("jnlp.codebase"))); }  catch (Exception exc) {}
    update();
    // Swing components must be built on the event dispatch thread. From any other thread
    // invokeAndWait blocks until createControl finishes, so the menu entries and the update below
    // see the widget fields filled in. If createControl throws, the stack trace is printed and
    // construction carries on.
    if(SwingUtilities.isEventDispatchThread()) createControl();
    else {
      try { SwingUtilities.invokeAndWait(new Runnable() {
         public void run() {   MomentumView.this.createControl(); }
      }); }
      catch (InvocationTargetException itExc) { itExc.printStackTrace(); }
      catch (InterruptedException itExc) { itExc.printStackTrace(); }
    }
    addElementsMenuEntries();
    update();
    setUpdateSimulation(true);
    // These names are listed in the same order as the branches of read(String); a name registered
    // here but missing there would be ignored when it arrives.
    addListener("n");
    addListener("signal");
    addListener("time");
    addListener("type");
    addListener("tickers");
    addListener("ticker");
    addListener("dataString");
    addListener("close");
    addListener("x");
    addListener("vel");
    addListener("accel");
    addListener("startDay");
    addListener("nextN");
    addListener("adaptive");
    addListener("M");
    addListener("y");
    addListener("lineX");
    addListener("maxSignal");
    addListener("minSignal");
    addListener("maxV");
    addListener("minV");
    addListener("maxA");
    addListener("minA");
    addListener("plottingPanelString");
    addListener("indicatorColor");
    addListener("panelString1");
    addListener("panelString2");
    addListener("v3");
    addListener("a3");
    addListener("filterFirst");
    addListener("v4");
    addListener("a4");
    addListener("indicatorType");
    addListener("mom");
    addListener("N");
    addListener("v5");
    addListener("a5");
    addListener("v6");
    addListener("a6");
    addListener("aC");
    addListener("w0");
    addListener("c");
    addListener("dC");
  }

  /**
   * The no-argument form does nothing; all copying happens name by name in read(String).
   */
  public void read() {}

  /**
   * Each branch compares the name with equals, so an unknown name leaves the model untouched.
   * Scalars are replaced outright; arrays are copied element by element into the model's existing
   * array, which is never replaced. Every branch then sets that variable's flag to true, so
   * propagateValues sends the variable to the view again and any earlier blockVariable for it is
   * undone.
   */
  public void read(String _n) {
    // "n" and "N" are separate variables here, because equals is case-sensitive.
    if("n".equals(_n)) {
      _model.n = getInt("n");
      __n_canBeChanged__ = true;
    }
    if("signal".equals(_n)) {
      // The incoming array is clipped to the model array's length. A 5-element input into a
      // 3-element model array copies indices 0 to 2 and drops the rest; a 2-element input
      // overwrites indices 0 and 1 and leaves index 2 as it was. A value that is not a double[]
      // fails the cast with ClassCastException.
      double[] sub = (double[]) getValue("signal").getObject();
      int len = sub.length;
      if(len>_model.signal.length) len = _model.signal.length;
      for(int i=0; i<len; i++)  _model.signal[i] = sub[i];
      __signal_canBeChanged__ = true;
    }
    if("time".equals(_n)) {
      double[] sub = (double[]) getValue("time").getObject();
      int len = sub.length;
      if(len>_model.time.length) len = _model.time.length;
      for(int i=0; i<len; i++)  _model.time[i] = sub[i];
      __time_canBeChanged__ = true;
    }
    if("type".equals(_n)) {
      // Same clipped copy as for the numeric arrays, applied to String references.
      String[] sub = (String[]) getValue("type").getObject();
      int len = sub.length;
      if(len>_model.type.length) len = _model.type.length;
      for(int i=0; i<len; i++)  _model.type[i] = sub[i];
      __type_canBeChanged__ = true;
    }
    if("tickers".equals(_n)) {
      String[] sub = (String[]) getValue("tickers").getObject();
      int len = sub.length;
      if(len>_model.tickers.length) len = _model.tickers.length;
      for(int i=0; i<len; i++)  _model.tickers[i] = sub[i];
      __tickers_canBeChanged__ = true;
    }
    if("ticker".equals(_n)) {
      // ticker is the variable bound to the editable signal combo box, so typed text arrives here
      // as well as the listed options.
      _model.ticker = getString("ticker");
      __ticker_canBeChanged__ = true;
    }
    if("dataString".equals(_n)) {
      // A plain String replacement; no parsing happens in this view.
      _model.dataString = getString("dataString");
      __dataString_canBeChanged__ = true;
    }
    if("close".equals(_n)) {
      double[] sub = (double[]) getValue("close").getObject();
      int len = sub.length;
      if(len>_model.close.length) len = _model.close.length;
      for(int i=0; i<len; i++)  _model.close[i] = sub[i];
      __close_canBeChanged__ = true;
    }
    if("x".equals(_n)) {
      double[] sub = (double[]) getValue("x").getObject();
      int len = sub.length;
      if(len>_model.x.length) len = _model.x.length;
      for(int i=0; i<len; i++)  _model.x[i] = sub[i];
      __x_canBeChanged__ = true;
    }
    if("vel".equals(_n)) {
      _model.vel = getDouble("vel");
      __vel_canBeChanged__ = true;
    }
    if("accel".equals(_n)) {
      _model.accel = getDouble("accel");
      __accel_canBeChanged__ = true;
    }
    if("startDay".equals(_n)) {
      // startDay is a double even though its field shows it with format "0"; the format only
      // affects the display.
      _model.startDay = getDouble("startDay");
      __startDay_canBeChanged__ = true;
    }
    if("nextN".equals(_n)) {
      // nextN arrives as a String, matching the range combo box that is bound to it and whose
      // options are text.
      _model.nextN = getString("nextN");
      __nextN_canBeChanged__ = true;
    }
    if("adaptive".equals(_n)) {
      // Bound to the Adaptive radio button.
      _model.adaptive = getBoolean("adaptive");
      __adaptive_canBeChanged__ = true;
    }
    if("M".equals(_n)) {
      // Bound to the M field, whose default is 6.
      _model.M = getInt("M");
      __M_canBeChanged__ = true;
    }
    if("y".equals(_n)) {
      double[] sub = (double[]) getValue("y").getObject();
      int len = sub.length;
      if(len>_model.y.length) len = _model.y.length;
      for(int i=0; i<len; i++)  _model.y[i] = sub[i];
      __y_canBeChanged__ = true;
    }
    if("lineX".equals(_n)) {
      // lineX sets the position of both vertical cursors, so a new value moves the line on both
      // plots.
      _model.lineX = getDouble("lineX");
      __lineX_canBeChanged__ = true;
    }
    if("maxSignal".equals(_n)) {
      _model.maxSignal = getDouble("maxSignal");
      __maxSignal_canBeChanged__ = true;
    }
    if("minSignal".equals(_n)) {
      _model.minSignal = getDouble("minSignal");
      __minSignal_canBeChanged__ = true;
    }
    if("maxV".equals(_n)) {
      _model.maxV = getDouble("maxV");
      __maxV_canBeChanged__ = true;
    }
    if("minV".equals(_n)) {
      _model.minV = getDouble("minV");
      __minV_canBeChanged__ = true;
    }
    if("maxA".equals(_n)) {
      _model.maxA = getDouble("maxA");
      __maxA_canBeChanged__ = true;
    }
    if("minA".equals(_n)) {
      _model.minA = getDouble("minA");
      __minA_canBeChanged__ = true;
    }
    if("plottingPanelString".equals(_n)) {
      // Copied as a String; the displayed plot title comes from a model method instead.
      _model.plottingPanelString = getString("plottingPanelString");
      __plottingPanelString_canBeChanged__ = true;
    }
    if("indicatorColor".equals(_n)) {
      // The object is cast to Color, so a non-Color value throws ClassCastException. The indicator
      // trail takes its line colour from this variable.
      _model.indicatorColor = (Color) getObject("indicatorColor");
      __indicatorColor_canBeChanged__ = true;
    }
    if("panelString1".equals(_n)) {
      _model.panelString1 = getString("panelString1");
      __panelString1_canBeChanged__ = true;
    }
    if("panelString2".equals(_n)) {
      _model.panelString2 = getString("panelString2");
      __panelString2_canBeChanged__ = true;
    }
    if("v3".equals(_n)) {
      double[] sub = (double[]) getValue("v3").getObject();
      int len = sub.length;
      if(len>_model.v3.length) len = _model.v3.length;
      for(int i=0; i<len; i++)  _model.v3[i] = sub[i];
      __v3_canBeChanged__ = true;
    }
    if("a3".equals(_n)) {
      double[] sub = (double[]) getValue("a3").getObject();
      int len = sub.length;
      if(len>_model.a3.length) len = _model.a3.length;
      for(int i=0; i<len; i++)  _model.a3[i] = sub[i];
      __a3_canBeChanged__ = true;
    }
    if("filterFirst".equals(_n)) {
      // filterFirst is bound to the Filter radio button. It also drives the visibility of the blue
      // trail and of the Adaptive button.
      _model.filterFirst = getBoolean("filterFirst");
      __filterFirst_canBeChanged__ = true;
    }
    if("v4".equals(_n)) {
      double[] sub = (double[]) getValue("v4").getObject();
      int len = sub.length;
      if(len>_model.v4.length) len = _model.v4.length;
      for(int i=0; i<len; i++)  _model.v4[i] = sub[i];
      __v4_canBeChanged__ = true;
    }
    if("a4".equals(_n)) {
      double[] sub = (double[]) getValue("a4").getObject();
      int len = sub.length;
      if(len>_model.a4.length) len = _model.a4.length;
      for(int i=0; i<len; i++)  _model.a4[i] = sub[i];
      __a4_canBeChanged__ = true;
    }
    if("indicatorType".equals(_n)) {
      _model.indicatorType = getString("indicatorType");
      __indicatorType_canBeChanged__ = true;
    }
    if("mom".equals(_n)) {
      double[] sub = (double[]) getValue("mom").getObject();
      int len = sub.length;
      if(len>_model.mom.length) len = _model.mom.length;
      for(int i=0; i<len; i++)  _model.mom[i] = sub[i];
      __mom_canBeChanged__ = true;
    }
    if("N".equals(_n)) {
      // Bound to the N field, whose default is 2.
      _model.N = getInt("N");
      __N_canBeChanged__ = true;
    }
    if("v5".equals(_n)) {
      double[] sub = (double[]) getValue("v5").getObject();
      int len = sub.length;
      if(len>_model.v5.length) len = _model.v5.length;
      for(int i=0; i<len; i++)  _model.v5[i] = sub[i];
      __v5_canBeChanged__ = true;
    }
    if("a5".equals(_n)) {
      double[] sub = (double[]) getValue("a5").getObject();
      int len = sub.length;
      if(len>_model.a5.length) len = _model.a5.length;
      for(int i=0; i<len; i++)  _model.a5[i] = sub[i];
      __a5_canBeChanged__ = true;
    }
    if("v6".equals(_n)) {
      double[] sub = (double[]) getValue("v6").getObject();
      int len = sub.length;
      if(len>_model.v6.length) len = _model.v6.length;
      for(int i=0; i<len; i++)  _model.v6[i] = sub[i];
      __v6_canBeChanged__ = true;
    }
    if("a6".equals(_n)) {
      double[] sub = (double[]) getValue("a6").getObject();
      int len = sub.length;
      if(len>_model.a6.length) len = _model.a6.length;
      for(int i=0; i<len; i++)  _model.a6[i] = sub[i];
      __a6_canBeChanged__ = true;
    }
    if("aC".equals(_n)) {
      _model.aC = getDouble("aC");
      __aC_canBeChanged__ = true;
    }
    if("w0".equals(_n)) {
      _model.w0 = getDouble("w0");
      __w0_canBeChanged__ = true;
    }
    if("c".equals(_n)) {
      _model.c = getDouble("c");
      __c_canBeChanged__ = true;
    }
    if("dC".equals(_n)) {
      _model.dC = getDouble("dC");
      __dC_canBeChanged__ = true;
    }
  }

  @SuppressWarnings("unchecked")
  public void propagateValues() {
    // _isPlaying and _isPaused have no flag, so nothing can block them.
    setValue("_isPlaying",_simulation.isPlaying());
    setValue("_isPaused",_simulation.isPaused());
    // Sends values from model to view. Play and pause states are sent on every call; each model
    // field is sent only while its flag is true. For example, after blockVariable("ticker") the
    // model's ticker is not written to the combo box until read("ticker") or reset sets the flag
    // again.
    if(__n_canBeChanged__) setValue("n",_model.n);
    if(__signal_canBeChanged__) setValue("signal",_model.signal);
    if(__time_canBeChanged__) setValue("time",_model.time);
    if(__type_canBeChanged__) setValue("type",_model.type);
    if(__tickers_canBeChanged__) setValue("tickers",_model.tickers);
    if(__ticker_canBeChanged__) setValue("ticker",_model.ticker);
    if(__dataString_canBeChanged__) setValue("dataString",_model.dataString);
    if(__close_canBeChanged__) setValue("close",_model.close);
    if(__x_canBeChanged__) setValue("x",_model.x);
    if(__vel_canBeChanged__) setValue("vel",_model.vel);
    if(__accel_canBeChanged__) setValue("accel",_model.accel);
    if(__startDay_canBeChanged__) setValue("startDay",_model.startDay);
    if(__nextN_canBeChanged__) setValue("nextN",_model.nextN);
    if(__adaptive_canBeChanged__) setValue("adaptive",_model.adaptive);
    if(__M_canBeChanged__) setValue("M",_model.M);
    if(__y_canBeChanged__) setValue("y",_model.y);
    if(__lineX_canBeChanged__) setValue("lineX",_model.lineX);
    if(__maxSignal_canBeChanged__) setValue("maxSignal",_model.maxSignal);
    if(__minSignal_canBeChanged__) setValue("minSignal",_model.minSignal);
    if(__maxV_canBeChanged__) setValue("maxV",_model.maxV);
    if(__minV_canBeChanged__) setValue("minV",_model.minV);
    if(__maxA_canBeChanged__) setValue("maxA",_model.maxA);
    if(__minA_canBeChanged__) setValue("minA",_model.minA);
    if(__plottingPanelString_canBeChanged__) setValue("plottingPanelString",_model.plottingPanelString);
    if(__indicatorColor_canBeChanged__) setValue("indicatorColor",_model.indicatorColor);
    if(__panelString1_canBeChanged__) setValue("panelString1",_model.panelString1);
    if(__panelString2_canBeChanged__) setValue("panelString2",_model.panelString2);
    if(__v3_canBeChanged__) setValue("v3",_model.v3);
    if(__a3_canBeChanged__) setValue("a3",_model.a3);
    if(__filterFirst_canBeChanged__) setValue("filterFirst",_model.filterFirst);
    if(__v4_canBeChanged__) setValue("v4",_model.v4);
    if(__a4_canBeChanged__) setValue("a4",_model.a4);
    if(__indicatorType_canBeChanged__) setValue("indicatorType",_model.indicatorType);
    if(__mom_canBeChanged__) setValue("mom",_model.mom);
    if(__N_canBeChanged__) setValue("N",_model.N);
    if(__v5_canBeChanged__) setValue("v5",_model.v5);
    if(__a5_canBeChanged__) setValue("a5",_model.a5);
    if(__v6_canBeChanged__) setValue("v6",_model.v6);
    if(__a6_canBeChanged__) setValue("a6",_model.a6);
    if(__aC_canBeChanged__) setValue("aC",_model.aC);
    if(__w0_canBeChanged__) setValue("w0",_model.w0);
    if(__c_canBeChanged__) setValue("c",_model.c);
    if(__dC_canBeChanged__) setValue("dC",_model.dC);
  }

  public void blockVariable(String _n) {
    // Clears one flag so that propagateValues stops overwriting that view variable from the model;
    // an unknown name changes nothing. The flag stays false until read(String) receives the same
    // name or reset runs.
    if("n".equals(_n)) __n_canBeChanged__ = false;
    if("signal".equals(_n))  __signal_canBeChanged__ = false;
    if("time".equals(_n))  __time_canBeChanged__ = false;
    if("type".equals(_n))  __type_canBeChanged__ = false;
    if("tickers".equals(_n))  __tickers_canBeChanged__ = false;
    if("ticker".equals(_n)) __ticker_canBeChanged__ = false;
    if("dataString".equals(_n)) __dataString_canBeChanged__ = false;
    if("close".equals(_n))  __close_canBeChanged__ = false;
    if("x".equals(_n))  __x_canBeChanged__ = false;
    if("vel".equals(_n)) __vel_canBeChanged__ = false;
    if("accel".equals(_n)) __accel_canBeChanged__ = false;
    if("startDay".equals(_n)) __startDay_canBeChanged__ = false;
    if("nextN".equals(_n)) __nextN_canBeChanged__ = false;
    if("adaptive".equals(_n)) __adaptive_canBeChanged__ = false;
    if("M".equals(_n)) __M_canBeChanged__ = false;
    if("y".equals(_n))  __y_canBeChanged__ = false;
    if("lineX".equals(_n)) __lineX_canBeChanged__ = false;
    if("maxSignal".equals(_n)) __maxSignal_canBeChanged__ = false;
    if("minSignal".equals(_n)) __minSignal_canBeChanged__ = false;
    if("maxV".equals(_n)) __maxV_canBeChanged__ = false;
    if("minV".equals(_n)) __minV_canBeChanged__ = false;
    if("maxA".equals(_n)) __maxA_canBeChanged__ = false;
    if("minA".equals(_n)) __minA_canBeChanged__ = false;
    if("plottingPanelString".equals(_n)) __plottingPanelString_canBeChanged__ = false;
    if("indicatorColor".equals(_n)) __indicatorColor_canBeChanged__ = false;
    if("panelString1".equals(_n)) __panelString1_canBeChanged__ = false;
    if("panelString2".equals(_n)) __panelString2_canBeChanged__ = false;
    if("v3".equals(_n))  __v3_canBeChanged__ = false;
    if("a3".equals(_n))  __a3_canBeChanged__ = false;
    if("filterFirst".equals(_n)) __filterFirst_canBeChanged__ = false;
    if("v4".equals(_n))  __v4_canBeChanged__ = false;
    if("a4".equals(_n))  __a4_canBeChanged__ = false;
    if("indicatorType".equals(_n)) __indicatorType_canBeChanged__ = false;
    if("mom".equals(_n))  __mom_canBeChanged__ = false;
    if("N".equals(_n)) __N_canBeChanged__ = false;
    if("v5".equals(_n))  __v5_canBeChanged__ = false;
    if("a5".equals(_n))  __a5_canBeChanged__ = false;
    if("v6".equals(_n))  __v6_canBeChanged__ = false;
    if("a6".equals(_n))  __a6_canBeChanged__ = false;
    if("aC".equals(_n)) __aC_canBeChanged__ = false;
    if("w0".equals(_n)) __w0_canBeChanged__ = false;
    if("c".equals(_n)) __c_canBeChanged__ = false;
    if("dC".equals(_n)) __dC_canBeChanged__ = false;
  }

  private void createControl() {
    // Builds the element tree. Each element's "parent" property names an element added earlier, so
    // the order of addElement calls must keep parents ahead of children. Plain names such as
    // "time" or "lineX" and %...% expressions refer to model members, and "action" strings call
    // model methods. Every element gets the same second action, "updateAfterModelAction()". The
    // returned objects are stored in the public fields.
    addElement(new ControlFrame(),"_TOP_SECRET_").setProperty("waitForReset","true").setProperty("visible","false").setProperty("background","green").setProperty("size","100,100");;
    // The main window uses a BORDER layout with the price plot north, the indicator plot in the
    // centre and the control strip south.
    plottingFrame = (Component) addElement(new ControlFrame(),"plottingFrame").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("exit","true").setProperty("waitForReset","true").setProperty("title","%_model._method_for_plottingFrame_title()%").setProperty("layout","BORDER:0,0").setProperty("visible","true").setProperty("location","98,29").setProperty("size","648,724").setProperty("background","64,192,255").setProperty("foreground","BLACK").getObject();;
        // Autoscales both axes. The title comes from a model method and the bottom-left message
        // from panelString1. By the tooltip's 253 days per year, the default range of 730 points
        // spans about 730 / 253 ≈ 2.9 years.
        plottingPanel = (PlottingPanel2D) addElement(new ControlPlottingPanel(),"plottingPanel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","north").setProperty("parent","plottingFrame").setProperty("autoscaleX","true").setProperty("autoscaleY","true").setProperty("title","%_model._method_for_plottingPanel_title()%").setProperty("titleX","Time (years)").setProperty("titleY","x").setProperty("BLmessage","%panelString1%").setProperty("tooltip","Each year is approximately 253 days").getObject();;
        // The listener is an inner class of the model instance, so it is created through _model
        // and needs the model that the constructor already set.
        plottingPanel.addMouseListener(_model.new MyListener());
            // Plots the signal array against the time array, pairing them by index.
            signalTrail = (ElementTrail) addElement(new ControlTrail2D(),"signalTrail").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","plottingPanel").setProperty("inputX","time").setProperty("inputY","signal").setProperty("clearAtInput","true").setProperty("norepeat","true").getObject();;
            // Draws y against time in blue, and is shown only while filterFirst is true.
            emaTrail = (ElementTrail) addElement(new ControlTrail2D(),"emaTrail").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","plottingPanel").setProperty("inputX","time").setProperty("inputY","y").setProperty("visible","filterFirst").setProperty("clearAtInput","true").setProperty("norepeat","true").setProperty("lineColor","BLUE").setProperty("lineWidth","1").getObject();;
            // Both vertical cursors take their x from lineX, so the two plots always show the line
            // at the same time value.
            cursor = (InteractiveCursor) addElement(new ControlCursor(),"cursor").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","plottingPanel").setProperty("x","lineX").setProperty("style","VERTICAL").setProperty("enabled","true").getObject();;
        // The lower plot shares the time axis input with the upper one; its bottom-left message
        // comes from panelString2.
        momentumPlottingPanel = (PlottingPanel2D) addElement(new ControlPlottingPanel(),"momentumPlottingPanel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","plottingFrame").setProperty("autoscaleX","true").setProperty("autoscaleY","true").setProperty("title","%_model._method_for_momentumPlottingPanel_title()%").setProperty("BLmessage","%panelString2%").getObject();;
            // Plots mom against time, with the line colour taken from the model's indicatorColor.
            momentumTrail = (ElementTrail) addElement(new ControlTrail2D(),"momentumTrail").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","momentumPlottingPanel").setProperty("inputX","time").setProperty("inputY","mom").setProperty("clearAtInput","true").setProperty("norepeat","true").setProperty("lineColor","indicatorColor").getObject();;
            cursor2 = (InteractiveCursor) addElement(new ControlCursor(),"cursor2").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","momentumPlottingPanel").setProperty("x","lineX").setProperty("style","VERTICAL").setProperty("enabled","true").getObject();;
        // A strip 30 pixels high that holds a left and a right flow panel.
        buttonsPanel = (JPanel) addElement(new ControlPanel(),"buttonsPanel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","south").setProperty("parent","plottingFrame").setProperty("layout","BORDER:0,0").setProperty("size","0,30").setProperty("borderType","LOWERED_ETCHED").setProperty("background","255,192,128").getObject();;
            leftPanel = (JPanel) addElement(new ControlPanel(),"leftPanel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","west").setProperty("parent","buttonsPanel").setProperty("layout","FLOW:left,0,0").getObject();;
                resetButton = (JButton) addElement(new ControlButton(),"resetButton").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","leftPanel").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif").setProperty("action","_model._method_for_resetButton_action()").getObject();;
                signalLabel = (JLabel) addElement(new ControlLabel(),"signalLabel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","leftPanel").setProperty("text","Signal:").setProperty("tooltip","Choose a stock ticker or a test function as the input signal").getObject();;
                // Options are separated by semicolons: five tickers followed by two test-function
                // names. BAC is the default, and editable means a typed entry is also accepted.
                signalComboBox = (JComboBox) addElement(new ControlComboBox(),"signalComboBox").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","leftPanel").setProperty("options","BAC;IBM;MCD;VZ;XOM;Chirp;Sine").setProperty("variable","ticker").setProperty("value","BAC").setProperty("editable","true").setProperty("action","_model._method_for_signalComboBox_action()").setProperty("size","70,30").getObject();;
                // The tooltip's bound means that with Range 730 the start may run from 0 to 2540 −
                // 730 = 1810. That limit is stated in the tooltip and is not checked in this
                // class.
                startDayLabel = (JLabel) addElement(new ControlLabel(),"startDayLabel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","leftPanel").setProperty("text","Start:").setProperty("tooltip","An integer [0,2540-Range] to represent the start day, 0 is January 3rd, 2000").getObject();;
                // Bound to startDay and shown with no decimals; pressing enter runs the model's
                // startDayField action.
                startDayField = (JTextField) addElement(new ControlParsedNumberField(),"startDayField").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","leftPanel").setProperty("variable","startDay").setProperty("format","0").setProperty("editable","true").setProperty("action","_model._method_for_startDayField_action()").setProperty("columns","3").setProperty("size","50,30").setProperty("background","WHITE").getObject();;
                nLabel = (JLabel) addElement(new ControlLabel(),"nLabel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","leftPanel").setProperty("text"

," Range:").setProperty("tooltip","Number of days of stock data to analyze / number of data points (max 2540)").getObject();
                // Bound to nextN, with 730 as the default. The largest listed option is 1360,
                // under the 2540 maximum in the tooltip, but since the box is editable a larger
                // number can still be typed.
                nComboBox = (JComboBox) addElement(new ControlComboBox(),"nComboBox").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","leftPanel").setProperty("options","5;10;15;30;100;182;365;730;1095;1360").setProperty("variable","nextN").setProperty("value","730").setProperty("editable","true").setProperty("action","_model._method_for_nComboBox_action()").setProperty("size","55,30").getObject();;
            rightPanel = (JPanel) addElement(new ControlPanel(),"rightPanel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","east").setProperty("parent","buttonsPanel").setProperty("layout","FLOW:right,0,0").getObject();;
                // The right panel flows to the right and holds the N and M fields and the two
                // radio buttons.
                momLengthNLabel = (JLabel) addElement(new ControlLabel(),"momLengthNLabel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","rightPanel").setProperty("text","N=").getObject();;
                momLengthField = (JTextField) addElement(new ControlParsedNumberField(),"momLengthField").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","rightPanel").setProperty("variable","N").setProperty("value","2").setProperty("format","0").setProperty("editable","true").setProperty("action","_model._method_for_momLengthField_action()").setProperty("columns","2").setProperty("background","WHITE").getObject();;
                // Visibility of the M label and field comes from model methods, not from
                // filterFirst.
                mLabel = (JLabel) addElement(new ControlLabel(),"mLabel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","rightPanel").setProperty("text"

," M =").setProperty("visible","%_model._method_for_mLabel_visible()%").getObject();
                mField = (JTextField) addElement(new ControlParsedNumberField(),"mField").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","rightPanel").setProperty("variable","M").setProperty("value","6").setProperty("format","0").setProperty("editable","true").setProperty("action","_model._method_for_mField_action()").setProperty("columns","2").setProperty("visible","%_model._method_for_mField_visible()%").setProperty("background","WHITE").getObject();;
                // Bound to adaptive, with separate model actions for selecting and deselecting it.
                // It is visible only while filterFirst is true.
                adaptiveRadioButton = (JRadioButton) addElement(new ControlRadioButton(),"adaptiveRadioButton").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","rightPanel").setProperty("variable","adaptive").setProperty("text"

,"Adaptive").setProperty("action","_model._method_for_adaptiveRadioButton_action()").setProperty("actionon","_model._method_for_adaptiveRadioButton_actionon()").setProperty("actionoff","_model._method_for_adaptiveRadioButton_actionoff()").setProperty("visible","filterFirst").getObject();;
                // Bound to filterFirst and selected at start. Toggling it also shows or hides the
                // blue trail and the Adaptive button, which are bound to the same variable.
                filterRadioButton = (JRadioButton) addElement(new ControlRadioButton(),"filterRadioButton").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","rightPanel").setProperty("variable","filterFirst").setProperty("selected","true").setProperty("text"

,"Filter").setProperty("action","_model._method_for_filterRadioButton_action()").setProperty("tooltip","compute the indicators").getObject();;
  }

  public void reset() {
    // Reapplies only the fixed properties from createControl. Parent links, variable bindings,
    // actions and %...% expressions are not repeated and stay in place.
    getElement("plottingFrame").setProperty("visible","true").setProperty("background","64,192,255").setProperty("foreground","BLACK");
    getElement("plottingPanel").setProperty("autoscaleX","true").setProperty("autoscaleY","true").setProperty("titleX","Time (years)").setProperty("titleY","x").setProperty("tooltip","Each year is approximately 253 days");
    getElement("signalTrail").setProperty("clearAtInput","true").setProperty("norepeat","true");
    getElement("emaTrail").setProperty("clearAtInput","true").setProperty("norepeat","true").setProperty("lineColor","BLUE").setProperty("lineWidth","1");
    getElement("cursor").setProperty("style","VERTICAL").setProperty("enabled","true");
    getElement("momentumPlottingPanel").setProperty("autoscaleX","true").setProperty("autoscaleY","true");
    getElement("momentumTrail").setProperty("clearAtInput","true").setProperty("norepeat","true");
    getElement("cursor2").setProperty("style","VERTICAL").setProperty("enabled","true");
    getElement("buttonsPanel").setProperty("size","0,30").setProperty("borderType","LOWERED_ETCHED").setProperty("background","255,192,128");
    getElement("leftPanel");
    getElement("resetButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");
    getElement("signalLabel").setProperty("text","Signal:").setProperty("tooltip","Choose a stock ticker or a test function as the input signal");
    // Puts the signal choice back to its BAC default along with the fixed options list.
    getElement("signalComboBox").setProperty("options","BAC;IBM;MCD;VZ;XOM;Chirp;Sine").setProperty("value","BAC").setProperty("editable","true").setProperty("size","70,30");
    getElement("startDayLabel").setProperty("text","Start:").setProperty("tooltip","An integer [0,2540-Range] to represent the start day, 0 is January 3rd, 2000");
    getElement("startDayField").setProperty("format","0").setProperty("editable","true").setProperty("columns","3").setProperty("size","50,30").setProperty("background","WHITE");
    getElement("nLabel").setProperty("text"
," Range:").setProperty("tooltip","Number of days of stock data to analyze / number of data points (max 2540)");
    getElement("nComboBox").setProperty("options","5;10;15;30;100;182;365;730;1095;1360").setProperty("value","730").setProperty("editable","true").setProperty("size","55,30");
    getElement("rightPanel");
    getElement("momLengthNLabel").setProperty("text","N=");
    getElement("momLengthField").setProperty("value","2").setProperty("format","0").setProperty("editable","true").setProperty("columns","2").setProperty("background","WHITE");
    getElement("mLabel").setProperty("text"
," M =");
    getElement("mField").setProperty("value","6").setProperty("format","0").setProperty("editable","true").setProperty("columns","2").setProperty("background","WHITE");
    getElement("adaptiveRadioButton").setProperty("text"
,"Adaptive");
    getElement("filterRadioButton").setProperty("selected","true").setProperty("text"
,"Filter").setProperty("tooltip","compute the indicators");
    // Setting every flag true undoes all blockVariable calls, so the next propagateValues sends
    // every model field. The superclass reset runs last.
    __n_canBeChanged__ = true;
    __signal_canBeChanged__ = true;
    __time_canBeChanged__ = true;
    __type_canBeChanged__ = true;
    __tickers_canBeChanged__ = true;
    __ticker_canBeChanged__ = true;
    __dataString_canBeChanged__ = true;
    __close_canBeChanged__ = true;
    __x_canBeChanged__ = true;
    __vel_canBeChanged__ = true;
    __accel_canBeChanged__ = true;
    __startDay_canBeChanged__ = true;
    __nextN_canBeChanged__ = true;
    __adaptive_canBeChanged__ = true;
    __M_canBeChanged__ = true;
    __y_canBeChanged__ = true;
    __lineX_canBeChanged__ = true;
    __maxSignal_canBeChanged__ = true;
    __minSignal_canBeChanged__ = true;
    __maxV_canBeChanged__ = true;
    __minV_canBeChanged__ = true;
    __maxA_canBeChanged__ = true;
    __minA_canBeChanged__ = true;
    __plottingPanelString_canBeChanged__ = true;
    __indicatorColor_canBeChanged__ = true;
    __panelString1_canBeChanged__ = true;
    __panelString2_canBeChanged__ = true;
    __v3_canBeChanged__ = true;
    __a3_canBeChanged__ = true;
    __filterFirst_canBeChanged__ = true;
    __v4_canBeChanged__ = true;
    __a4_canBeChanged__ = true;
    __indicatorType_canBeChanged__ = true;
    __mom_canBeChanged__ = true;
    __N_canBeChanged__ = true;
    __v5_canBeChanged__ = true;
    __a5_canBeChanged__ = true;
    __v6_canBeChanged__ = true;
    __a6_canBeChanged__ = true;
    __aC_canBeChanged__ = true;
    __w0_canBeChanged__ = true;
    __c_canBeChanged__ = true;
    __dC_canBeChanged__ = true;
    super.reset();
  }

  /**
   * One flag per view variable, all true at start; false makes propagateValues skip that variable.
   * read(String) and reset set these flags, and blockVariable clears them.
   */
  private boolean __n_canBeChanged__ = true;
  private boolean __signal_canBeChanged__ = true;
  private boolean __time_canBeChanged__ = true;
  private boolean __type_canBeChanged__ = true;
  private boolean __tickers_canBeChanged__ = true;
  private boolean __ticker_canBeChanged__ = true;
  private boolean __dataString_canBeChanged__ = true;
  private boolean __close_canBeChanged__ = true;
  private boolean __x_canBeChanged__ = true;
  private boolean __vel_canBeChanged__ = true;
  private boolean __accel_canBeChanged__ = true;
  private boolean __startDay_canBeChanged__ = true;
  private boolean __nextN_canBeChanged__ = true;
  private boolean __adaptive_canBeChanged__ = true;
  private boolean __M_canBeChanged__ = true;
  private boolean __y_canBeChanged__ = true;
  private boolean __lineX_canBeChanged__ = true;
  private boolean __maxSignal_canBeChanged__ = true;
  private boolean __minSignal_canBeChanged__ = true;
  private boolean __maxV_canBeChanged__ = true;
  private boolean __minV_canBeChanged__ = true;
  private boolean __maxA_canBeChanged__ = true;
  private boolean __minA_canBeChanged__ = true;
  private boolean __plottingPanelString_canBeChanged__ = true;
  private boolean __indicatorColor_canBeChanged__ = true;
  private boolean __panelString1_canBeChanged__ = true;
  private boolean __panelString2_canBeChanged__ = true;
  private boolean __v3_canBeChanged__ = true;
  private boolean __a3_canBeChanged__ = true;
  private boolean __filterFirst_canBeChanged__ = true;
  private boolean __v4_canBeChanged__ = true;
  private boolean __a4_canBeChanged__ = true;
  private boolean __indicatorType_canBeChanged__ = true;
  private boolean __mom_canBeChanged__ = true;
  private boolean __N_canBeChanged__ = true;
  private boolean __v5_canBeChanged__ = true;
  private boolean __a5_canBeChanged__ = true;
  private boolean __v6_canBeChanged__ = true;
  private boolean __a6_canBeChanged__ = true;
  private boolean __aC_canBeChanged__ = true;
  private boolean __w0_canBeChanged__ = true;
  private boolean __c_canBeChanged__ = true;
  private boolean __dC_canBeChanged__ = true;

  /**
   * Widget references filled in by createControl and null until it has run; the indentation
   * follows the parent chain of the element tree.
   */
  public Component plottingFrame;
  public PlottingPanel2D plottingPanel;
    public ElementTrail signalTrail;
    public ElementTrail emaTrail;
    public InteractiveCursor cursor;
  public PlottingPanel2D momentumPlottingPanel;
    public ElementTrail momentumTrail;
    public InteractiveCursor cursor2;
  public JPanel buttonsPanel;
    public JPanel leftPanel;
      public JButton resetButton;
      public JLabel signalLabel;
      public JComboBox signalComboBox;
      public JLabel startDayLabel;
      public JTextField startDayField;
      public JLabel nLabel;
      public JComboBox nComboBox;
    public JPanel rightPanel;
      public JLabel momLengthNLabel;
      public JTextField momLengthField;
      public JLabel mLabel;
      public JTextField mField;
      public JRadioButton adaptiveRadioButton;
      public JRadioButton filterRadioButton;
}
