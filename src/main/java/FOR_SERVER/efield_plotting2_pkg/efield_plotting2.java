/*
 * Simulates charged particles in a square region from minimum to maximum. The particles push or
 * pull each other with a force that falls off as one over distance, bounce off the region's edges
 * and off polyline walls, and lose speed to friction. reset() allocates every array and builds the
 * inner ODE helper, and initialize() then seeds particles and grid coordinates and copies them
 * into the solver. Each step() integrates x, y, vx and vy with Euler-Richardson, reflects off
 * walls and then damps velocities. update() stores positions in xPrev/yPrev and refreshes the
 * field and potential grids, and the _method_for_ handlers run UI actions with the simulation loop
 * disabled.
 */
package FOR_SERVER.efield_plotting2_pkg;

import java.awt.Color;
import java.awt.Frame;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import org.colos.ejs.library.LauncherApplet;

public class efield_plotting2
   extends org.colos.ejs.library.AbstractModel {
	public efield_plotting2Simulation _simulation = null;
	public efield_plotting2View _view = null;
	public efield_plotting2 _model = this;
	static public String _getEjsModel()  {
		return "FOR_SERVER/efield_plotting2.xml";
	}
	static public String _getModelDirectory() {
		return "FOR_SERVER/";
	}
	static public Set<String> _getEjsResources() {
		Set<String> result = new HashSet<String>(); // Set of relative paths
		return result;
	}
	// ----------------------------------
	// main
	// ----------------------------------
	static public void main(String[] args) {
		// Only -_lookAndFeel consumes the following argument, as a class name. The decorate flags
		// matter only when a look and feel is given, since they are passed on only to
		// setLookAndFeel.
		String _lookAndFeelClassName = null;
		boolean _decorateFrames = true;
		if (args!=null) for(int i = 0; i < args.length; i++) {
			if (args[i].equals("-_lookAndFeel")) { // Specify the look and feel
				i++;
				_lookAndFeelClassName = args[i];
			} else if (args[i].equals("-_decorateWindows")) { // Draw windows with decorations. Compulsory in some L&F
				_decorateFrames = true;
			} else if (args[i].equals("-_doNotDecorateWindows")) { // Draw windows without decorations.
				_decorateFrames = false;
			}
		}
		if (_lookAndFeelClassName!=null) 
			org.opensourcephysics.display.OSPRuntime.setLookAndFeel(_decorateFrames,_lookAndFeelClassName);
		// Adds the model directory so that resources named relative to it can be found.
		org.opensourcephysics.tools.ResourceLoader.addSearchPath(_getModelDirectory());
    boolean _ejsLib = false;
    // If the osp_ejs system property is set, the library path is set here and flagged. Otherwise,
    // or if this throws, it is set further down from the same directory, so every route sets it.
    try {
			if(System.getProperty("osp_ejs")!=null) {
				org.colos.ejs.library.Simulation.setPathToLibrary("D:/user/EJS/EJS_4.1_081216/bin/config/");
        _ejsLib = true;
      }
		} catch(Exception _exc) {
      _ejsLib = false;
    }
 	 	// When the screen property is absent or not an integer, parseInt throws
 	 	// NumberFormatException, which is swallowed, and the default screen stays as it was.
 	 	try {
			  org.colos.ejs.library.control.EjsControl.setDefaultScreen(Integer.parseInt(java.lang.System.getProperty("screen")));
		 } catch (Exception e) {}
    if(!_ejsLib) org.colos.ejs.library.Simulation.setPathToLibrary("D:/user/EJS/EJS_4.1_081216/bin/config/"); 
		// The String[] constructor makes the simulation visible and passes the command-line
		// arguments on.
		new efield_plotting2(args);
	}
	// ----------------------------------
	// Constructors.
	// ----------------------------------
	public efield_plotting2() {
		// Builds an invisible simulation with no name, frame, codebase, applet or arguments.
		this(null, null, null, null,null,false);
	}
	public efield_plotting2(String[] args) {
		this(null, null, null, null,args,true);
	}
	public efield_plotting2(String _simName,Frame frame,URL codebase,LauncherApplet applet,String[] arguments,boolean _visible) {
		__theArguments = arguments;
		__theApplet = applet;
		// Number formatting switches to US conventions when the default decimal separator isn't a
		// period, so a locale that writes 3,5 gets 3.5 instead.
		java.text.NumberFormat nf = java.text.NumberFormat.getInstance(); 
		if(nf instanceof java.text.DecimalFormat && ((java.text.DecimalFormat) nf).getDecimalFormatSymbols().getDecimalSeparator()!='.') java.util.Locale.setDefault(java.util.Locale.Category.FORMAT,java.util.Locale.US);
		// The simulation must exist before getView and processArguments are called. The cast
		// requires getView to return this model's own view class.
		_simulation = new efield_plotting2Simulation(this,_simName,frame,codebase,_visible);
		_view = (efield_plotting2View) _simulation.getView();
		_simulation.processArguments(arguments);
	}
	// ----------------------------------
	// general methods
	// ----------------------------------
	public org.colos.ejs.library.View getView() { return _view; }
	public org.colos.ejs.library.Simulation getSimulation() { return _simulation; }
	/**
	 * Copies the current x, y, vx, vy and time into the ODE state and creates a fresh solver with
	 * the current deltaTime. _ODEi_evolution1 must already exist, which reset() ensures.
	 */
	public void _resetSolvers() { _ODEi_evolution1.resetSolver(); _external.resetIC();
	}
	public String _externalInitCommand(String name) {
		return new StringBuffer()
		.toString();
	}
	public synchronized void _externalSetValues(boolean reinit,org.colos.ejs.library.external.ExternalApp externalApp) {
			}
	public synchronized void _externalGetValues(boolean evolve,org.colos.ejs.library.external.ExternalApp externalApp) {
			}
	// ----------------------------------
	// variables
	// ----------------------------------
	public double minimum = -100;
	public double maximum = 100;
	public double time = 0.0;
	public double deltaTime = 0.1;
	/**
	 * Fraction of each velocity removed per step by _evolution3; the scene builders set it to 0.1.
	 */
	public double resistance = 0.05;
	public double K = 10.0;
	/**
	 * Compared against squared distances, not distances. With the default range it is 2, so points
	 * closer than about 1.41 are left out of every sum, which keeps the divisions finite.
	 */
	public double threshold = ((maximum -minimum)/100);
	/**
	 * Hold the field at the last point passed to computeField. Because _constraints1 calls it last
	 * for (newX, newY), after an update they give the field at that probe point.
	 */
	public double Ex = 0;
	public double Ey = 0;
	public int resolution = 32;
	/**
	 * Per grid cell: index 0 and 1 are x and y, 2 and 3 the unit field direction, and 4 the field
	 * magnitude.
	 */
	public double[][][] field;
	/**
	 * Per grid cell: x, y, and then the potential at index 2.
	 */
	public double[][][] potential;
	/**
	 * Capacity of every per-particle array. Only slots below numParticles take part in forces,
	 * bouncing and friction.
	 */
	public int maxParticles = 500;
	public int numParticles = 0;
	/**
	 * Each starting velocity component is speed*(random-0.5), which lies in [-5, 5) for a speed of
	 * 10.
	 */
	public double speed = 10;
	/**
	 * Type 1 goes with charge +1 and type 10 with charge -1.
	 */
	public int[] type;
	public Object[] color;
	public double[] mass;
	public double[] charge;
	public double[] size;
	public boolean[] visible;
	public boolean[] showVel;
	public double[] x;
	public double[] y;
	public double[] vx;
	public double[] vy;
	/**
	 * Positions saved by update() before each step. checkWallsIntersection tests the move from
	 * here to x, y against the walls.
	 */
	public double[] xPrev;
	public double[] yPrev;
	/**
	 * Walls are a list of points. A point whose wallConnectedTo holds an index j of 0 or more
	 * starts a segment to point j, and -1 means no segment starts there.
	 */
	public int wallMaxPoints = 500;
	public int wallNumPoints = 0;
	/**
	 * When true, the next added point starts a new path instead of linking to the previous one.
	 */
	public boolean wallStartNewOne = true;
	public int wallPointSelected = -1;
	/**
	 * Minimum Manhattan distance from the previous wall point that a new point needs to be
	 * accepted; 10 with the default range.
	 */
	public double wallMinDistance = ((maximum -minimum)/20);
	/**
	 * Fraction of the normal velocity lost in a bounce; 0 makes bounces elastic.
	 */
	public double wallAbsortion = 0;
	public double[] wallX;
	public double[] wallY;
	public int[] wallConnectedTo;
	public boolean[] wallVisible;
	/**
	 * For a segment from P to Q, wallDx and wallDy hold Q-P. wallC makes wallDy*x-wallDx*y+wallC
	 * zero at both ends, and wallR2 is the squared length.
	 */
	public double[] wallDx;
	public double[] wallDy;
	public double[] wallC;
	public double[] wallR2;
	public boolean addPositive = false;
	public boolean addNegative = false;
	public boolean addWall = false;
	public boolean showField = false;
	public boolean showVectorField = false;
	public boolean showPotential = false;
	public boolean showPotential3D = false;
	public boolean showCheckerPotential = false;
	public double potentialMinimum = 0;
	public double potentialMaximum = 0;
	/**
	 * Last clicked point: addElements places new particles or wall points here, and the field Ex,
	 * Ey is sampled here.
	 */
	public double newX = 73.7789203084833;
	public double newY = 39.4990366088632;
	public int howMany = 10;
	public boolean showSpeeds = false;
	public String filename = "particles.data";
	// ----------------------------------
	// ODE models
	// ----------------------------------
	private _ODE_evolution1 _ODEi_evolution1;
	// ----------------------------------
	// User-defined methods
	// ----------------------------------
	public void _initialization1() {
		// Fills every slot up to maxParticles with alternating charges: even indices positive
		// (blue, size 5 by default) and odd negative (red, size 4). All slots get random positions
		// in the box, but only the first numParticles are visible.
		numParticles = 10;
		resistance = 0.01;
		for (int i = 0; i<maxParticles; i++) {
			if ((i%2) == 0) {
				type[i] = 1;
				size[i] = ((maximum -minimum)/40.0);
				charge[i] = 1;
				color[i] = Color.blue;
			} else {
				type[i] = 10;
				size[i] = ((maximum -minimum)/50.0);
				charge[i] = -1;
				color[i] = Color.red;
			}
			visible[i] = (i<numParticles);
			x[i] = minimum+((maximum-minimum)*Math.random());
			y[i] = minimum+((maximum-minimum)*Math.random());
			vx[i] = speed*(Math.random()-0.5);
			vy[i] = speed*(Math.random()-0.5);
		}
	}
	public void _initialization2() {
		// Both grids get the same coordinates. The spacing is 200/31 ≈ 6.45 with the defaults, so
		// index 0 sits at -100 and index 31 at exactly 100.
		double d = (maximum-minimum)/(resolution-1);
		for (int i = 0; i<resolution; i++) {
			for (int j = 0; j<resolution; j++) {
				field[i][j][0] = minimum+(d*i);
				field[i][j][1] = minimum+(d*j);
				potential[i][j][0] = minimum+(d*i);
				potential[i][j][1] = minimum+(d*j);
			}
		}
	}
	/**
	 * Adapts the particle arrays to the ODE interface. The state is x, then y, then vx, then vy,
	 * then time, which is 2001 entries for 500 slots.
	 */
	private class _ODE_evolution1 implements org.opensourcephysics.numerics.ODE {
		private org.opensourcephysics.numerics.EulerRichardson __solver = null;
		private double[] __state = null;
		private double[] _x;
		private double[] _y;
		private double[] _vx;
		private double[] _vy;
		_ODE_evolution1() {
			initArrays();
			resetSolver();
			}
		/**
		 * The scratch arrays receive unpacked copies of the solver's trial states in getRate, so
		 * those states never touch the model arrays.
		 */
		private void initArrays() {
			__state = new double[1+x.length+y.length+vx.length+vy.length];
			_x = new double[x.length];
			_y = new double[y.length];
			_vx = new double[vx.length];
			_vy = new double[vy.length];
		}
		/**
		 * Detects model arrays that were reallocated with another length, which would make the
		 * packed layout stale.
		 */
		private boolean arraysChanged() {
			if (x.length != _x.length) return true;
			if (y.length != _y.length) return true;
			if (vx.length != _vx.length) return true;
			if (vy.length != _vy.length) return true;
			return false;
		}
		void resetSolver() { // Reset the internal arrays, copy the initial state and create a new Solver
			if (arraysChanged()) initArrays();
			int i = 0; // reset the initial state
			System.arraycopy(x,0,__state,i,x.length);
			i += x.length;
			System.arraycopy(y,0,__state,i,y.length);
			i += y.length;
			System.arraycopy(vx,0,__state,i,vx.length);
			i += vx.length;
			System.arraycopy(vy,0,__state,i,vy.length);
			i += vy.length;
			__state[i++] = time;
			__solver = new org.opensourcephysics.numerics.EulerRichardson(this); // create a new solver
			__solver.initialize(deltaTime);
		}
		/**
		 * The arrays are copied in before each step because _evolution2, _evolution3 and UI
		 * actions change x, y, vx and vy between steps. Without this, the solver would resume from
		 * stale values and undo those changes.
		 */
		void step() {
			if(arraysChanged()) resetSolver(); // reset the initial state before each step and change solver if needed
			if (deltaTime != __solver.getStepSize())  __solver.setStepSize(deltaTime); // if needed
			int i = 0; // reset the initial state
			System.arraycopy(x,0,__state,i,x.length);
			i += x.length;
			System.arraycopy(y,0,__state,i,y.length);
			i += y.length;
			System.arraycopy(vx,0,__state,i,vx.length);
			i += vx.length;
			System.arraycopy(vy,0,__state,i,vy.length);
			i += vy.length;
			__state[i++] = time;
			__solver.step(); // step the solver
			i = 0; // modify the variables after stepping
			System.arraycopy(__state,i,x,0,x.length);
			i += x.length;
			System.arraycopy(__state,i,y,0,y.length);
			i += y.length;
			System.arraycopy(__state,i,vx,0,vx.length);
			i += vx.length;
			System.arraycopy(__state,i,vy,0,vy.length);
			i += vy.length;
			time = __state[i++];
		}
		public double[] getState() { return __state; }
		/**
		 * Rates use the same layout as the state: positions change by velocity, velocities by
		 * force over mass, and time at rate 1. Forces are evaluated on the trial positions passed
		 * in, not on the model's x, y.
		 */
		public void getRate(double[] state, double[] rate) {
			int i = 0;
			double[] _x = this._x;
			System.arraycopy(state,i,_x,0,_x.length);
			i += _x.length;
			double[] _y = this._y;
			System.arraycopy(state,i,_y,0,_y.length);
			i += _y.length;
			double[] _vx = this._vx;
			System.arraycopy(state,i,_vx,0,_vx.length);
			i += _vx.length;
			double[] _vy = this._vy;
			System.arraycopy(state,i,_vy,0,_vy.length);
			i += _vy.length;
			double time = state[i++];
			int k = 0;
			int n = _x.length;
			for(int j=0;j<n;j++) {
			 	rate[k++] = _vx[j];
			}
			n = _y.length;
			for(int j=0;j<n;j++) {
			 	rate[k++] = _vy[j];
			}
			n = _vx.length;
			for(int j=0;j<n;j++) {
			 	// Slots at or above numParticles get zero force, so they keep drifting at their
			 	// velocity.
			 	rate[k++] = force(j,_x,_y,true)/mass[j];
			}
			n = _vy.length;
			for(int j=0;j<n;j++) {
			 	rate[k++] = force(j,_x,_y,false)/mass[j];
			}
			rate[k++] = 1;
		} 
	}
	// User-defined methods
	public void _evolution2() { // bouncing off walls
		for (int i = 0; i<numParticles; i++) {
			checkWallsIntersection(i,deltaTime,-1);
			if (x[i]>maximum) {
				x[i] = maximum+(maximum-x[i]);
				vx[i] = -vx[i]*(1.0-wallAbsortion);
			}
			if (x[i]<minimum) {
				x[i] = minimum+(minimum-x[i]);
				vx[i] = -vx[i]*(1.0-wallAbsortion);
			}
			if (y[i]>maximum) {
				y[i] = maximum+(maximum-y[i]);
				vy[i] = -vy[i]*(1.0-wallAbsortion);
			}
			if (y[i]<minimum) {
				y[i] = minimum+(minimum-y[i]);
				vy[i] = -vy[i]*(1.0-wallAbsortion);
			}
		}
	}
	/**
	 * With a resistance of 0.1, velocities fall to about 0.35 of their value after 10 steps
	 * (0.9^10).
	 */
	public void _evolution3() { // friction
		for (int i = 0; i<numParticles; i++) {
			vx[i] *= (1.0-resistance);
			vy[i] *= (1.0-resistance);
		}
	}
	/**
	 * Order matters here. computeFeld(newX, newY) must run after computeVectorField, which
	 * otherwise leaves Ex and Ey at the last grid cell.
	 */
	public void _constraints1() { // calculate the potentials
		for (int i = 0; i<numParticles; i++) {
			xPrev[i] = x[i];
			yPrev[i] = y[i];
		}
		computeVectorField();
		computePotential();
		computeField(newX,newY);
	}
	// A function to calculate the force
	private double force(int where,double[] _x,double[] _y,boolean _x_comp) {
		double f_i = 0;
		if (where>=numParticles) {
			return 0; // a non-existing particle has no effect
		}
		for (int j = 0; j<numParticles; j++) { // do not calculate the force of the particle upon itself)
			if (j != where) {
				double d_ij = (_x[j]-_x[where])*(_x[j]-_x[where])+(_y[j]-_y[where])*(_y[j]-_y[where]);
				// Pairs with r² below threshold are skipped, including particles that share a
				// point.
				if (!(d_ij<threshold)) {
					if (_x_comp) {
						f_i += ((K*charge[j]*charge[where])*(_x[where]-_x[j]))/d_ij;
					} else {
						f_i += ((K*charge[j]*charge[where])*(_y[where]-_y[j]))/d_ij;
					}
				}
			}
		}
		return f_i;
	}
	/**
	 * Field per unit test charge at (xp, yp), summed like force() but with no charge at the point.
	 * Any later call overwrites Ex and Ey.
	 */
	private void computeField(double xp,double yp) {
		Ex = Ey = 0.0;
		double d_i = 0; // squared distance to the field point
		for (int i = 0; i<numParticles; i++) {
			d_i = ((xp-(x[i]))*(xp-(x[i])))+((yp-(y[i]))*(yp-(y[i])));
			if (!(d_i<threshold)) {
				Ex = Ex+((K*charge[i])*(xp-(x[i])))/d_i; // K = k/m
				Ey = Ey+((K*charge[i])*(yp-(y[i])))/d_i; // K = k/m
			}
		}
	}
	/**
	 * Runs only while showVectorField is true. Each cell gets the unit direction and the magnitude
	 * of the field at its coordinates, and Ex and Ey are overwritten as a side effect.
	 */
	public void computeVectorField() {
		if (showVectorField) {
			for (int i = 0; i<resolution; i++) {
				for (int j = 0; j<resolution; j++) {
					computeField(field[i][j][0],field[i][j][1]);
					double norm = Math.sqrt(Ex*Ex+Ey*Ey);
					field[i][j][2] = Ex/norm;
					field[i][j][3] = Ey/norm;
					field[i][j][4] = norm;
				}
			}
		}
	}
	/**
	 * With r holding the squared distance, -K*q*ln(r)/2 equals -K*q*ln(distance). Example: charge
	 * +1 at distance 10 gives r = 100 and V = -10*ln(100)/2 ≈ -23.03.
	 */
	private double computePotential(double xp,double yp) {
		double V = 0;
		double r;
		for (int i = 0; i<numParticles; i++) {
			r = (xp-x[i])*(xp-x[i])+(yp-y[i])*(yp-y[i]);
			if (!(r<threshold)) {
				V = V-K*charge[i]*Math.log(r)*0.5;
			}
		}
		return V;
	}
	/**
	 * Fills index 2 only when a potential display is on; otherwise the grid keeps its old values.
	 */
	public void computePotential() {
		if (showPotential||showCheckerPotential||showPotential3D) {
			for (int i = 0; i<resolution; i++) {
				for (int j = 0; j<resolution; j++) {
					potential[i][j][2] = computePotential(potential[i][j][0],potential[i][j][1]);
				}
			}
		}
	}
	public void computePotentialExtrema() {
		// With no potential display on, the range becomes 0..1. Otherwise the grid is recomputed
		// and scanned from MAX_VALUE and -MAX_VALUE, so any finite value replaces them.
		if (!(showPotential||showCheckerPotential||showPotential3D)) {
			potentialMinimum = 0.0;
			potentialMaximum = 1.0;
			return;
		}
		computePotential();
		double min = Double.MAX_VALUE;
		double max = -Double.MAX_VALUE;
		for (int i = 0; i<resolution; i++) {
			for (int j = 0; j<resolution; j++) {
				min = Math.min(min,potential[i][j][2]);
				max = Math.max(max,potential[i][j][2]);
			}
		}
		potentialMinimum = min;
		potentialMaximum = max; 
	}
	/**
	 * Hides every slot and empties the list. Positions stay in the arrays until addParticle reuses
	 * the slots, starting from 0.
	 */
	public void clearParticles() {
		for (int i = 0; i<maxParticles; i++) {
			visible[i] = false;
			showVel[i] = false;
		}
		numParticles = 0;
	}
	public void freeze() {
		for (int i = 0; i<maxParticles; i++) {
			vx[i] = 0;
			vy[i] = 0;
		}
	}
	/**
	 * Moves every slot to the origin with new random velocities. While particles are closer
	 * together than the threshold, force() ignores those pairs, so they separate only through
	 * their velocities at first.
	 */
	public void collapse() {
		for (int i = 0; i<maxParticles; i++) {
			x[i] = 0;
			y[i] = 0;
			vx[i] = speed*(Math.random()-0.5);
			vy[i] = speed*(Math.random()-0.5);
		}
	}
	public void showVelocities() {
		for (int i = 0; i<numParticles; i++) {
			showVel[i] = showSpeeds;
		}
	}
	// Examples ----------------------------------------
	public void clearWalls() {
		// Link data stays in the arrays, but wallNumPoints bounds every loop. The next first point
		// cannot link back, because addWallPoint links only when last > 0.
		for (int i = 0; i<wallMaxPoints; i++) {
			wallVisible[i] = false;
		}
		wallNumPoints = 0;
	}
	/**
	 * Each scene clears walls and particles, sets resistance to 0.1, and builds closed outlines by
	 * snapping: a point that lands on an existing one takes its place and ends the path. Here the
	 * fifth point repeats the first, closing a 12.5-wide box around (x0, y0+L), so the sixth point
	 * starts the lower box unlinked.
	 */
	public void point_n_point() {
		clearWalls();
		clearParticles();
		resistance = 0.1;
		// create a box
		double x0 = minimum+((maximum -minimum)/2);
		double y0 = minimum+((maximum -minimum)/2);
		double W = (maximum -minimum)/32;
		double H = (maximum -minimum)/32;
		double L = (maximum -minimum)/3;
		addWallPoint((x0-H),(y0+W+L));
		addWallPoint((x0+H),(y0+W+L));
		addWallPoint((x0+H),(y0-W+L));
		addWallPoint(x0-H,y0-W+L);
		addWallPoint(x0-H,y0+W+L);
		addWallPoint(x0-H,y0+H-L);
		addWallPoint(x0+H,y0+H-L);
		addWallPoint(x0+H,y0-H-L);
		addWallPoint(x0-H,y0-H-L);
		addWallPoint(x0-H,y0+H-L); // create particles
		for (int k = 0; k<20; k++) {
			addParticle(x0,y0+L,true);
			addParticle(x0,y0-L,false);
		}
	}
	/**
	 * A plate 160 wide and 12.5 thick sits above the centre, with a small box below it. Positive
	 * particles start halfway through the plate's thickness.
	 */
	public void point_n_plane() {
		clearWalls();
		clearParticles();
		resistance = 0.1;
		// create a plate as point and conductor
		double x0 = minimum+((maximum -minimum)/2);
		double y0 = minimum+((maximum -minimum)/2);
		double W = (maximum -minimum)/2.5;
		double width = (maximum -minimum)/16;
		double H = (maximum -minimum)/32;
		double L = (maximum -minimum)/3;
		addWallPoint(x0-W,y0+L);
		addWallPoint(x0+W,y0+L);
		addWallPoint(x0+W,y0+L+width);
		addWallPoint(x0-W,y0+L+width);
		addWallPoint(x0-W,y0+L);
		addWallPoint(x0-H,y0+H-L);
		addWallPoint(x0+H,y0+H-L);
		addWallPoint(x0+H,y0-H-L);
		addWallPoint(x0-H,y0-H-L);
		addWallPoint(x0-H,y0+H-L); // create particles
		for (int k = 0; k<20; k++) {
			addParticle(x0,y0+L+width/2,true);
			addParticle(x0,y0-L,false);
		}
	}
	/**
	 * Two plates, 160 wide and 12.5 thick, with inner faces 2L = 50 apart by default. Each group
	 * of particles starts inside a plate's thickness, positive above.
	 */
	public void par_plate() {
		clearWalls();
		clearParticles();
		resistance = 0.1;
		// create 2 parallel plates
		double x0 = minimum+((maximum -minimum)/2);
		double y0 = minimum+((maximum -minimum)/2);
		double W1 = (maximum -minimum)/3;
		double W2 = (maximum -minimum)/3;
		double width = (maximum -minimum)/16;
		double L = (maximum -minimum)/8;
		addWallPoint(x0-W1,y0-L);
		addWallPoint(x0+W1,y0-L);
		addWallPoint(x0+W1,y0-L-width);
		addWallPoint(x0-W1,y0-L-width);
		addWallPoint(x0-W1,y0-L);
		addWallPoint(x0-W2,y0+L);
		addWallPoint(x0+W2,y0+L);
		addWallPoint(x0+W2,y0+L+width);
		addWallPoint(x0-W2,y0+L+width);
		addWallPoint(x0-W2,y0+L); // create particles
		for (int k = 0; k<20; k++) {
			addParticle(x0,y0+L+width/2,true);
			addParticle(x0,y0-L-width/2,false);
		}
	}
	/**
	 * Same as par_plate but with L = 10, so the inner faces are 20 apart.
	 */
	public void par_plate2() {
		clearWalls();
		clearParticles();
		resistance = 0.1;
		// create 2 parallel plates
		double x0 = minimum+((maximum -minimum)/2);
		double y0 = minimum+((maximum -minimum)/2);
		double W1 = (maximum -minimum)/3;
		double W2 = (maximum -minimum)/3;
		double width = (maximum -minimum)/16;
		double L = (maximum -minimum)/20;
		addWallPoint(x0-W1,y0-L);
		addWallPoint(x0+W1,y0-L);
		addWallPoint(x0+W1,y0-L-width);
		addWallPoint(x0-W1,y0-L-width);
		addWallPoint(x0-W1,y0-L);
		addWallPoint(x0-W2,y0+L);
		addWallPoint(x0+W2,y0+L);
		addWallPoint(x0+W2,y0+L+width);
		addWallPoint(x0-W2,y0+L+width);
		addWallPoint(x0-W2,y0+L); // create particles
		for (int k = 0; k<20; k++) {
			addParticle(x0,y0+L+width/2,true);
			addParticle(x0,y0-L-width/2,false);
		}
	}
	public void cup() {
		clearWalls();
		clearParticles();
		resistance = 0.1;
		// create a cup (Faraday cup)
		double x0 = minimum+((maximum -minimum)/2);
		double y0 = minimum+((maximum -minimum)/2);
		// Adjacent corners of this plate are 2*w1 = 10 apart, exactly wallMinDistance.
		// addWallPoint rejects only distances strictly below that, so the corners are kept.
		double w1 = (maximum-minimum)/40; // size of charging plate
		double L = (maximum -minimum)/3; // height (vertical position) of charging plate
		addWallPoint((x0-w1),(y0+L-w1)); // pin bottom // charging plate
		addWallPoint((x0+w1),(y0+L-w1));
		addWallPoint((x0+w1),(y0+L+w1));
		addWallPoint((x0-w1),(y0+L+w1));
		addWallPoint((x0-w1),(y0+L-w1)); // pin end // cup
		double w2 = (maximum -minimum)/6; // radius of opening
		double width = (maximum -minimum)/16; // thickness of walls (so they are fat enough)
		double h = (maximum -minimum)/2; // height of walls
		// The cup is one path traced around its U-shaped outline; the last point snaps to this
		// first one and closes it.
		addWallPoint(x0-w2,y0-L+h); // inside left wall
		addWallPoint(x0-w2-width,y0-L+h);
		addWallPoint(x0-w2-width,y0-L-width);
		addWallPoint(x0+w2+width,y0-L-width);
		addWallPoint(x0+w2+width,y0-L+h);
		addWallPoint(x0+w2,y0-L+h); // inside right wall
		addWallPoint(x0+w2,y0-L);
		addWallPoint(x0-w2,y0-L); // inside bottom
		addWallPoint(x0-w2,y0-L+h); // inside left wall (end) // create particles
		for (int k = 0; k<30; k++) {
			addParticle(x0,y0+L,true);
			addParticle(x0,y0-L-width/2,false);
		}
	}
	public void point_n_point2() {
		clearWalls();
		clearParticles();
		resistance = 0.1;
		// create a box
		double x0 = minimum+((maximum -minimum)/2);
		double y0 = minimum+((maximum -minimum)/2);
		double W = (maximum -minimum)/32;
		double H = (maximum -minimum)/32;
		double L = (maximum -minimum)/3;
		addWallPoint((x0-H),(y0+W+L));
		addWallPoint((x0+H),(y0+W+L));
		addWallPoint((x0+H),(y0-W+L));
		addWallPoint(x0-H,y0-W+L);
		addWallPoint(x0-H,y0+W+L);
		addWallPoint(x0-H,y0+H-L);
		addWallPoint(x0+H,y0+H-L);
		addWallPoint(x0+H,y0-H-L);
		addWallPoint(x0-H,y0-H-L);
		addWallPoint(x0-H,y0+H-L); // create particles
		for (int k = 0; k<20; k++) {
			addParticle(x0,y0+L,true);
			addParticle(x0,y0-L,false);
		} // create a conductor (that has sphere shape)
		// The angle step is 2π/11, so k = 0 and k = 11 land on the same point and the last one
		// snaps shut. Neighbouring points are about 11.3 apart (2*20*sin(π/11)), above the 10
		// minimum.
		int npoints = 12;
		double l = (maximum -minimum)/10;
		for (int k = 0; k<npoints; k++) {
			double ang = k*2*Math.PI/(npoints-1);
			addWallPoint((x0+(l*Math.cos(ang))),(y0+(l*Math.sin(ang))));
		}
		// The particles start inside the ring, a quarter radius either side of the centre.
		for (int k = 0; k<10; k++) {
			double xn = x0+(l/4);
			double yn = y0;
			addParticle(xn,yn,true);
			addParticle(x0-(l/4),yn,false);
		}
		//WARNING! points in a polygon must be connected to two adjancent points (to set them as one)
	}
	/**
	 * Combines par_plate's two plates with the same ring and inner particles as point_n_point2.
	 */
	public void par_plate_n_cond() {
		clearWalls();
		clearParticles();
		resistance = 0.1;
		// create 2 parallel plates and a conductor
		double x0 = minimum+((maximum -minimum)/2);
		double y0 = minimum+((maximum -minimum)/2);
		double W1 = (maximum -minimum)/3;
		double W2 = (maximum -minimum)/3;
		double width = (maximum -minimum)/16;
		double L = (maximum -minimum)/8;
		addWallPoint(x0-W1,y0-L);
		addWallPoint(x0+W1,y0-L);
		addWallPoint(x0+W1,y0-L-width);
		addWallPoint(x0-W1,y0-L-width);
		addWallPoint(x0-W1,y0-L);
		addWallPoint(x0-W2,y0+L);
		addWallPoint(x0+W2,y0+L);
		addWallPoint(x0+W2,y0+L+width);
		addWallPoint(x0-W2,y0+L+width);
		addWallPoint(x0-W2,y0+L); // create particles
		for (int k = 0; k<20; k++) {
			addParticle(x0,y0+L+width/2,true);
			addParticle(x0,y0-L-width/2,false);
		} // create a conductor (that has sphere shape)
		int npoints = 12;
		double l = (maximum -minimum)/10;
		for (int k = 0; k<npoints; k++) {
			double ang = k*2*Math.PI/(npoints-1);
			addWallPoint((x0+(l*Math.cos(ang))),(y0+(l*Math.sin(ang))));
		}
		for (int k = 0; k<10; k++) {
			double xn = x0+(l/4);
			double yn = y0;
			addParticle(xn,yn,true);
			addParticle(x0-(l/4),yn,false);
		}
	}
	// User-defined methods
	public void addElements() { // when clicking with the mouse
		// Only the first enabled mode acts, in the order positive, negative, wall. Each click
		// stacks howMany particles on one point.
		if (addPositive) {
			for (int i = 0; i<howMany; i++) {
				addParticle(newX,newY,true);
			}
		} else if (addNegative) {
			for (int i = 0; i<howMany; i++) {
				addParticle(newX,newY,false);
			}
		} else if (addWall) {
			addWallPoint(newX,newY);
		}
	}
	/**
	 * Adds wall points only, so dragging traces a path. Points closer than wallMinDistance to the
	 * previous point are dropped.
	 */
	public void addWalls() {
		if (addWall) {
			addWallPoint(newX,newY);
		}
	}
	public void showField() {
		computeField(newX,newY);
	}
	// Application-specific
	private void addParticle(double x_i,double y_i,boolean v) {
		if (numParticles>=maxParticles) {
			return;
		}
		int last = numParticles;
		x[last] = x_i;
		y[last] = y_i;
		vx[last] = (speed*(Math.random()-0.5));
		vy[last] = (speed*(Math.random()-0.5));
		if (v) {
			type[last] = 1;
			size[last] = ((maximum -minimum)/40.0);
			charge[last] = 1;
			color[last] = Color.blue;
		} else {
			type[last] = 10;
			size[last] = ((maximum -minimum)/50.0);
			charge[last] = -1;
			color[last] = Color.red;
		}
		visible[last] = true;
		showVel[last] = showSpeeds;
		numParticles++;
	}
	// --------------------------------------------------------
	// Walls
	// --------------------------------------------------------
	void checkWallsIntersection(int idParticle,double deltaT,int ignore) {
		int wallToCross = -1;
		int in = -1;
		double xa = xPrev[idParticle];
		double ya = yPrev[idParticle];
		double xb = x[idParticle];
		double yb = y[idParticle];
		double xi = 0;
		double yi = 0;
		double delta = 0;
		double ti = 1e10;
		// even if several walls are crossed, only the first of them is considered
		for (int iWall = 0;iWall<wallNumPoints;iWall++) {
			in = wallConnectedTo[iWall];
			if (in>=0&&iWall!=ignore) {
				// delta is the line function at the end point, and it is zero on the line. The
				// path crosses the infinite line only when the start gives the opposite sign.
				// Equal signs, or an end point exactly on the line, skip the segment.
				delta = ((wallDy[iWall]*xb)-(wallDx[iWall]*yb))+wallC[iWall];
				if (delta!=0.0) {
					if ((delta>0)?(((wallDy[iWall]*xa)-(wallDx[iWall]*ya))+wallC[iWall]>0):(((wallDy[iWall]*xa)-(wallDx[iWall]*ya))+wallC[iWall]<0))
						continue;
					double vex = ((xb-xa)/deltaT);
					double vey = ((yb-ya)/deltaT);
					// Solves for the time at which a + t*v meets the line, with v = (b-a)/deltaT.
					// Example: segment (0,0)-(10,0) has wallDx 10, wallDy 0 and wallC 0. A move
					// from (5,1) to (5,-1) in 0.1 gives v = (0,-20), t = 10/200 = 0.05, and a
					// crossing at (5,0).
					double t_i = -(((wallDy[iWall]*xa)-(wallDx[iWall]*ya))+wallC[iWall])/((wallDy[iWall]*vex)-(wallDx[iWall]*vey));
					double xCross = xa+(t_i*vex);
					double yCross = ya+(t_i*vey);
					// check if intercept point is inside the wall (interval for t_i has been addressed if f(xa)*f(xb)<0)
					if (!(((wallX[iWall]-xCross)*(wallX[in]-xCross)+(wallY[iWall]-yCross)*(wallY[in]-yCross))>0)) {
						if (t_i<ti) {
							wallToCross = iWall;
							ti = t_i;
							xi = xCross;
							yi = yCross;
						} // only the first wall is considered
					}
				} // else, walls are parallel
			}
		}
		if (wallToCross<0) { // did not intersect a wall
			// Rewrites x and y with their own values, so the position does not change.
			x[idParticle] = xb;
			y[idParticle] = yb;
			return;
		} else { // handle the reflection of the particle
			int iWall = wallToCross; // position of the particle at the time of the intersection
			// beta is how far along the normal (wallDy, -wallDx) the end point must move to reach
			// the line; moving twice that mirrors it. In the example, delta = 10 at (5,-1), so
			// beta = -0.1 and the point lands at (5,1).
			delta = ((wallDy[iWall]*xb)-(wallDx[iWall]*yb))+wallC[iWall];
			double beta = (-delta)/wallR2[iWall];
			// The crossing becomes the new start, so the recursive call tests only the rest of the
			// path.
			xPrev[idParticle] = xi;
			yPrev[idParticle] = yi;
			x[idParticle] = xb+(2*wallDy[iWall]*beta);
			y[idParticle] = yb-(2*wallDx[iWall]*beta); // calculate the time remaining in the interval
			deltaT = deltaT-ti; // change the velocity (second term of grad(R2)=(wallDy-0) )
			// Subtracts the normal velocity component twice, reduced by absorption. For v =
			// (0,-20) on that segment, beta = 200/100 = 2 and vy becomes -20 + 40 = 20.
			beta = ((vx[idParticle]*wallDy[iWall])-(vy[idParticle]*wallDx[iWall]))/wallR2[iWall];
			vx[idParticle] = vx[idParticle]-(2*(1.0-wallAbsortion)*beta*wallDy[iWall]);
			vy[idParticle] = vy[idParticle]-(-2*(1.0-wallAbsortion)*beta*wallDx[iWall]);
			// Ignoring the wall just hit keeps it from being found again at the crossing point.
			// The recursion ends once a pass finds no crossing.
			checkWallsIntersection(idParticle,deltaT,iWall);
		}
	} // end of function
	void addWallPoint(double x,double y) {
		if (wallNumPoints>=wallMaxPoints) {
			return;
		}
		// Points within snapping range of an existing point take that point's exact coordinates.
		// Unless a new path was requested, the previous point is linked to the new one and its
		// segment data is computed.
		if (wallNumPoints>0&&(Math.abs(wallX[wallNumPoints-1]-x)+Math.abs(wallY[wallNumPoints-1]-y))<wallMinDistance) {
			return; // do not add a wall point too close to the previous one
		}
		int oldPoint = getWallPoint(x,y);
		if (oldPoint>=0) {
			x = wallX[oldPoint];
			y = wallY[oldPoint];
		} // use the wall point if it already exist
		wallNumPoints++;
		int last = wallNumPoints-1;
		wallX[last] = x;
		wallY[last] = y;
		wallConnectedTo[last] = -1;
		if (last>0&&!wallStartNewOne) {
			wallConnectedTo[last-1] = last;
			setWall(last-1);
		} // if the new point has been placed over an existing wall point, the start a new path
		// Snapping ends the path, so after an outline closes on its first point, the next point
		// starts on its own.
		wallStartNewOne = (oldPoint>=0);
	}
	/**
	 * Marks the point visible and, if it is linked, stores what checkWallsIntersection needs.
	 * wallC = yP*xQ - xP*yQ makes the line function vanish at both P and Q.
	 */
	void setWall(int nPoint) {
		int nPoint1 = wallConnectedTo[nPoint];
		wallVisible[nPoint] = true;
		if (nPoint1>=0) {
			wallDx[nPoint] = (wallX[nPoint1]-wallX[nPoint]);
			wallDy[nPoint] = (wallY[nPoint1]-wallY[nPoint]);
			wallC[nPoint] = ((wallY[nPoint]*wallX[nPoint1])-(wallX[nPoint]*wallY[nPoint1]));
			wallR2[nPoint] = (wallDx[nPoint]*wallDx[nPoint])+(wallDy[nPoint]*wallDy[nPoint]);
		}
	}
	/**
	 * Returns the index of the wall point nearest (x, y) within a Manhattan distance of
	 * (maximum-minimum)/50, which is 4 by default, or -1 if there is none. Both ends of each
	 * visible segment are checked, so a path's unmarked last point is found, but a lone point with
	 * no segment is not.
	 */
	int getWallPoint(double x,double y) {
		double d;
		double dmin = (maximum -minimum)/50;
		int wallPoint = -1;
		for (int i = 0;i<wallNumPoints;i++) {
			if (wallVisible[i]) {
				d = Math.abs(wallX[i]-x)+Math.abs(wallY[i]-y);
				if (d<dmin) {
					wallPoint = i;
					dmin = d;
				}
				if (wallConnectedTo[i]<0) {
					continue;
				}
				d = Math.abs(wallX[wallConnectedTo[i]]-x)+Math.abs(wallY[wallConnectedTo[i]]-y);
				if (d<dmin) {
					wallPoint = wallConnectedTo[i];
					dmin = d;
				}
			}
		}
		return wallPoint;
	}
	/**
	 * Writes the model's state through _saveState to the file named by filename; readFile loads it
	 * back with _readState.
	 */
	public void saveFile() {
		_saveState(filename);
	}
	public void readFile() {
		_readState(filename);
	}
	// ----------------------------------
	// Methods for the Control
	// ----------------------------------
	public void _method_for_Play_action() {
		_simulation.disableLoop();
		_play();
		_simulation.enableLoop();
	}
	public void _method_for_Pause_action() {
		_simulation.disableLoop();
		_pause();
		_simulation.enableLoop();
	}
	public void _method_for_Step_action() {
		_simulation.disableLoop();
		_step();
		_simulation.enableLoop();
	}
	public void _method_for_Reset_action() {
		_simulation.disableLoop();
		_reset();
		_simulation.enableLoop();
	}
	public void _method_for_Freeze_action() {
		_simulation.disableLoop();
    freeze();
		_simulation.enableLoop();
	}
	public void _method_for_Collapse_action() {
		_simulation.disableLoop();
    collapse();
		_simulation.enableLoop();
	}
	/**
	 * Contour, Checker and Surface share this body. It recomputes the grid if any potential
	 * display is on and resets the range otherwise.
	 */
	public void _method_for_Contour_action() {
		_simulation.disableLoop();
    computePotentialExtrema();
		_simulation.enableLoop();
	}
	/**
	 * VectorField and Field both call computeVectorField, which fills the grid only while
	 * showVectorField is true.
	 */
	public void _method_for_VectorField_action() {
		_simulation.disableLoop();
    computeVectorField();
		_simulation.enableLoop();
	}
	public void _method_for_Velocities_action() {
		_simulation.disableLoop();
    showVelocities();
		_simulation.enableLoop();
	}
	public void _method_for_Checker_action() {
		_simulation.disableLoop();
    computePotentialExtrema();
		_simulation.enableLoop();
	}
	public void _method_for_Surface_action() {
		_simulation.disableLoop();
    computePotentialExtrema();
		_simulation.enableLoop();
	}
	public void _method_for_for_2_points_action() {
		_simulation.disableLoop();
    point_n_point();
		_simulation.enableLoop();
	}
	public void _method_for_point_and_plate_action() {
		_simulation.disableLoop();
    point_n_plane();
		_simulation.enableLoop();
	}
	public void _method_for_parallel_plates_action() {
		_simulation.disableLoop();
    par_plate();
		_simulation.enableLoop();
	}
	public void _method_for_parallel_plates_2_action() {
		_simulation.disableLoop();
    par_plate2();
		_simulation.enableLoop();
	}
	public void _method_for_Faraday_cup_action() {
		_simulation.disableLoop();
    cup();
		_simulation.enableLoop();
	}
	public void _method_for__2_points_n_conductor_action() {
		_simulation.disableLoop();
    point_n_point2();
		_simulation.enableLoop();
	}
	public void _method_for_par_plates_n_cond_action() {
		_simulation.disableLoop();
    par_plate_n_cond();
		_simulation.enableLoop();
	}
	public void _method_for_Field_action() {
		_simulation.disableLoop();
    computeVectorField();
		_simulation.enableLoop();
	}
	public void _method_for_clearParts_action() {
		_simulation.disableLoop();
    clearParticles();
		_simulation.enableLoop();
	}
	public void _method_for_clearWalls_action() {
		_simulation.disableLoop();
    clearWalls();
		_simulation.enableLoop();
	}
	public void _method_for_Save_action() {
		_simulation.disableLoop();
    saveFile();
		_simulation.enableLoop();
	}
	public void _method_for_Read_action() {
		_simulation.disableLoop();
    readFile();
		_simulation.enableLoop();
	}
	public void _method_for_drawingPanel_dragaction() {
		_simulation.disableLoop();
    addWalls();
		_simulation.enableLoop();
	}
	public void _method_for_drawingPanel_action() {
		_simulation.disableLoop();
    addElements();
		_simulation.enableLoop();
	}
	// ----------------------------------
	// EJS native methods
	// ----------------------------------
	public synchronized void reset() {
		minimum = -100;
		maximum = 100;
		time = 0.0;
		deltaTime = 0.1;
		resistance = 0.05;
		K = 10.0;
		threshold = ((maximum -minimum)/100);
		Ex = 0;
		Ey = 0;
		resolution = 32;
		field = new double[resolution][resolution][5];
		for(int i=0;i<resolution;i++) {
			for(int j=0;j<resolution;j++) {
				for(int k=0;k<5;k++) {
					field[i][j][k] = 0;
				}
			}
		}
		potential = new double[resolution][resolution][3];
		for(int i=0;i<resolution;i++) {
			for(int j=0;j<resolution;j++) {
				for(int k=0;k<3;k++) {
					potential[i][j][k] = 0;
				}
			}
		}
		maxParticles = 500;
		numParticles = 0;
		speed = 10;
		type = new int[maxParticles];
		for(int i=0;i<maxParticles;i++) {
			type[i] = 1;
		}
		color = new Object[maxParticles];
		mass = new double[maxParticles];
		for(int i=0;i<maxParticles;i++) {
			mass[i] = 1;
		}
		charge = new double[maxParticles];
		for(int i=0;i<maxParticles;i++) {
			charge[i] = 1;
		}
		size = new double[maxParticles];
		for(int i=0;i<maxParticles;i++) {
			size[i] = 0.1;
		}
		visible = new boolean[maxParticles];
		for(int i=0;i<maxParticles;i++) {
			visible[i] = false;
		}
		showVel = new boolean[maxParticles];
		for(int i=0;i<maxParticles;i++) {
			showVel[i] = false;
		}
		x = new double[maxParticles];
		for(int i=0;i<maxParticles;i++) {
			x[i] = 0;
		}
		y = new double[maxParticles];
		for(int i=0;i<maxParticles;i++) {
			y[i] = 0;
		}
		vx = new double[maxParticles];
		for(int i=0;i<maxParticles;i++) {
			vx[i] = 10;
		}
		vy = new double[maxParticles];
		for(int i=0;i<maxParticles;i++) {
			vy[i] = 10;
		}
		xPrev = new double[maxParticles];
		for(int i=0;i<maxParticles;i++) {
			xPrev[i] = 0;
		}
		yPrev = new double[maxParticles];
		for(int i=0;i<maxParticles;i++) {
			yPrev[i] = 0;
		}
		wallMaxPoints = 500;
		wallNumPoints = 0;
		wallStartNewOne = true;
		wallPointSelected = -1;
		wallMinDistance = ((maximum -minimum)/20);
		wallAbsortion = 0;
		wallX = new double[wallMaxPoints];
		for(int i=0;i<wallMaxPoints;i++) {
			wallX[i] = 0;
		}
		wallY = new double[wallMaxPoints];
		for(int i=0;i<wallMaxPoints;i++) {
			wallY[i] = 0;
		}
		wallConnectedTo = new int[wallMaxPoints];
		for(int i=0;i<wallMaxPoints;i++) {
			wallConnectedTo[i] = -1;
		}
		wallVisible = new boolean[wallMaxPoints];
		for(int i=0;i<wallMaxPoints;i++) {
			wallVisible[i] = false;
		}
		wallDx = new double[wallMaxPoints];
		wallDy = new double[wallMaxPoints];
		wallC = new double[wallMaxPoints];
		wallR2 = new double[wallMaxPoints];
		addPositive = false;
		addNegative = false;
		addWall = false;
		showField = false;
		showVectorField = false;
		showPotential = false;
		showPotential3D = false;
		showCheckerPotential = false;
		potentialMinimum = 0;
		potentialMaximum = 0;
		newX = 73.7789203084833;
		newY = 39.4990366088632;
		howMany = 10;
		showSpeeds = false;
		filename = "particles.data";
		// Created last because its constructor sizes and fills the state from x, y, vx and vy and
		// reads deltaTime.
		_ODEi_evolution1 = new _ODE_evolution1();
	}
	public synchronized void initialize() {
		// The particles are seeded first, so that _resetSolvers copies the new values into the
		// solver state.
		_initialization1();
		_initialization2();
		_resetSolvers();
	}
	public synchronized void step() { // calling ODE's step() method
			// Bouncing works on the integrated positions, and friction then scales the bounced
			// velocities.
			_ODEi_evolution1.step(); // user-defined state evolution
			_evolution2(); // user-defined state evolution
			_evolution3();
	}
	public synchronized void update() {
// call custom methods
		_constraints1();
	}
	/**
	 * Drops the array references and the ODE helper. reset() must run again before step, update or
	 * any action that uses them.
	 */
	public void _freeMemory() {
		// Attempt to delete all objects for garbage collection
		field = null;
		potential = null;
		type = null;
		color = null;
		mass = null;
		charge = null;
		size = null;
		visible = null;
		showVel = null;
		x = null;
		y = null;
		vx = null;
		vy = null;
		xPrev = null;
		yPrev = null;
		wallX = null;
		wallY = null;
		wallConnectedTo = null;
		wallVisible = null;
		wallDx = null;
		wallDy = null;
		wallC = null;
		wallR2 = null;
		_ODEi_evolution1 = null;
		System.gc(); // Suggest a garbage collection
	}
} // end of class
