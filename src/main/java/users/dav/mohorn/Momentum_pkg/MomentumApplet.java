/*
 * Turns off four OSPRuntime tool flags once, when the class loads; init then registers resource
 * search paths and the MarketMomentum page entry, builds a Momentum model and keeps its simulation
 * and view. When a parent frame exists, the model attaches to the "plottingFrame" view.
 * _initialize, _reset and stop all go through _model, so init must run before any of them.
 */
package users.dav.mohorn.Momentum_pkg;

public class MomentumApplet extends org.colos.ejs.library.LauncherApplet {  

   /** Constructor */
   public MomentumApplet() { }

   static {  // To be executed only once
    org.opensourcephysics.display.OSPRuntime.loadTranslatorTool = false;
    org.opensourcephysics.display.OSPRuntime.loadVideoTool = false;
    org.opensourcephysics.display.OSPRuntime.loadDataTool = false;
    org.opensourcephysics.display.OSPRuntime.loadExportTool = false;
  }
  
   /** Initializes the simulation */
   @Override 
   public void init() {
	super.init();
	org.opensourcephysics.tools.ResourceLoader.addAppletSearchPath("/users/dav/sampleuser/");
	org.opensourcephysics.tools.ResourceLoader.addSearchPath(getCodeBase()+("users/dav/sampleuser/"));
	org.opensourcephysics.tools.ResourceLoader.addSearchPath("users/dav/sampleuser/");
	Momentum._addHtmlPageInfo("MarketMomentum", "_default_", "MarketMomentum",
		"/users/dav/sampleuser/Momentum/MarketMomentum.html");
	
	// With no parent frame, both the view name and the frame are passed as null.
	if(getParentFrame()!=null) { // a parent frame is available
		_model = new Momentum("plottingFrame", getParentFrame(), getCodeBase(), this, null, true);
		_simulation = _model._getSimulation();
		_view       = _model._getView();
	}
	else { // no parent frame
		_model = new Momentum(null, null, getCodeBase(), this, null, true);
		_simulation = _model._getSimulation();
		_view       = _model._getView();
	}
	// Both branches assign _simulation, so this call is reached with it set.
	_simulation.initEmersion();
   }
  

   /** Reinitializes the simulation (calls _model._initialize()) */
   @Override
   public void _initialize() {
			_model._initialize();
  	}
 

   /** Resets the simulation (calls _model._reset()) */
   @Override
   public void _reset() {
			_model._reset();
  	}
 

   /** Stops the simulation and the animations  */
   @Override 
   public void stop() {
		_model.getSimulation().onExit();
   }

}
