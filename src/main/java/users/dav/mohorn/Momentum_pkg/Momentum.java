package users.dav.mohorn.Momentum_pkg;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.model_elements.input_output.ResourceFinder;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

//
//    EJS Momentum Model
//




public class Momentum extends Model {
	

	
	// --------------------------
	// Variable declarations
	// --------------------------
	public MomentumSimulation _simulation = null;
	public MomentumView _view = null;
	public Momentum _model = this;

	/** Empty Constructor */
	@SuppressWarnings("all")
	public Momentum() {
		this(null, null, null, null, null, false);
	}

	/** Constructor with arguments when launched from main*/
	@SuppressWarnings("all")
	public Momentum(String[] _arguments) {
		this(null, null, null, null, _arguments, true);
	};

	/** Constructor with complete controled initialization */
	@SuppressWarnings("all")
	public Momentum(String _simulationView, Frame _frame, URL _codebase, 
					LauncherApplet _applet, String[] _arguments, boolean _isStandAlone) {
		// Windows stay hidden while the simulation and view are built, and are released once
		// arguments have been processed.
		org.colos.ejs.library.control.swing.ControlWindow.setKeepHidden(true);
		__theArguments  = _arguments;
		__theApplet     = _applet;
		NumberFormat _nf = NumberFormat.getInstance();
		if (_nf instanceof DecimalFormat)
			((DecimalFormat)_nf).getDecimalFormatSymbols().setDecimalSeparator('.');
		_simulation = new MomentumSimulation(this, _simulationView, _frame, _codebase, _isStandAlone) ;
		_view = (MomentumView) _simulation.getView();
		
		_simulation.processArguments(_arguments);
		org.colos.ejs.library.control.swing.ControlWindow.setKeepHidden(false);
	}

	// --------------------------
	// Custom code
	// --------------------------
	


	static {
		__translatorUtil = new TranslatorUtil(); // For translations in the model
	}

	private static Map<String, Set<HtmlPageInfo> > __htmlPagesMap =
	 	new HashMap<String, Set<HtmlPageInfo> >();

	/**
	 * An unknown locale string adds nothing, but an empty set is still registered under the
	 * description.
	 */
	public static void _addHtmlPageInfo(String _pageDescription, String _localeString, String _shortDescription, String _url) {
		Set<HtmlPageInfo> _infoSet = __htmlPagesMap.get(_pageDescription);
		if(_infoSet==null) {
			_infoSet = new HashSet<HtmlPageInfo>();
			__htmlPagesMap.put(_pageDescription, _infoSet);
		}
		LocaleItem _locale = LocaleItem.getLocaleItem(_localeString);
 			if(_locale!=null) {
 				_infoSet.add(new HtmlPageInfo(_locale, _shortDescription, _url));
 				}
	}

	/**
	 * An exact locale match wins; otherwise a default-locale entry is returned, and null if the
	 * description was never registered.
	 */
	public static HtmlPageInfo _getHtmlPageClassInfo(String _description, LocaleItem _locale) {
		Set<HtmlPageInfo> _infoSet = __htmlPagesMap.get(_description);
		if(_infoSet == null) return null;
		HtmlPageInfo _defaultInfo = null;
		for (HtmlPageInfo _pageInfo : _infoSet) {
			if(_pageInfo.getLocaleItem().isDefaultItem()) _defaultInfo = _pageInfo;
			if(_pageInfo.getLocaleItem().equals(_locale)) return _pageInfo;
		}
		return _defaultInfo;
	}

	public HtmlPageInfo _getHtmlPageInfo(String _description, LocaleItem _locale) {
		return _getHtmlPageClassInfo(_description, _locale);
	}

	

	//--------------
	// Static stuff
	//--------------

	/** Returns the path for the Ejs model file (EJS Modeling only) */
	public static String _getEjsModel() {
		return "/users/dav/sampleuser/Momentum.ejs";
	}
	
	/** Returns the directory containing the Ejs model file (EJS Modeling only) */
	public static String _getModelDirectory() {
		return "users/dav/sampleuser/";
	}

	/** Returns the preferred size of the applet or null */
	public static Dimension _getEjsAppletDimension() {
		return new Dimension(648, 747);
	}
	/** Returns the resources required by this class (EJS Modeling only) */
	public static Set<String> _getEjsResources(){
		Set<String> _rsrc = new HashSet<String>();
		_rsrc.add("/users/dav/sampleuser/Momentum/.DS_Store"); // Resource 0
		_rsrc.add("/users/dav/sampleuser/Momentum/justMomentum.png"); // Resource 1
		_rsrc.add("/users/dav/sampleuser/Momentum/MarketMomentum.html"); // Resource 2
		_rsrc.add("/users/dav/sampleuser/Momentum/momentumIndicator.png"); // Resource 3
		_rsrc.add("/users/dav/sampleuser/Momentum/momentumSS.png"); // Resource 4
		_rsrc.add("/users/dav/sampleuser/Momentum/NYSE_DailyIncreasing.txt"); // Resource 5
		_rsrc.add("/users/dav/sampleuser/Momentum/MarketMomentum.html"); // Resource 6
		_rsrc.add("/users/dav/sampleuser/Momentum/NYSE_DailyIncreasing.txt"); // Resource 7
		return _rsrc;
	}

	/** Code to be run only once. If it returns false the simulation is not launched. */
	public static boolean _common_initialization(String[] _args) {
		String _lookAndFeel = null; boolean _decorated = true;
		if(_args!=null) for(int i=0; i<_args.length; i++) {
			// Consumes the following argument as the look-and-feel name, so this flag must not be
			// the last argument.
			if (_args[i].equals("-_lookAndFeel")) _lookAndFeel = _args[++i];
			else if (_args[i].equals("-_decorateWindows")) _decorated = true;
			else if (_args[i].equals("-_doNotDecorateWindows")) _decorated = false;
		}
		if(_lookAndFeel!=null) OSPRuntime.setLookAndFeel(_decorated, _lookAndFeel);
		ResourceLoader.addSearchPath("users/dav/sampleuser/");

		// The library path is set exactly once, either here or by the fallback below.
		int _opened = 0; // 1 once the library path has been set

		// Modeling Engine
		boolean _fromInitializationFile = false;
		// Failures reading the system property are ignored and leave the launcher mode unchanged.
		try { if("true".equals(System.getProperty("org.osp.launcher"))) OSPRuntime.setLauncherMode(true); } catch (Exception _exc) {}
		try {
			if(System.getProperty("osp_ejs")!=null) {
				_fromInitializationFile = true;
				Simulation.setPathToLibrary("C:/Users/exampleuser/ejs/EJS_4.3.7/bin/config/");
				_opened = 1;
			}
		} catch (Exception _exc) { _opened = 0; }

		try {
			// A missing or non-numeric "screen" property is ignored.
			org.colos.ejs.library.control.EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
		} catch(Exception exc) { }

		if(_opened==0) Simulation.setPathToLibrary("C:/Users/exampleuser/ejs/EJS_4.3.7/bin/config/");

		Momentum._addHtmlPageInfo("MarketMomentum", "_default_", "MarketMomentum",
		 	"/users/dav/sampleuser/Momentum/MarketMomentum.html");

		return true;
	}

	/** Main Class: launches the simulation */
	public static void main(String[] _args) {
		// In launcher mode a failed initialization returns instead of exiting the shared JVM.
		if(_common_initialization(_args)) {} else if(OSPRuntime.isLauncherMode()) return; else System.exit(-1);
		 new Momentum(_args);
	}

	/** Begin Access Methods for the modeling engine */

	/**  Method to obtain the Swing model panel
	  * @param _arguments : the standard EJS arguments (null will use default values)
	  * @return the model panel, or null if aborted
	  */
	@SuppressWarnings("unchecked")
	public static javax.swing.JComponent getModelPane(String[] _arguments, javax.swing.JFrame _parentFrame) {
		if(_common_initialization(_arguments)) {} else return null;
		Momentum _model = new Momentum("plottingFrame", _parentFrame, null, null, _arguments, true);
		// Only the view's "plottingFrame" component is handed back for embedding.
		return (javax.swing.JComponent) _model._getView().getComponent("plottingFrame");
	}

	public String _getClassEjsModel() {  return _getEjsModel();  }
	public Set<String> _getClassEjsResources() {  return _getEjsResources(); }
	public String _getClassModelDirectory() {  return _getModelDirectory(); }
	public View _getView() { return _view;	}
	public Simulation _getSimulation() { return _simulation;	}

	public int _getPreferredStepsPerDisplay() { return 1; }

	/** Resets the model */
	public void _resetModel() {
		// Array sizes follow n = 60; the fixed-length arrays hold the five ticker choices.
		_isEnabled_initialization1 = true;
		_isEnabled_constraints1 = true;
		n = 60;
		signal = new double[n];
		time = new double[n];
		type = new String[5];
		tickers = new String[5];
		close = new double[n];
		x = new double[n];
		startDay = 0.0;
		y = new double[n];
		plottingPanelString = "Title";
		panelString1 = null;
		panelString2 = null;
		v3 = new double[n];
		a3 = new double[n];
		v4 = new double[n];
		a4 = new double[n];
		indicatorType = "Momentum";
		mom = new double[n];
		N = 2;
		v5 = new double[n];
		a5 = new double[n];
		v6 = new double[n];
		a6 = new double[n];
		aC = 0.25;
		w0 = Math.PI/4.0; // rad/day
		c = 0.10;
		dC = 0.0;
		// The data file is located relative to the model directory.
		resourceFinder1 = new ResourceFinder (this,"./Momentum/NYSE_DailyIncreasing.txt");
	}


	/** Initializes the model (implementation of the abstract superclass method) */
	public void _initializeSolvers() {
	}

	/** Initializes the model */
	public void _initializeModel() {
		__shouldBreak = false;
		// An initialization that sets __shouldBreak skips solver initialization.
		if(_isEnabled_initialization1) _initialization1();
		if(__shouldBreak) return;
		_initializeSolvers();
	}

	/** Automatically generates the options for the _step() code (based in the solvers used) */
	public void _automaticResetSolvers() {
	}

	/** Resets the solvers */
	public void _resetSolvers() {
	}

	/** The simulation code */
	public void _stepModel() {
		__shouldBreak = false;
	}
	/** Updates the model */
	public void _updateModel() {
		__shouldBreak = false;
		if(_isEnabled_constraints1) _constraints1();
		if(__shouldBreak) return;
	}

	/** Frees the allocated resources (implementation of the abstract superclass method) */
	public void _freeMemory() {
		// User clean up code goes here
		getSimulation().setEnded();
		// Free the model's local arrays, vectors and matrixes
		signal = null;
		time = null;
		type = null;
		tickers = null;
		close = null;
		x = null;
		y = null;
		v3 = null;
		a3 = null;
		v4 = null;
		a4 = null;
		mom = null;
		v5 = null;
		a5 = null;
		v6 = null;
		a6 = null;
		System.gc();
	}

// -----------------
// User declarations
// -----------------

 public int n = 60;
 public double[] signal; // signal value for each sample

 public double[] time;
 public String[] type;
 public String[] tickers; 
 public String ticker = "";
 public String dataString = "";
 public double[] close;
 public double[] x;
 public double vel;
 public double accel;
 public double startDay = 0; // number of matching data lines to skip
 public String nextN = "";
 public boolean adaptive;
 public int M;

 public double[] y; // EMA of signal
 public double lineX;
 
 public double maxSignal; // for graphing
 public double minSignal;
 public double maxV;
 public double minV;
 public double maxA;
 public double minA;

 public String plottingPanelString = "Title";
 public Color indicatorColor;
 public String panelString1 = null; // signal as text
 public String panelString2 = null; // momentum as text

 public double[] v3;
 public double[] a3;
 public boolean filterFirst; // apply the EMA before computing the momentum
 
 public double[] v4;
 public double[] a4;
 
 public String indicatorType= "Momentum";
 
 public double[] mom; // momentum indicator
 public int N = 2; // momentum length

 public double[] v5;
 public double[] a5;

 public double[] v6;
 public double[] a6;

 public double aC = 0.25; // amplitude of test signal
 public double w0 = Math.PI/4.0; // rad/day
 public double c = 0.10; // chirp rate
 public double dC = 0.; // baseline
 
 public ResourceFinder resourceFinder1;

   // ---------------
   // Initialization
   // ---------------

 private boolean _isEnabled_initialization1 = true;
 /** Initialization protected method */
 public void _initialization1() {
	tickers = new String[]{"BAC","MCD","XOM","Sine","Chirp"};
	ticker = tickers[4];
	
	 	dataString = resourceFinder1.getString();
	 	// customInit needs dataString already loaded for the non-test tickers.
	 	customInit();
 }

   // ----------
   // Constraint
   // ----------

 private boolean _isEnabled_constraints1 = true;
 /** Constraint protected method */
 public void _constraints1() {
			// Both labels index the arrays through getIndexOfTime, so a lineX outside the time
			// range reads the nearest end sample.
			panelString1 = String.format("year %.3f, x= %.2f" ,
					lineX,signal[getIndexOfTime(lineX)]);
			
			panelString2 = String.format("t= %.3f, x= %.2f",
					lineX,mom[getIndexOfTime(lineX)]);
 }


//////////////////////////////////////
// Customize items for easier coding
//////////////////////////////////////
 
 
 
 
 // alter parameters 
 
 public void customInit() {
	 // The extrema are reset before initSignal because it only widens them; minSignal starts at
	 // 1000.
	 maxSignal = 0;
	 minSignal = 1000;
	 minV = 0;
	 maxV = 0;
	 minA = 0;
	 maxA = 0;
	 
	 // Order matters: arrays sized to n, then filled, then lineX read from time, then EMA, then
	 // momentum, since the filtered momentum reads y.
	 initArrays();
	 initSignal();
	 lineX = time[n/2];
	 computeEMA();
		if(filterFirst){
			computeMomentum(y);
		} else {
			computeMomentum(signal);			
		 }
	 setTitle();
	 setColor();

 }
	
 
 /**
  * n is assigned, and the arrays rebuilt, only while startDay + n stays below 2540.
  */
 public void initWithN( String index ) {
	 int newN = Integer.parseInt(index);
	 if ( startDay + newN < 2540) {
		 n = newN;
		 customInit();
	 }
	
 }
 
 public void initArrays() {
	 signal = new double[n];
	 time = new double[n];
	 y = new double[n]; // EMA
	 x = new double[n];
	 mom = new double[n];
	 close = new double[n];

 }
 
 public void setTitle() {
 	 String name = "";
	 if (ticker.equals("Chirp")) {
		name = "Test Chirp Signal";
	 	}
	 if (ticker.equals("BAC")) {
	 	name = "Bank of America Daily Closing Price";			
	 	}
	 if (ticker.equals("MCD")) {
	 	name = "McDonald's Daily Closing Price";			
	 	}
	 if (ticker.equals("Sine")) {
	 	name = "Test Sine  Wave";			
	 	}
	 if (ticker.equals("XOM")) {
	 	name = "Exxon Mobile Daily Closing Price";			
 	}
	 if(filterFirst){
		 if (adaptive) {
			 plottingPanelString = name + " filtered with an Adaptive EMA";
		 } else {
			 plottingPanelString = name + " filtered with EMA of length " + M ;		 
		 }	
	 } else {
		plottingPanelString = name;			 
	 }
 }

 public void setColor() {
	if(filterFirst) {
		indicatorColor = new Color (255,128,0);
	} else {
		indicatorColor = Color.BLACK;			 
	}
 }


 
 // fills time and signal from a test function or from the data lines of the ticker
 public void initSignal(){ 
	 
	 // Chirp Signal
	 if (ticker.equals("Chirp")) {
	 double t = 0, dt;		 
	 // With n = 60, dt = 50/60 ≈ 0.833, so the samples span t = 0 to about 49.2.
	 dt = 50./n;
	 for (int i=0; i < n ; i++) {
			 time[i] = t;
			 // The phase w0*(1+c*t)*t makes the frequency rise with t; with c = 0.10 it is about
			 // w0*(1+2*0.1*t), so about 3*w0 at t = 10.
			 signal[i] = aC*Math.sin(w0*(1+c*t)*t)+dC;
			 t = t + dt;
	 	 }
	 }
	 
	 // Sine Wave
	 else if (ticker.equals("Sine")) {
		 double t = 0, dt;		 
		 dt = 50./n;
		 for (int i=0; i < n ; i++) {
				 time[i] = t;
				 signal[i] = aC*Math.sin(w0*t)+dC;
				 t = t + dt;
		 	 }
		 }
	 
	 else {
	 StringTokenizer st = new StringTokenizer(dataString,"\n");
	 		// An empty dataString makes this first nextToken throw NoSuchElementException.
	 		String curToken = st.nextToken();
	 		int count = 0,skipped = 0;
	 		boolean reading = false;
	 		
	 		if (startDay == 0) {reading = true;}
	 		// otherwise the first startDay matching lines are skipped
	 		
	 		// reading the first n matching lines
	 		
	 		while (curToken != null && count < n) {
	 			// A line matches if the ticker appears anywhere in it as a substring.
	 			if (curToken.contains(ticker)) {
	 				if (reading) {
						// Comma-separated fields: the third is the date and the seventh the
						// closing price.
						StringTokenizer curTokenFields = new StringTokenizer(curToken,",");
						String date,price;
						curTokenFields.nextToken();
						curTokenFields.nextToken();
						date = curTokenFields.nextToken();
						curTokenFields.nextToken();
						curTokenFields.nextToken();
						curTokenFields.nextToken();
						price = curTokenFields.nextToken();
						time[count] = dateToDouble(date);
						signal[count] = Double.parseDouble(price);
						count++;
	 				 } else if (skipped < startDay) {
						 skipped++;
						 if (skipped == startDay) {reading = true;}
				 	}						
				}
	 			curToken = st.hasMoreTokens() ? st.nextToken() : null;
	 		}
	 		
	 }
	 
	 
	 for (int i = 0; i < signal.length ; i++) {
		 if (signal[i] > maxSignal) {
			 maxSignal = signal[i];
		 } 
		 if (signal[i] < minSignal) {
			 minSignal = signal[i];
		 } 
	 }
 }
 
 
	 // momentum: difference between the value and the value N-1 samples earlier
 public void computeMomentum(double[] sig) {
	 // sig must be at least as long as mom.
	 System.out.println(sig.length +"   "+mom.length);
 	 for (int i = 0; i < mom.length ; i++ ) { 
 		// The first N-1 entries stay 0; with N = 1 every entry is 0, and with N = 2 each value is
 		// the change from the previous sample.
 		if (i-(N-1)< 0) {
 			mom[i] = 0;			
 		} else {
 			mom[i] = sig[i] - sig[i-(N-1)];
 		} 
	}  
 }
 
 /**
  * Example: "2015-06-30" gives 2015 + 6/12 + 30/365 ≈ 2015.582.
  */
 public double dateToDouble(String ds) { // "year-month-day" as fractional year
	 	StringTokenizer st = new StringTokenizer(ds,"-");
	 	double y = Integer.parseInt(st.nextToken());
	 double m = Integer.parseInt(st.nextToken());
	 double d = Integer.parseInt(st.nextToken());
	 return y + (m/12.) + (d/365.);
	 }
 
 public int getIndexOfTime(double t) {
	 // Linear map from time to index. Example: n = 60, time 0 to 49.17, t = 25 gives 25/49.17*60 ≈
	 // 30.5, so 30; t = time[n-1] would give n, and a time outside the samples is held at the
	 // nearest end.
	 return Math.min(n-1, Math.max(0, (int)((t - time[0])/(time[n-1]-time[0]) * n)));
 }
 
 public void computeEMA(){
	 double alpha;
	 y[0] = signal[0]; // seed for the ema
	 for (int i = 0; i < n ; i++){
		 // Samples 0 to 2 copy the signal because the frequency estimate needs signal[i-3].
		 if (i < 3){
			 y[i] = signal[i]; // no ema, can't use circular frequency
		 } else {	
			 double s = circularFrequencyofSignalAtIndex(i);
			 if (adaptive) {
				 // Frequencies below 1 rad/sample, or NaN, fall back to alpha 0.5; s = 1.5 gives
				 // 0.66/1.34 ≈ 0.49.
				 if (s < 1 || Double.isNaN(s)) {
					 alpha = 0.5;
			
				 } else 
				 alpha = 0.66/(s-.16);
			 } else {
				 // Fixed-length EMA weight; M = 9 gives alpha = 0.2.
				 alpha = 2.0/(M+1);
			 }
			
		 	y[i] = alpha * signal[i] + (1-alpha)*y[i-1];	 
		 }
	
	 }
	 }

/**
 * For a pure sinusoid sin(w*k), (s3-s0)/(s2-s1) = 3 - 4*sin²(w/2), so this returns w in radians
 * per sample. A zero denominator or an out-of-range ratio yields NaN.
 */
public double circularFrequencyofSignalAtIndex(int i) {
	 // 2 * asin ((0.5) * sqrt (3 - (s3 - s0)/(s2 - s1)))
		 return 2. * Math.asin(0.5 * Math.sqrt(3. - ( (signal[i] - signal[i-3]) / (signal[i-1] - signal[i-2])) ));
}

public class MyListener implements MouseListener {
public void mouseExited(MouseEvent e) {}
public void mouseEntered(MouseEvent e) {}

public void mouseReleased(MouseEvent e) {}
public void mousePressed(MouseEvent e) {}
public void mouseClicked(MouseEvent e) {
		customInit();
	// Converts the click's pixel column to a time on the plotting panel.
	lineX = _view.plottingPanel.pixToX(e.getX());
}
}

public String _method_for_plottingFrame_title() {
		return indicatorType + " Indicators";
	}

public String _method_for_plottingPanel_title() {
		return  "" + plottingPanelString;

	}
public String _method_for_momentumPlottingPanel_title() {
	return indicatorType + " Indicator with length " + N;
	}

  public void _method_for_resetButton_action() {

 	_reset();

  }

public void _method_for_signalComboBox_action() {
	customInit();
}

public void _method_for_startDayField_action() {
	customInit();
}
public void _method_for_nComboBox_action() {
	initWithN(nextN);
}

public void _method_for_momLengthField_action() {
	
	customInit();
}

public boolean _method_for_mLabel_visible() {
	if(!adaptive && filterFirst){
	return true;
	}else return false;
}

public void _method_for_mField_action() {
	customInit();
}

public boolean _method_for_mField_visible() {
	if(!adaptive && filterFirst){
		return true;
		}else return false;
}

public void _method_for_adaptiveRadioButton_action() {
	filterFirst = true;
	customInit();
}

public void _method_for_adaptiveRadioButton_actionon() {
	filterFirst = true;
	customInit();
}

public void _method_for_adaptiveRadioButton_actionoff() {
	filterFirst = true;
	customInit();
}

public void _method_for_filterRadioButton_action() {
	customInit();
}

}
