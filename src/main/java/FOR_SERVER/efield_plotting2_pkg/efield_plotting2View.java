/*
 * Connects a simulation model to its Swing user interface through the EJS control layer, moving
 * values in both directions by variable name. The constructor registers the simulation and the
 * model as named targets and builds every element. It then attaches one listener to each variable
 * that read(String) handles. propagateValues copies model fields into same-named control
 * variables, and read(String) copies one changed control variable back into the model field of
 * that name, clipping arrays to the model's length. Element properties refer to those variable
 * names and to model action methods as strings, and reset reapplies translated texts and literal
 * settings before the base reset.
 */
package FOR_SERVER.efield_plotting2_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlArrow;
import org.colos.ejs.library.control.displayejs.ControlArrowSet;
import org.colos.ejs.library.control.displayejs.ControlParticleSet;
import org.colos.ejs.library.control.displayejs.ControlVectorField3D;
import org.colos.ejs.library.control.drawables.ControlContourPlot;
import org.colos.ejs.library.control.drawables.ControlGridPlot;
import org.colos.ejs.library.control.drawables.ControlSurfacePlot;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlDialog;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlNumberField;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlRadioButton;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.colos.ejs.library.control.swing.ControlTextField;
import org.opensourcephysics.display2d.ContourPlot;
import org.opensourcephysics.display2d.GridPlot;
import org.opensourcephysics.display2d.SurfacePlot;
import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.displayejs.InteractiveArrow;
import org.opensourcephysics.displayejs.VectorField3D;
import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

/**
 * This class is the view for the simulation. It creates the
 * control's user interface on the screen
 */
class efield_plotting2View extends EjsControl implements View {
  // Simulation variables
  private efield_plotting2Simulation _simulation = null;
  /**
   * Model whose public fields are the source for propagateValues and the destination for
   * read(String). The constructor sets it by casting _simulation.getModel(), so the simulation
   * must return this concrete type before any other method here can run.
   */
  private efield_plotting2 _model = null;

  // Control variables
  public  Component  mainFrame;
  /**
   * Each widget and drawable field from here down stays null until createControl runs. It then
   * holds the object cast from the element that addElement registered under the same name. reset
   * does not use these fields; it looks elements up by name through getElement.
   */
  public  JPanel  panel;
  public  JPanel  panelButtons;
  /**
   * Play and Step are enabled from _isPaused and Pause from _isPlaying, two values propagateValues
   * reads from the simulation's run state.
   */
  public  JButton  Play;
  public  JButton  Pause;
  public  JButton  Step;
  public  JButton  Reset;
  public  JButton  Freeze;
  public  JButton  Collapse;
  /**
   * Contour, VectorField, Checker and Surface are each bound to a boolean model variable that also
   * drives the visible property of a drawable. Velocities is bound to showSpeeds, which no
   * drawable reads.
   */
  public  JCheckBox  Contour;
  public  JCheckBox  VectorField;
  public  JCheckBox  Velocities;
  public  JCheckBox  Checker;
  public  JCheckBox  Surface;
  public  JLabel  Sample_Configurations;
  /**
   * The sample-configuration buttons from here to par_plates_n_cond only differ in label and in
   * the model action method they call.
   */
  public  JButton  for_2_points;
  public  JButton  point_and_plate;
  public  JButton  parallel_plates;
  public  JButton  parallel_plates_2;
  public  JButton  Faraday_cup;
  public  JButton  _2_points_n_conductor;
  public  JButton  par_plates_n_cond;
  public  JPanel  panelEast;
  public  JPanel  panelEastButtons;
  /**
   * fieldParticles shows numParticles read-only; fieldHowmany edits howMany.
   */
  public  JTextField  fieldParticles;
  public  JTextField  fieldHowmany;
  /**
   * These four radio buttons are bound to the booleans addPositive, addNegative, addWall and
   * showField.
   */
  public  JRadioButton  Positive;
  public  JRadioButton  Negative;
  public  JRadioButton  Wall;
  public  JRadioButton  Field;
  public  JButton  clearParts;
  public  JButton  clearWalls;
  public  JButton  Save;
  public  JButton  Read;
  public  JPanel  panelSouthEast;
  /**
   * sliderFriction edits resistance over 0.0 to 0.2; sliderWallAbsortion edits wallAbsortion over
   * 0.0 to 1.0.
   */
  public  JSlider  sliderFriction;
  public  JSlider  sliderWallAbsortion;
  public  JPanel  panelEastCenter;
  public  JPanel  panelFilename;
  public  JTextField  fieldFilename;
  /**
   * Main plotting area. Every drawable from contourPotencial to arrowField names it as parent.
   */
  public  DrawingPanel2D  drawingPanel;
  /**
   * Contour and checker plots both draw the potential array, over the fixed range potentialMinimum
   * to potentialMaximum.
   */
  public  ContourPlot  contourPotencial;
  public  GridPlot  checkerField;
  /**
   * Draws the three-level field array as arrows.
   */
  public  VectorField3D  vectorField;
  /**
   * particleSet, walls and arrowSet are element sets sized by a capacity variable, not by a
   * current count.
   */
  public  ElementSet  particleSet;
  public  ElementSet  walls;
  public  ElementSet  arrowSet;
  /**
   * A single arrow anchored at newX, newY whose components are Ex and Ey.
   */
  public  InteractiveArrow  arrowField;
  /**
   * Separate dialog holding drawingPanel2 and surfacePlot, shown while showPotential3D is true.
   */
  public  JDialog  dialogSurface;
  public  DrawingPanel2D  drawingPanel2;
  public  SurfacePlot  surfacePlot;

  /**
   * EjsControl method.
   */
  public void read() {}
  /**
   * EjsControl method.
   */
  @SuppressWarnings("unused")
  public void read(String _name) {
    // Tests _name against each variable name in turn as independent ifs. The whole chain is always
    // checked, but the names are distinct, so at most one branch assigns. Scalars are fetched with
    // the getter matching the model field's type and assigned directly. A name that matches
    // nothing leaves the model unchanged.
    if (("minimum").equals(_name))
      _model.minimum = getDouble("minimum");
    if (("maximum").equals(_name))
      _model.maximum = getDouble("maximum");
    if (("time").equals(_name))
      _model.time = getDouble("time");
    if (("deltaTime").equals(_name))
      _model.deltaTime = getDouble("deltaTime");
    if (("resistance").equals(_name))
      _model.resistance = getDouble("resistance");
    if (("K").equals(_name))
      _model.K = getDouble("K");
    if (("threshold").equals(_name))
      _model.threshold = getDouble("threshold");
    if (("Ex").equals(_name))
      _model.Ex = getDouble("Ex");
    if (("Ey").equals(_name))
      _model.Ey = getDouble("Ey");
    // resolution is the one numeric scalar here read with getInt apart from the particle and wall
    // counts, wallPointSelected and howMany.
    if (("resolution").equals(_name))
      _model.resolution = getInt("resolution");
    // Copies value by value into the model's existing field array rather than replacing it, so the
    // model keeps its own storage and its dimensions.
    if (("field").equals(_name)) {
      double[][][] _tmp = (double[][][]) getValue("field").getObject();
      // A null incoming value would fail at the length read, as there is no guard for it.
      int _n = _tmp.length;
      // Each level is clipped to the model's size. An incoming 60x60x2 grid into a 50x50x2 model
      // copies indices 0..49 on the first two levels and drops the rest. A 40x40x2 grid fills only
      // the 40x40 corner, and the other model cells keep their earlier values.
      if (_n>_model.field.length) _n = _model.field.length;
      for(int _i = 0; _i < _n; _i++) {
        // Rows are clipped one by one, so a ragged incoming array is accepted. _i is already below
        // the model's first dimension, so _model.field[_i] exists.
        int _m = _tmp[_i].length;
        if (_m>_model.field[_i].length) _m = _model.field[_i].length;
        for(int _j = 0; _j < _m; _j++) {
          int _p = _tmp[_i][_j].length;
          if (_p>_model.field[_i][_j].length) _p = _model.field[_i][_j].length;
          for(int _k = 0; _k < _p; _k++)
            _model.field[_i][_j][_k] =  _tmp[_i][_j][_k];
        }
      }
    }
    // Same three-level clipped copy as field, applied to the potential array that the contour,
    // checker and surface plots all read.
    if (("potential").equals(_name)) {
      double[][][] _tmp = (double[][][]) getValue("potential").getObject();
      int _n = _tmp.length;
      if (_n>_model.potential.length) _n = _model.potential.length;
      for(int _i = 0; _i < _n; _i++) {
        int _m = _tmp[_i].length;
        if (_m>_model.potential[_i].length) _m = _model.potential[_i].length;
        for(int _j = 0; _j < _m; _j++) {
          int _p = _tmp[_i][_j].length;
          if (_p>_model.potential[_i][_j].length) _p = _model.potential[_i][_j].length;
          for(int _k = 0; _k < _p; _k++)
            _model.potential[_i][_j][_k] =  _tmp[_i][_j][_k];
        }
      }
    }
    if (("maxParticles").equals(_name))
      _model.maxParticles = getInt("maxParticles");
    if (("numParticles").equals(_name))
      _model.numParticles = getInt("numParticles");
    if (("speed").equals(_name))
      _model.speed = getDouble("speed");
    if (("type").equals(_name)) {
      // One-dimensional arrays follow the same clipping. With an incoming length of 120 and a
      // model array of 100 the loop stops at 100. With 40 it copies 0..39, and entries 40..99 keep
      // their earlier values.
      int[] _tmp = (int[]) getValue("type").getObject();
      int _n = _tmp.length;
      if (_n>_model.type.length) _n = _model.type.length;
      for(int _i = 0; _i < _n; _i++)
        _model.type[_i] =  _tmp[_i];
    }
    if (("color").equals(_name)) {
      // Elements are copied as references into the model's Object array, so each model slot points
      // at the same object the control value holds.
      Object[] _tmp = (Object[]) getValue("color").getObject();
      int _n = _tmp.length;
      if (_n>_model.color.length) _n = _model.color.length;
      for(int _i = 0; _i < _n; _i++)
        _model.color[_i] =  _tmp[_i];
    }
    if (("mass").equals(_name)) {
      double[] _tmp = (double[]) getValue("mass").getObject();
      int _n = _tmp.length;
      if (_n>_model.mass.length) _n = _model.mass.length;
      for(int _i = 0; _i < _n; _i++)
        _model.mass[_i] =  _tmp[_i];
    }
    if (("charge").equals(_name)) {
      double[] _tmp = (double[]) getValue("charge").getObject();
      int _n = _tmp.length;
      if (_n>_model.charge.length) _n = _model.charge.length;
      for(int _i = 0; _i < _n; _i++)
        _model.charge[_i] =  _tmp[_i];
    }
    if (("size").equals(_name)) {
      double[] _tmp = (double[]) getValue("size").getObject();
      int _n = _tmp.length;
      if (_n>_model.size.length) _n = _model.size.length;
      for(int _i = 0; _i < _n; _i++)
        _model.size[_i] =  _tmp[_i];
    }
    if (("visible").equals(_name)) {
      // Per-particle visibility flags, read by particleSet through its visible property.
      boolean[] _tmp = (boolean[]) getValue("visible").getObject();
      int _n = _tmp.length;
      if (_n>_model.visible.length) _n = _model.visible.length;
      for(int _i = 0; _i < _n; _i++)
        _model.visible[_i] =  _tmp[_i];
    }
    if (("showVel").equals(_name)) {
      // Per-particle flags that decide which velocity arrows in arrowSet are visible.
      boolean[] _tmp = (boolean[]) getValue("showVel").getObject();
      int _n = _tmp.length;
      if (_n>_model.showVel.length) _n = _model.showVel.length;
      for(int _i = 0; _i < _n; _i++)
        _model.showVel[_i] =  _tmp[_i];
    }
    if (("x").equals(_name)) {
      // x and y are the positions shared by particleSet and by the tails of the arrowSet velocity
      // arrows.
      double[] _tmp = (double[]) getValue("x").getObject();
      int _n = _tmp.length;
      if (_n>_model.x.length) _n = _model.x.length;
      for(int _i = 0; _i < _n; _i++)
        _model.x[_i] =  _tmp[_i];
    }
    if (("y").equals(_name)) {
      double[] _tmp = (double[]) getValue("y").getObject();
      int _n = _tmp.length;
      if (_n>_model.y.length) _n = _model.y.length;
      for(int _i = 0; _i < _n; _i++)
        _model.y[_i] =  _tmp[_i];
    }
    if (("vx").equals(_name)) {
      // vx and vy are drawn as the velocity arrow extents in arrowSet, scaled by 5.
      double[] _tmp = (double[]) getValue("vx").getObject();
      int _n = _tmp.length;
      if (_n>_model.vx.length) _n = _model.vx.length;
      for(int _i = 0; _i < _n; _i++)
        _model.vx[_i] =  _tmp[_i];
    }
    if (("vy").equals(_name)) {
      double[] _tmp = (double[]) getValue("vy").getObject();
      int _n = _tmp.length;
      if (_n>_model.vy.length) _n = _model.vy.length;
      for(int _i = 0; _i < _n; _i++)
        _model.vy[_i] =  _tmp[_i];
    }
    if (("xPrev").equals(_name)) {
      double[] _tmp = (double[]) getValue("xPrev").getObject();
      int _n = _tmp.length;
      if (_n>_model.xPrev.length) _n = _model.xPrev.length;
      for(int _i = 0; _i < _n; _i++)
        _model.xPrev[_i] =  _tmp[_i];
    }
    if (("yPrev").equals(_name)) {
      double[] _tmp = (double[]) getValue("yPrev").getObject();
      int _n = _tmp.length;
      if (_n>_model.yPrev.length) _n = _model.yPrev.length;
      for(int _i = 0; _i < _n; _i++)
        _model.yPrev[_i] =  _tmp[_i];
    }
    if (("wallMaxPoints").equals(_name))
      _model.wallMaxPoints = getInt("wallMaxPoints");
    if (("wallNumPoints").equals(_name))
      _model.wallNumPoints = getInt("wallNumPoints");
    // A single boolean, read with getBoolean like the other flags further down.
    if (("wallStartNewOne").equals(_name))
      _model.wallStartNewOne = getBoolean("wallStartNewOne");
    if (("wallPointSelected").equals(_name))
      _model.wallPointSelected = getInt("wallPointSelected");
    if (("wallMinDistance").equals(_name))
      _model.wallMinDistance = getDouble("wallMinDistance");
    if (("wallAbsortion").equals(_name))
      _model.wallAbsortion = getDouble("wallAbsortion");
    if (("wallX").equals(_name)) {
      // wallX, wallY, wallDx and wallDy give the position and extent of each wall segment drawn by
      // the walls set.
      double[] _tmp = (double[]) getValue("wallX").getObject();
      int _n = _tmp.length;
      if (_n>_model.wallX.length) _n = _model.wallX.length;
      for(int _i = 0; _i < _n; _i++)
        _model.wallX[_i] =  _tmp[_i];
    }
    if (("wallY").equals(_name)) {
      double[] _tmp = (double[]) getValue("wallY").getObject();
      int _n = _tmp.length;
      if (_n>_model.wallY.length) _n = _model.wallY.length;
      for(int _i = 0; _i < _n; _i++)
        _model.wallY[_i] =  _tmp[_i];
    }
    if (("wallConnectedTo").equals(_name)) {
      // Integer array copied with the same clipping rule as the double arrays.
      int[] _tmp = (int[]) getValue("wallConnectedTo").getObject();
      int _n = _tmp.length;
      if (_n>_model.wallConnectedTo.length) _n = _model.wallConnectedTo.length;
      for(int _i = 0; _i < _n; _i++)
        _model.wallConnectedTo[_i] =  _tmp[_i];
    }
    if (("wallVisible").equals(_name)) {
      boolean[] _tmp = (boolean[]) getValue("wallVisible").getObject();
      int _n = _tmp.length;
      if (_n>_model.wallVisible.length) _n = _model.wallVisible.length;
      for(int _i = 0; _i < _n; _i++)
        _model.wallVisible[_i] =  _tmp[_i];
    }
    if (("wallDx").equals(_name)) {
      double[] _tmp = (double[]) getValue("wallDx").getObject();
      int _n = _tmp.length;
      if (_n>_model.wallDx.length) _n = _model.wallDx.length;
      for(int _i = 0; _i < _n; _i++)
        _model.wallDx[_i] =  _tmp[_i];
    }
    if (("wallDy").equals(_name)) {
      double[] _tmp = (double[]) getValue("wallDy").getObject();
      int _n = _tmp.length;
      if (_n>_model.wallDy.length) _n = _model.wallDy.length;
      for(int _i = 0; _i < _n; _i++)
        _model.wallDy[_i] =  _tmp[_i];
    }
    if (("wallC").equals(_name)) {
      double[] _tmp = (double[]) getValue("wallC").getObject();
      int _n = _tmp.length;
      if (_n>_model.wallC.length) _n = _model.wallC.length;
      for(int _i = 0; _i < _n; _i++)
        _model.wallC[_i] =  _tmp[_i];
    }
    if (("wallR2").equals(_name)) {
      double[] _tmp = (double[]) getValue("wallR2").getObject();
      int _n = _tmp.length;
      if (_n>_model.wallR2.length) _n = _model.wallR2.length;
      for(int _i = 0; _i < _n; _i++)
        _model.wallR2[_i] =  _tmp[_i];
    }
    // The three add flags are written by the Positive, Negative and Wall radio buttons.
    if (("addPositive").equals(_name))
      _model.addPositive = getBoolean("addPositive");
    if (("addNegative").equals(_name))
      _model.addNegative = getBoolean("addNegative");
    if (("addWall").equals(_name))
      _model.addWall = getBoolean("addWall");
    if (("showField").equals(_name))
      _model.showField = getBoolean("showField");
    if (("showVectorField").equals(_name))
      _model.showVectorField = getBoolean("showVectorField");
    if (("showPotential").equals(_name))
      _model.showPotential = getBoolean("showPotential");
    if (("showPotential3D").equals(_name))
      _model.showPotential3D = getBoolean("showPotential3D");
    if (("showCheckerPotential").equals(_name))
      _model.showCheckerPotential = getBoolean("showCheckerPotential");
    if (("potentialMinimum").equals(_name))
      _model.potentialMinimum = getDouble("potentialMinimum");
    if (("potentialMaximum").equals(_name))
      _model.potentialMaximum = getDouble("potentialMaximum");
    // newX and newY are bound to the drawing panel's x and y, and also anchor arrowField.
    if (("newX").equals(_name))
      _model.newX = getDouble("newX");
    if (("newY").equals(_name))
      _model.newY = getDouble("newY");
    if (("howMany").equals(_name))
      _model.howMany = getInt("howMany");
    if (("showSpeeds").equals(_name))
      _model.showSpeeds = getBoolean("showSpeeds");
    // String value from fieldFilename, assigned directly to the model field.
    if (("filename").equals(_name))
      _model.filename = getString("filename");
  }

  /**
   * EjsControl method.
   */
  public void propagateValues() {
    // _isPlaying and _isPaused are not model fields. They are read from the simulation, and the
    // Play, Pause and Step buttons use them for their enabled state.
    setValue("_isPlaying", _simulation.isPlaying());
    setValue("_isPaused", _simulation.isPaused());
    // Every other value is pushed under the same name read(String) uses, so each control variable
    // maps to exactly one model field. Array fields are passed as the model's own array
    // references.
    setValue("minimum", _model.minimum);
    setValue("maximum", _model.maximum);
    setValue("time", _model.time);
    setValue("deltaTime", _model.deltaTime);
    setValue("resistance", _model.resistance);
    setValue("K", _model.K);
    setValue("threshold", _model.threshold);
    setValue("Ex", _model.Ex);
    setValue("Ey", _model.Ey);
    setValue("resolution", _model.resolution);
    setValue("field", _model.field);
    setValue("potential", _model.potential);
    setValue("maxParticles", _model.maxParticles);
    setValue("numParticles", _model.numParticles);
    setValue("speed", _model.speed);
    setValue("type", _model.type);
    setValue("color", _model.color);
    setValue("mass", _model.mass);
    setValue("charge", _model.charge);
    setValue("size", _model.size);
    setValue("visible", _model.visible);
    setValue("showVel", _model.showVel);
    setValue("x", _model.x);
    setValue("y", _model.y);
    setValue("vx", _model.vx);
    setValue("vy", _model.vy);
    setValue("xPrev", _model.xPrev);
    setValue("yPrev", _model.yPrev);
    setValue("wallMaxPoints", _model.wallMaxPoints);
    setValue("wallNumPoints", _model.wallNumPoints);
    setValue("wallStartNewOne", _model.wallStartNewOne);
    setValue("wallPointSelected", _model.wallPointSelected);
    setValue("wallMinDistance", _model.wallMinDistance);
    setValue("wallAbsortion", _model.wallAbsortion);
    setValue("wallX", _model.wallX);
    setValue("wallY", _model.wallY);
    setValue("wallConnectedTo", _model.wallConnectedTo);
    setValue("wallVisible", _model.wallVisible);
    setValue("wallDx", _model.wallDx);
    setValue("wallDy", _model.wallDy);
    setValue("wallC", _model.wallC);
    setValue("wallR2", _model.wallR2);
    setValue("addPositive", _model.addPositive);
    setValue("addNegative", _model.addNegative);
    setValue("addWall", _model.addWall);
    setValue("showField", _model.showField);
    setValue("showVectorField", _model.showVectorField);
    setValue("showPotential", _model.showPotential);
    setValue("showPotential3D", _model.showPotential3D);
    setValue("showCheckerPotential", _model.showCheckerPotential);
    setValue("potentialMinimum", _model.potentialMinimum);
    setValue("potentialMaximum", _model.potentialMaximum);
    setValue("newX", _model.newX);
    setValue("newY", _model.newY);
    setValue("howMany", _model.howMany);
    setValue("showSpeeds", _model.showSpeeds);
    setValue("filename", _model.filename);
 }

  /**
   * EjsControl method. Creates the GUI elements
   */
  private void createControl() {
    // Frames and top level components
    addElement(new ControlFrame() , "_TOP_SECRET_")
      .setProperty("waitForReset", "true")
      .setProperty("visible", "false")
      .setProperty("background", "green")
      .setProperty("size", "100,100");
    // Elements are built in order with addElement, each under a name and with string properties.
    // An element joins a container through its parent name, and each container is added before the
    // elements that name it. Quoted names such as showPotential or _isPaused refer to control
    // variables set in propagateValues. Action strings call methods on the _model target
    // registered in the constructor. Before this, a hidden 100x100 frame named _TOP_SECRET_ is
    // registered, and no element uses it as parent. mainFrame uses a border layout with panel
    // west, panelEast east and drawingPanel in the center, and calls _model._onExit() on exit.
    mainFrame = (Component)
      addElement(new ControlFrame() , "mainFrame")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("exit", "true")
      .setProperty("onExit", "_model._onExit()")
      .setProperty("waitForReset", "true")
      .setProperty("title",_simulation.translateString("View.mainFrame.title", "\"Electric Field Plotting\""))
      .setProperty("layout", "border")
      .setProperty("visible", "true")
      .setProperty("size", _simulation.translateString("View.mainFrame.size", "\"771,553\"")).getObject();
    // West column of the main frame; its north region holds panelButtons.
    panel = (JPanel)
      addElement(new ControlPanel() , "panel")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("position", "west")
      .setProperty("parent", "mainFrame")
      .setProperty("layout", "border").getObject();
    // The grid:0,1,0,0 layout gives one column with as many rows as children. Controls appear top
    // to bottom in the order they are added below, from Play through par_plates_n_cond.
    panelButtons = (JPanel)
      addElement(new ControlPanel() , "panelButtons")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("position", "north")
      .setProperty("parent", "panel")
      .setProperty("layout", "grid:0,1,0,0").getObject();
    // Clickable only while _isPaused is true; the click runs the model's Play action method.
    Play = (JButton)
      addElement(new ControlButton() , "Play")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelButtons")
      .setProperty("text",_simulation.translateString("View.Play.text", "Play"))
      .setProperty("enabled", "_isPaused")
      .setProperty("action", "_model._method_for_Play_action()").getObject();
    // Enabled by _isPlaying, the opposite state from Play and Step.
    Pause = (JButton)
      addElement(new ControlButton() , "Pause")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelButtons")
      .setProperty("text",_simulation.translateString("View.Pause.text", "Pause"))
      .setProperty("enabled", "_isPlaying")
      .setProperty("action", "_model._method_for_Pause_action()").getObject();
    // Shares Play's enabled binding, so stepping is offered only while paused.
    Step = (JButton)
      addElement(new ControlButton() , "Step")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelButtons")
      .setProperty("text",_simulation.translateString("View.Step.text", "Step"))
      .setProperty("enabled", "_isPaused")
      .setProperty("action", "_model._method_for_Step_action()").getObject();
    // Reset, Freeze and Collapse have no enabled binding and stay clickable in both run states.
    Reset = (JButton)
      addElement(new ControlButton() , "Reset")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelButtons")
      .setProperty("text",_simulation.translateString("View.Reset.text", "Reset"))
      .setProperty("action", "_model._method_for_Reset_action()").getObject();
    Freeze = (JButton)
      addElement(new ControlButton() , "Freeze")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelButtons")
      .setProperty("text",_simulation.translateString("View.Freeze.text", "Freeze"))
      .setProperty("action", "_model._method_for_Freeze_action()").getObject();
    Collapse = (JButton)
      addElement(new ControlButton() , "Collapse")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelButtons")
      .setProperty("text",_simulation.translateString("View.Collapse.text", "Collapse"))
      .setProperty("action", "_model._method_for_Collapse_action()").getObject();
    // Bound to showPotential, the same variable that sets contourPotencial's visible property, so
    // toggling it shows or hides the contour plot. The action method runs as well.
    Contour = (JCheckBox)
      addElement(new ControlCheckBox() , "Contour")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelButtons")
      .setProperty("variable", "showPotential")
      .setProperty("text",_simulation.translateString("View.Contour.text", "Contour"))
      .setProperty("action", "_model._method_for_Contour_action()").getObject();
    // Bound to showVectorField, which drives vectorField's visibility.
    VectorField = (JCheckBox)
      addElement(new ControlCheckBox() , "VectorField")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelButtons")
      .setProperty("variable", "showVectorField")
      .setProperty("text",_simulation.translateString("View.VectorField.text", "Vector Field"))
      .setProperty("action", "_model._method_for_VectorField_action()").getObject();
    // Bound to showSpeeds. arrowSet reads its visibility from the per-particle showVel array, not
    // from showSpeeds directly.
    Velocities = (JCheckBox)
      addElement(new ControlCheckBox() , "Velocities")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelButtons")
      .setProperty("variable", "showSpeeds")
      .setProperty("text",_simulation.translateString("View.Velocities.text", "Velocities"))
      .setProperty("action", "_model._method_for_Velocities_action()").getObject();
    // Starts unselected. reset sets selected to false again, while the variable binding still ties
    // it to showCheckerPotential and checkerField's visibility.
    Checker = (JCheckBox)
      addElement(new ControlCheckBox() , "Checker")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelButtons")
      .setProperty("variable", "showCheckerPotential")
      .setProperty("selected", "false")
      .setProperty("text",_simulation.translateString("View.Checker.text", "Checker view"))
      .setProperty("action", "_model._method_for_Checker_action()").getObject();
    // showPotential3D drives both dialogSurface and surfacePlot visibility, so ticking this box
    // opens the surface dialog.
    Surface = (JCheckBox)
      addElement(new ControlCheckBox() , "Surface")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelButtons")
      .setProperty("variable", "showPotential3D")
      .setProperty("selected", "false")
      .setProperty("text",_simulation.translateString("View.Surface.text", "3D view"))
      .setProperty("action", "_model._method_for_Surface_action()").getObject();
    // Plain label above the sample-configuration buttons. Its text goes through translateString
    // like every caption here.
    Sample_Configurations = (JLabel)
      addElement(new ControlLabel() , "Sample_Configurations")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelButtons")
      .setProperty("text",_simulation.translateString("View.Sample_Configurations.text", "\"Sample_Configurations\"")).getObject();
    // Each sample button's action names a model method built from the element's own name. Renaming
    // an element without renaming the method string breaks the link.
    for_2_points = (JButton)
      addElement(new ControlButton() , "for_2_points")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelButtons")
      .setProperty("text",_simulation.translateString("View.for_2_points.text", "\"2 points\""))
      .setProperty("action", "_model._method_for_for_2_points_action()").getObject();
    point_and_plate = (JButton)
      addElement(new ControlButton() , "point_and_plate")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelButtons")
      .setProperty("text",_simulation.translateString("View.point_and_plate.text", "\"point and plate\""))
      .setProperty("action", "_model._method_for_point_and_plate_action()").getObject();
    parallel_plates = (JButton)
      addElement(new ControlButton() , "parallel_plates")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelButtons")
      .setProperty("text",_simulation.translateString("View.parallel_plates.text", "\"parallel plates\""))
      .setProperty("action", "_model._method_for_parallel_plates_action()").getObject();
    parallel_plates_2 = (JButton)
      addElement(new ControlButton() , "parallel_plates_2")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelButtons")
      .setProperty("text",_simulation.translateString("View.parallel_plates_2.text", "\"parallel plates 2\""))
      .setProperty("action", "_model._method_for_parallel_plates_2_action()").getObject();
    Faraday_cup = (JButton)
      addElement(new ControlButton() , "Faraday_cup")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelButtons")
      .setProperty("text",_simulation.translateString("View.Faraday_cup.text", "\"Faraday Cup\""))
      .setProperty("action", "_model._method_for_Faraday_cup_action()").getObject();
    _2_points_n_conductor = (JButton)
      addElement(new ControlButton() , "_2_points_n_conductor")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelButtons")
      .setProperty("text",_simulation.translateString("View._2_points_n_conductor.text", "\"2 points & conductor\""))
      .setProperty("action", "_model._method_for__2_points_n_conductor_action()").getObject();
    par_plates_n_cond = (JButton)
      addElement(new ControlButton() , "par_plates_n_cond")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelButtons")
      .setProperty("text",_simulation.translateString("View.par_plates_n_cond.text", "\"par. plates w/ conductor\""))
      .setProperty("action", "_model._method_for_par_plates_n_cond_action()").getObject();
    // East column of the main frame, split into north buttons, center filename area and south
    // sliders.
    panelEast = (JPanel)
      addElement(new ControlPanel() , "panelEast")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("position", "east")
      .setProperty("parent", "mainFrame")
      .setProperty("layout", "border").getObject();
    // The grid:0,2,0,0 layout fills two columns row by row. The ten children below, fieldParticles
    // through Read, form five rows in the order added.
    panelEastButtons = (JPanel)
      addElement(new ControlPanel() , "panelEastButtons")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("position", "north")
      .setProperty("parent", "panelEast")
      .setProperty("layout", "grid:0,2,0,0").getObject();
    // Shows numParticles through the pattern "Particles = 0", an integer with a text prefix.
    // Editing is off, so the field is display only.
    fieldParticles = (JTextField)
      addElement(new ControlNumberField() , "fieldParticles")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelEastButtons")
      .setProperty("variable", "numParticles")
      .setProperty("format",_simulation.translateString("View.fieldParticles.format", "Particles = 0"))
      .setProperty("editable", "false").getObject();
    // Editable field bound to howMany, shown through the pattern "Add 0".
    fieldHowmany = (JTextField)
      addElement(new ControlNumberField() , "fieldHowmany")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelEastButtons")
      .setProperty("variable", "howMany")
      .setProperty("format",_simulation.translateString("View.fieldHowmany.format", "Add 0")).getObject();
    // Bound to addPositive. The position property is set here although the parent uses a grid
    // layout.
    Positive = (JRadioButton)
      addElement(new ControlRadioButton() , "Positive")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("position", "center")
      .setProperty("parent", "panelEastButtons")
      .setProperty("variable", "addPositive")
      .setProperty("text",_simulation.translateString("View.Positive.text", "Positive"))
      .setProperty("mnemonic",_simulation.translateString("View.Positive.mnemonic", "P")).getObject();
    Negative = (JRadioButton)
      addElement(new ControlRadioButton() , "Negative")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelEastButtons")
      .setProperty("variable", "addNegative")
      .setProperty("text",_simulation.translateString("View.Negative.text", "Negative"))
      .setProperty("mnemonic",_simulation.translateString("View.Negative.mnemonic", "N")).getObject();
    Wall = (JRadioButton)
      addElement(new ControlRadioButton() , "Wall")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelEastButtons")
      .setProperty("variable", "addWall")
      .setProperty("text",_simulation.translateString("View.Wall.text", "Build Wall"))
      .setProperty("mnemonic",_simulation.translateString("View.Wall.mnemonic", "W")).getObject();
    // Bound to showField, which also sets arrowField's visibility. This is the only radio button
    // with an action method.
    Field = (JRadioButton)
      addElement(new ControlRadioButton() , "Field")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelEastButtons")
      .setProperty("variable", "showField")
      .setProperty("text",_simulation.translateString("View.Field.text", "Show Field"))
      .setProperty("mnemonic",_simulation.translateString("View.Field.mnemonic", "F"))
      .setProperty("action", "_model._method_for_Field_action()").getObject();
    // clearParts and clearWalls call model methods and bind to no variable.
    clearParts = (JButton)
      addElement(new ControlButton() , "clearParts")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelEastButtons")
      .setProperty("text",_simulation.translateString("View.clearParts.text", "No Parts"))
      .setProperty("action", "_model._method_for_clearParts_action()").getObject();
    clearWalls = (JButton)
      addElement(new ControlButton() , "clearWalls")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelEastButtons")
      .setProperty("text",_simulation.translateString("View.clearWalls.text", "No Walls"))
      .setProperty("action", "_model._method_for_clearWalls_action()").getObject();
    Save = (JButton)
      addElement(new ControlButton() , "Save")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelEastButtons")
      .setProperty("text",_simulation.translateString("View.Save.text", "Save"))
      .setProperty("action", "_model._method_for_Save_action()").getObject();
    Read = (JButton)
      addElement(new ControlButton() , "Read")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelEastButtons")
      .setProperty("text",_simulation.translateString("View.Read.text", "Read"))
      .setProperty("action", "_model._method_for_Read_action()").getObject();
    // South area of panelEast, a single column holding the two sliders.
    panelSouthEast = (JPanel)
      addElement(new ControlPanel() , "panelSouthEast")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("position", "south")
      .setProperty("parent", "panelEast")
      .setProperty("layout", "grid:0,1,0,0").getObject();
    // Writes resistance over 0.0 to 0.2 with 9 tick marks. The display pattern "Res = 0.000" shows
    // three decimals, and the preferred size is 150 by 70.
    sliderFriction = (JSlider)
      addElement(new ControlSlider() , "sliderFriction")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelSouthEast")
      .setProperty("variable", "resistance")
      .setProperty("minimum", "0.0")
      .setProperty("maximum", "0.2")
      .setProperty("format",_simulation.translateString("View.sliderFriction.format", "Res = 0.000"))
      .setProperty("ticks", "9")
      .setProperty("ticksFormat",_simulation.translateString("View.sliderFriction.ticksFormat", "0.##"))
      .setProperty("size",_simulation.translateString("View.sliderFriction.size", "150,70")).getObject();
    // Writes wallAbsortion over 0.0 to 1.0, shown with two decimals.
    sliderWallAbsortion = (JSlider)
      addElement(new ControlSlider() , "sliderWallAbsortion")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "panelSouthEast")
      .setProperty("variable", "wallAbsortion")
      .setProperty("minimum", "0.0")
      .setProperty("maximum", "1.0")
      .setProperty("format",_simulation.translateString("View.sliderWallAbsortion.format", "Wall Absortion = 0.00"))
      .setProperty("ticks", "9")
      .setProperty("ticksFormat",_simulation.translateString("View.sliderWallAbsortion.ticksFormat", "0.#")).getObject();
    // Center of panelEast; its north area holds panelFilename.
    panelEastCenter = (JPanel)
      addElement(new ControlPanel() , "panelEastCenter")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("position", "center")
      .setProperty("parent", "panelEast")
      .setProperty("layout", "border").getObject();
    panelFilename = (JPanel)
      addElement(new ControlPanel() , "panelFilename")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("position", "north")
      .setProperty("parent", "panelEastCenter")
      .setProperty("layout", "border").getObject();
    // Text field bound to filename with a 14-point plain Dialog font, filling the center of
    // panelFilename.
    fieldFilename = (JTextField)
      addElement(new ControlTextField() , "fieldFilename")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("position", "center")
      .setProperty("parent", "panelFilename")
      .setProperty("variable", "filename")
      .setProperty("font", "Dialog,PLAIN,14").getObject();
    // Autoscale is off, and both axes use minimum and maximum, so the plotted world is a square.
    // For example minimum -1 and maximum 1 give a 2 by 2 area. Mouse coordinates go to newX and
    // newY before the action or drag action method runs.
    drawingPanel = (DrawingPanel2D)
      addElement(new ControlDrawingPanel() , "drawingPanel")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("position", "center")
      .setProperty("parent", "mainFrame")
      .setProperty("autoscaleX", "false")
      .setProperty("autoscaleY", "false")
      .setProperty("minimumX", "minimum")
      .setProperty("maximumX", "maximum")
      .setProperty("minimumY", "minimum")
      .setProperty("maximumY", "maximum")
      .setProperty("x", "newX")
      .setProperty("y", "newY")
      .setProperty("dragaction", "_model._method_for_drawingPanel_dragaction()")
      .setProperty("action", "_model._method_for_drawingPanel_action()").getObject();
    // Draws potential as 21 grayscale contour levels with a grid, over the fixed range
    // potentialMinimum to potentialMaximum. It is visible while showPotential is true.
    contourPotencial = (ContourPlot)
      addElement(new ControlContourPlot() , "contourPotencial")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "drawingPanel")
      .setProperty("data", "potential")
      .setProperty("autoscaleZ", "false")
      .setProperty("minimumZ", "potentialMinimum")
      .setProperty("maximumZ", "potentialMaximum")
      .setProperty("levels", "21")
      .setProperty("colormode", "GRAYSCALE")
      .setProperty("showgrid", "true")
      .setProperty("visible", "showPotential").getObject();
    // Same potential data and range as the contour plot, drawn as 21 color-spectrum cells. It is
    // visible while showCheckerPotential is true.
    checkerField = (GridPlot)
      addElement(new ControlGridPlot() , "checkerField")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "drawingPanel")
      .setProperty("data", "potential")
      .setProperty("minimumZ", "potentialMinimum")
      .setProperty("maximumZ", "potentialMaximum")
      .setProperty("levels", "21")
      .setProperty("colormode", "SPECTRUM")
      .setProperty("visible", "showCheckerPotential").getObject();
    // Draws the field array with its color scale fixed from 0 to 7 in 16 levels, from blue at the
    // low end to red at the high end, with zoom 5. It is visible while showVectorField is true.
    vectorField = (VectorField3D)
      addElement(new ControlVectorField3D() , "vectorField")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "drawingPanel")
      .setProperty("data", "field")
      .setProperty("autoscale", "false")
      .setProperty("minimum", "0")
      .setProperty("maximum", "7")
      .setProperty("zoom", "5")
      .setProperty("visible", "showVectorField")
      .setProperty("levels", "16")
      .setProperty("mincolor", "blue")
      .setProperty("maxcolor", "red").getObject();
    // Holds maxParticles elements, one per array slot, not numParticles. Which slots are shown
    // depends on the per-particle visible flags. Each element is a filled circle centered on x, y,
    // with width and height both taken from size.
    particleSet = (ElementSet)
      addElement(new ControlParticleSet() , "particleSet")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "drawingPanel")
      .setProperty("elementnumber", "maxParticles")
      .setProperty("x", "x")
      .setProperty("y", "y")
      .setProperty("sizex", "size")
      .setProperty("sizey", "size")
      .setProperty("visible", "visible")
      .setProperty("style", "FILLED_CIRCLE")
      .setProperty("elementposition", "CENTERED")
      .setProperty("color", "color").getObject();
    // Walls are drawn as black segments from wallX, wallY with extents wallDx, wallDy. There are
    // wallMaxPoints elements, with wallVisible choosing which ones show. enabled is false, so the
    // segments do not take mouse interaction.
    walls = (ElementSet)
      addElement(new ControlArrowSet() , "walls")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "drawingPanel")
      .setProperty("elementnumber", "wallMaxPoints")
      .setProperty("x", "wallX")
      .setProperty("y", "wallY")
      .setProperty("sizex", "wallDx")
      .setProperty("sizey", "wallDy")
      .setProperty("visible", "wallVisible")
      .setProperty("enabled", "false")
      .setProperty("style", "SEGMENT")
      .setProperty("color", "black").getObject();
    // One pink arrow per particle slot, starting at x, y with extents vx and vy scaled by 5.
    // Visibility comes from the showVel array.
    arrowSet = (ElementSet)
      addElement(new ControlArrowSet() , "arrowSet")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "drawingPanel")
      .setProperty("elementnumber", "maxParticles")
      .setProperty("x", "x")
      .setProperty("y", "y")
      .setProperty("sizex", "vx")
      .setProperty("sizey", "vy")
      .setProperty("scalex", "5.0")
      .setProperty("scaley", "5.0")
      .setProperty("visible", "showVel")
      .setProperty("style", "ARROW")
      .setProperty("color", "pink").getObject();
    // Arrow anchored at the clicked point newX, newY, with components Ex and Ey scaled by 20. It
    // is visible while showField is true and is not interactive.
    arrowField = (InteractiveArrow)
      addElement(new ControlArrow() , "arrowField")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "drawingPanel")
      .setProperty("x", "newX")
      .setProperty("y", "newY")
      .setProperty("sizex", "Ex")
      .setProperty("sizey", "Ey")
      .setProperty("scalex", "20.0")
      .setProperty("scaley", "20.0")
      .setProperty("visible", "showField")
      .setProperty("enabled", "false")
      .setProperty("style", "ARROW")
      .setProperty("color", "64,128,0").getObject();
    // The remaining elements, the surface dialog and its contents, are built in createControl50
    // after the main frame's tree.
    createControl50();
  }
  /**
   * Builds the separate potential-surface window. It is called only at the end of createControl,
   * after every element of the main frame exists.
   */
  private void createControl50() {
    // The dialog's visible property follows showPotential3D. It opens at 100,100 with a translated
    // size of 309 by 319.
    dialogSurface = (JDialog)
      addElement(new ControlDialog() , "dialogSurface")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("waitForReset", "true")
      .setProperty("title",_simulation.translateString("View.dialogSurface.title", "Potential Surface"))
      .setProperty("layout", "border")
      .setProperty("visible", "showPotential3D")
      .setProperty("location", "100,100")
      .setProperty("size",_simulation.translateString("View.dialogSurface.size", "309,319")).getObject();
    // Uses fixed bounds of -1.0 to 1.0 on both axes, independent of the minimum and maximum
    // variables used by the main panel.
    drawingPanel2 = (DrawingPanel2D)
      addElement(new ControlDrawingPanel() , "drawingPanel2")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("position", "center")
      .setProperty("parent", "dialogSurface")
      .setProperty("autoscaleX", "false")
      .setProperty("autoscaleY", "false")
      .setProperty("minimumX", "-1.0")
      .setProperty("maximumX", "1.0")
      .setProperty("minimumY", "-1.0")
      .setProperty("maximumY", "1.0").getObject();
    // Draws potential as a surface with z fixed to potentialMinimum to potentialMaximum. Its
    // visibility is also bound to showPotential3D.
    surfacePlot = (SurfacePlot)
      addElement(new ControlSurfacePlot() , "surfacePlot")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "drawingPanel2")
      .setProperty("data", "potential")
      .setProperty("autoscaleZ", "false")
      .setProperty("minimumZ", "potentialMinimum")
      .setProperty("maximumZ", "potentialMaximum")
      .setProperty("visible", "showPotential3D").getObject();
  }

  /**
   * EjsControl method.
   */
  public void reset() {
    // Looks each element up by name and reapplies its translated texts and many of its literal
    // settings. Properties bound to variables are left to propagateValues. super.reset() is called
    // last, after these settings are back in place. Some literals set at creation, such as the
    // frame size and the dialog location, are not repeated here.
    getElement("mainFrame")
      .setProperty("title",_simulation.translateString("View.mainFrame.title", "\"Electric Field Plotting\""))
      .setProperty("visible", "true");
    getElement("panel");
    getElement("panelButtons");
    getElement("Play")
      .setProperty("text",_simulation.translateString("View.Play.text", "Play"));
    getElement("Pause")
      .setProperty("text",_simulation.translateString("View.Pause.text", "Pause"));
    getElement("Step")
      .setProperty("text",_simulation.translateString("View.Step.text", "Step"));
    getElement("Reset")
      .setProperty("text",_simulation.translateString("View.Reset.text", "Reset"));
    getElement("Freeze")
      .setProperty("text",_simulation.translateString("View.Freeze.text", "Freeze"));
    getElement("Collapse")
      .setProperty("text",_simulation.translateString("View.Collapse.text", "Collapse"));
    getElement("Contour")
      .setProperty("text",_simulation.translateString("View.Contour.text", "Contour"));
    getElement("VectorField")
      .setProperty("text",_simulation.translateString("View.VectorField.text", "Vector Field"));
    getElement("Velocities")
      .setProperty("text",_simulation.translateString("View.Velocities.text", "Velocities"));
    // Checker and Surface are returned to unselected along with their captions.
    getElement("Checker")
      .setProperty("selected", "false")
      .setProperty("text",_simulation.translateString("View.Checker.text", "Checker view"));
    getElement("Surface")
      .setProperty("selected", "false")
      .setProperty("text",_simulation.translateString("View.Surface.text", "3D view"));
    getElement("Sample_Configurations")
      .setProperty("text",_simulation.translateString("View.Sample_Configurations.text", "\"Sample_Configurations\""));
    getElement("for_2_points")
      .setProperty("text",_simulation.translateString("View.for_2_points.text", "\"2 points\""));
    getElement("point_and_plate")
      .setProperty("text",_simulation.translateString("View.point_and_plate.text", "\"point and plate\""));
    getElement("parallel_plates")
      .setProperty("text",_simulation.translateString("View.parallel_plates.text", "\"parallel plates\""));
    getElement("parallel_plates_2")
      .setProperty("text",_simulation.translateString("View.parallel_plates_2.text", "\"parallel plates 2\""));
    getElement("Faraday_cup")
      .setProperty("text",_simulation.translateString("View.Faraday_cup.text", "\"Faraday Cup\""));
    getElement("_2_points_n_conductor")
      .setProperty("text",_simulation.translateString("View._2_points_n_conductor.text", "\"2 points & conductor\""));
    getElement("par_plates_n_cond")
      .setProperty("text",_simulation.translateString("View.par_plates_n_cond.text", "\"par. plates w/ conductor\""));
    getElement("panelEast");
    getElement("panelEastButtons");
    getElement("fieldParticles")
      .setProperty("format",_simulation.translateString("View.fieldParticles.format", "Particles = 0"))
      .setProperty("editable", "false");
    getElement("fieldHowmany")
      .setProperty("format",_simulation.translateString("View.fieldHowmany.format", "Add 0"));
    getElement("Positive")
      .setProperty("text",_simulation.translateString("View.Positive.text", "Positive"))
      .setProperty("mnemonic",_simulation.translateString("View.Positive.mnemonic", "P"));
    getElement("Negative")
      .setProperty("text",_simulation.translateString("View.Negative.text", "Negative"))
      .setProperty("mnemonic",_simulation.translateString("View.Negative.mnemonic", "N"));
    getElement("Wall")
      .setProperty("text",_simulation.translateString("View.Wall.text", "Build Wall"))
      .setProperty("mnemonic",_simulation.translateString("View.Wall.mnemonic", "W"));
    getElement("Field")
      .setProperty("text",_simulation.translateString("View.Field.text", "Show Field"))
      .setProperty("mnemonic",_simulation.translateString("View.Field.mnemonic", "F"));
    getElement("clearParts")
      .setProperty("text",_simulation.translateString("View.clearParts.text", "No Parts"));
    getElement("clearWalls")
      .setProperty("text",_simulation.translateString("View.clearWalls.text", "No Walls"));
    getElement("Save")
      .setProperty("text",_simulation.translateString("View.Save.text", "Save"));
    getElement("Read")
      .setProperty("text",_simulation.translateString("View.Read.text", "Read"));
    getElement("panelSouthEast");
    // Restores the slider ranges, tick counts, formats and, for the friction slider, its size.
    getElement("sliderFriction")
      .setProperty("minimum", "0.0")
      .setProperty("maximum", "0.2")
      .setProperty("format",_simulation.translateString("View.sliderFriction.format", "Res = 0.000"))
      .setProperty("ticks", "9")
      .setProperty("ticksFormat",_simulation.translateString("View.sliderFriction.ticksFormat", "0.##"))
      .setProperty("size",_simulation.translateString("View.sliderFriction.size", "150,70"));
    getElement("sliderWallAbsortion")
      .setProperty("minimum", "0.0")
      .setProperty("maximum", "1.0")
      .setProperty("format",_simulation.translateString("View.sliderWallAbsortion.format", "Wall Absortion = 0.00"))
      .setProperty("ticks", "9")
      .setProperty("ticksFormat",_simulation.translateString("View.sliderWallAbsortion.ticksFormat", "0.#"));
    getElement("panelEastCenter");
    getElement("panelFilename");
    getElement("fieldFilename")
      .setProperty("font", "Dialog,PLAIN,14");
    // Autoscale stays off here, while the axis bounds remain bound to minimum and maximum.
    getElement("drawingPanel")
      .setProperty("autoscaleX", "false")
      .setProperty("autoscaleY", "false");
    getElement("contourPotencial")
      .setProperty("autoscaleZ", "false")
      .setProperty("levels", "21")
      .setProperty("colormode", "GRAYSCALE")
      .setProperty("showgrid", "true");
    getElement("checkerField")
      .setProperty("levels", "21")
      .setProperty("colormode", "SPECTRUM");
    getElement("vectorField")
      .setProperty("autoscale", "false")
      .setProperty("minimum", "0")
      .setProperty("maximum", "7")
      .setProperty("zoom", "5")
      .setProperty("levels", "16")
      .setProperty("mincolor", "blue")
      .setProperty("maxcolor", "red");
    getElement("particleSet")
      .setProperty("style", "FILLED_CIRCLE")
      .setProperty("elementposition", "CENTERED");
    getElement("walls")
      .setProperty("enabled", "false")
      .setProperty("style", "SEGMENT")
      .setProperty("color", "black");
    getElement("arrowSet")
      .setProperty("scalex", "5.0")
      .setProperty("scaley", "5.0")
      .setProperty("style", "ARROW")
      .setProperty("color", "pink");
    getElement("arrowField")
      .setProperty("scalex", "20.0")
      .setProperty("scaley", "20.0")
      .setProperty("enabled", "false")
      .setProperty("style", "ARROW")
      .setProperty("color", "64,128,0");
    getElement("dialogSurface")
      .setProperty("title",_simulation.translateString("View.dialogSurface.title", "Potential Surface"));
    // Restores the surface panel's fixed -1.0 to 1.0 bounds.
    getElement("drawingPanel2")
      .setProperty("autoscaleX", "false")
      .setProperty("autoscaleY", "false")
      .setProperty("minimumX", "-1.0")
      .setProperty("maximumX", "1.0")
      .setProperty("minimumY", "-1.0")
      .setProperty("maximumY", "1.0");
    getElement("surfacePlot")
      .setProperty("autoscaleZ", "false");
    // The base class reset runs only after every element above has been updated.
    super.reset();
  }

  /**
   * Constructor
   */
  public efield_plotting2View(efield_plotting2Simulation _simulation, String _name, Frame _frame) {
    // Construction order matters here. Targets are registered, the model is reset, and controls
    // are created with simulation updates switched off. After that, values are pushed and the
    // per-variable listeners are attached.
    super(_simulation, _name, _frame);
    this._simulation = _simulation;
    // The model comes from the simulation and is cast to this program's model type. read(String)
    // and propagateValues use it directly.
    _model = (efield_plotting2) _simulation.getModel();
    // The _simulation and _model targets are registered before createControl, so that action
    // strings like "_model._method_for_Play_action()" name objects already known to the control.
    addTarget("_simulation", _simulation);
    addTarget("_model", _model);
    // The model is reset before initialize() and the first update(), so the first values pushed
    // are the model's starting values.
    _model.reset();
    initialize();
    // Simulation updates stay off while elements are built. They are switched back on after the
    // second update().
    setUpdateSimulation(false);
    try {
      // Uses the jnlp.codebase system property as the user codebase. If the property is absent or
      // not a valid URL, the exception is swallowed and no codebase is set.
      setUserCodebase(new URL(System.getProperty("jnlp.codebase")));
    } catch (Exception _exc) { /* Ignore this exception*/ }
    // This first update runs before any element exists.
    update();
    // Swing elements are created on the event dispatch thread. On any other thread, invokeAndWait
    // blocks until createControl finishes. Both checked exceptions are ignored and construction
    // carries on.
    if (SwingUtilities.isEventDispatchThread()) createControl();
    else {
      try {
        SwingUtilities.invokeAndWait(new Runnable() {
          public void run() { createControl(); }
        });
      } catch(InvocationTargetException exc) {
      } catch (@SuppressWarnings("unused") InterruptedException exc) {} 
    }
    // Menu entries are added only after all elements exist.
    addElementsMenuEntries();
    // This second update pushes current values into the newly built elements.
    update();
    setUpdateSimulation(true);
    // One listener per variable, in the same order and with the same names as in read(String).
    // Each runs an apply action for its own name. They are attached last, once the elements exist
    // and simulation updates are enabled.
    addListener("minimum", "apply(\"minimum\")");
    addListener("maximum", "apply(\"maximum\")");
    addListener("time", "apply(\"time\")");
    addListener("deltaTime", "apply(\"deltaTime\")");
    addListener("resistance", "apply(\"resistance\")");
    addListener("K", "apply(\"K\")");
    addListener("threshold", "apply(\"threshold\")");
    addListener("Ex", "apply(\"Ex\")");
    addListener("Ey", "apply(\"Ey\")");
    addListener("resolution", "apply(\"resolution\")");
    addListener("field", "apply(\"field\")");
    addListener("potential", "apply(\"potential\")");
    addListener("maxParticles", "apply(\"maxParticles\")");
    addListener("numParticles", "apply(\"numParticles\")");
    addListener("speed", "apply(\"speed\")");
    addListener("type", "apply(\"type\")");
    addListener("color", "apply(\"color\")");
    addListener("mass", "apply(\"mass\")");
    addListener("charge", "apply(\"charge\")");
    addListener("size", "apply(\"size\")");
    addListener("visible", "apply(\"visible\")");
    addListener("showVel", "apply(\"showVel\")");
    addListener("x", "apply(\"x\")");
    addListener("y", "apply(\"y\")");
    addListener("vx", "apply(\"vx\")");
    addListener("vy", "apply(\"vy\")");
    addListener("xPrev", "apply(\"xPrev\")");
    addListener("yPrev", "apply(\"yPrev\")");
    addListener("wallMaxPoints", "apply(\"wallMaxPoints\")");
    addListener("wallNumPoints", "apply(\"wallNumPoints\")");
    addListener("wallStartNewOne", "apply(\"wallStartNewOne\")");
    addListener("wallPointSelected", "apply(\"wallPointSelected\")");
    addListener("wallMinDistance", "apply(\"wallMinDistance\")");
    addListener("wallAbsortion", "apply(\"wallAbsortion\")");
    addListener("wallX", "apply(\"wallX\")");
    addListener("wallY", "apply(\"wallY\")");
    addListener("wallConnectedTo", "apply(\"wallConnectedTo\")");
    addListener("wallVisible", "apply(\"wallVisible\")");
    addListener("wallDx", "apply(\"wallDx\")");
    addListener("wallDy", "apply(\"wallDy\")");
    addListener("wallC", "apply(\"wallC\")");
    addListener("wallR2", "apply(\"wallR2\")");
    addListener("addPositive", "apply(\"addPositive\")");
    addListener("addNegative", "apply(\"addNegative\")");
    addListener("addWall", "apply(\"addWall\")");
    addListener("showField", "apply(\"showField\")");
    addListener("showVectorField", "apply(\"showVectorField\")");
    addListener("showPotential", "apply(\"showPotential\")");
    addListener("showPotential3D", "apply(\"showPotential3D\")");
    addListener("showCheckerPotential", "apply(\"showCheckerPotential\")");
    addListener("potentialMinimum", "apply(\"potentialMinimum\")");
    addListener("potentialMaximum", "apply(\"potentialMaximum\")");
    addListener("newX", "apply(\"newX\")");
    addListener("newY", "apply(\"newY\")");
    addListener("howMany", "apply(\"howMany\")");
    addListener("showSpeeds", "apply(\"showSpeeds\")");
    addListener("filename", "apply(\"filename\")");
  }

}
