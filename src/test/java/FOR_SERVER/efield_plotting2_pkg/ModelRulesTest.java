/*
 * Checks the model's physics and wall-building rules directly, with no simulation loop running.
 * Each test empties the box, places charges with chosen velocities, runs one step or call, and
 * compares positions, velocities or grid values with worked numbers. The main window built with
 * each model is disposed after every test.
 */
package FOR_SERVER.efield_plotting2_pkg;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules that the jobs rest on: forces, bounces, friction, walls and the potential. */
class ModelRulesTest {
  /**
   * JUnit makes a new instance for each test, so every test gets its own model and settings such
   * as wallAbsortion do not carry over.
   */
  private final efield_plotting2 model = new efield_plotting2();

  @BeforeEach
  void emptyBox() {
    model.clearParticles();
    model.clearWalls();
    // Friction is zeroed so that a step changes velocities only through the rule under test; the
    // friction test sets it again itself.
    model.resistance = 0;
  }

  @AfterEach
  void close() {
    ((JFrame) model._view.mainFrame).dispose();
  }

  /**
   * Adds one charge of the chosen sign at (x, y), gives it the velocity and returns its index,
   * taken as the last slot, so this relies on addElements appending at the end.
   */
  private int place(double x, double y, boolean positive, double vx, double vy) {
    model.newX = x;
    model.newY = y;
    model.howMany = 1;
    model.addPositive = positive;
    model.addNegative = !positive;
    model.addElements();
    int i = model.numParticles - 1;
    model.vx[i] = vx;
    model.vy[i] = vy;
    model.update();
    return i;
  }

  @Test
  void likeChargesRepelUnlikeAttractAndClosePairsAreSkipped() {
    // The charges are 20 apart, and the expected 0.05 equals 10 × 20 / 20² × 0.1: the same 10·d/r²
    // field the pointer-field test checks, times the 0.1 step.
    int a = place(-10, 0, true, 0, 0), b = place(10, 0, true, 0, 0);
    model.step();
    assertEquals(-0.05, model.vx[a], 1e-3);
    assertEquals(0.05, model.vx[b], 1e-3);
    emptyBox();
    a = place(-10, 0, true, 0, 0);
    place(10, 0, false, 0, 0);
    model.step();
    assertEquals(0.05, model.vx[a], 1e-3);
    emptyBox();
    // Charges only 1 apart must feel no force at all, so the speed is compared exactly.
    a = place(0, 0, true, 0, 0);
    place(1, 0, true, 0, 0);
    model.step();
    assertEquals(0, model.vx[a]);
  }

  @Test
  void chargesBounceOffTheBoxLosingTheAbsorbedPart() {
    model.wallAbsortion = 0.5;
    // One 0.1 step would carry the charge 1 unit past both edges; instead it must stay where it is
    // and turn back with each component halved: 10 × 0.5 = 5.
    int i = place(99.5, -99.5, true, 10, -10);
    model.step();
    assertEquals(99.5, model.x[i], 1e-9);
    assertEquals(-99.5, model.y[i], 1e-9);
    assertEquals(-5, model.vx[i], 1e-9);
    assertEquals(5, model.vy[i], 1e-9);
  }

  @Test
  void frictionSlowsEveryChargeEachStep() {
    model.resistance = 0.1;
    // One step scales the speed by 1 − 0.1, so 10 becomes 9.
    int i = place(0, 0, true, 10, 0);
    model.step();
    assertEquals(9, model.vx[i], 1e-9);
  }

  @Test
  void chargesBounceOffAWallSegmentOnlyWhereItIs() {
    model.addWallPoint(0, -50);
    model.addWallPoint(0, 50);
    // −0.5 + 10 × 0.1 = 0.5 would cross x = 0, so the charge at y = 0 must stay and reverse, while
    // the one at y = 80 is past the segment's end and moves on unchanged.
    int hit = place(-0.5, 0, true, 10, 0);
    int miss = place(-0.5, 80, true, 10, 0);
    model.step();
    assertEquals(-0.5, model.x[hit], 1e-9);
    assertEquals(-10, model.vx[hit], 1e-9);
    assertEquals(0.5, model.x[miss], 1e-9);
    assertEquals(10, model.vx[miss], 1e-9);
  }

  @Test
  void wallPointsTooCloseAreDroppedAndAPointOnAnEndClosesTheWall() {
    // (3, 4) is only 5 from (0, 0) and is dropped; (1, 1) lands near the start, so it is stored as
    // (0, 0) and the wall counts as closed. After that, (60, 60) begins a new wall unlinked from
    // point 3, and (80, 60) links point 4 to point 5.
    model.addWallPoint(0, 0);
    model.addWallPoint(3, 4);
    assertEquals(1, model.wallNumPoints);
    model.addWallPoint(20, 0);
    model.addWallPoint(20, 20);
    model.addWallPoint(1, 1);
    assertEquals(4, model.wallNumPoints);
    assertEquals(0, model.wallX[3]);
    assertEquals(0, model.wallY[3]);
    assertTrue(model.wallStartNewOne);
    model.addWallPoint(60, 60);
    assertEquals(-1, model.wallConnectedTo[3]);
    model.addWallPoint(80, 60);
    assertEquals(5, model.wallConnectedTo[4]);
  }

  @Test
  void potentialFollowsTheLogLawAndItsRangeNeedsAView() {
    place(0, 0, true, 0, 0);
    // Without a potential view the extrema stay at 0 and 1; they are computed from the grid only
    // once showPotential is set.
    model.computePotentialExtrema();
    assertEquals(0, model.potentialMinimum);
    assertEquals(1, model.potentialMaximum);
    model.showPotential = true;
    model.computePotentialExtrema();
    // 20000 is the squared distance from the charge to the corner (−100, −100), the node furthest
    // away, so the minimum is −10·ln r there.
    assertEquals(-10 * Math.log(20000) / 2, model.potential[0][0][2], 1e-9);
    assertEquals(model.potential[0][0][2], model.potentialMinimum, 1e-9);
    // Grid nodes are 200/31 apart over [−100, 100]; index 15 is the node nearest the origin, at
    // about −3.23 on each axis, where the potential is highest.
    double d = 200.0 / 31, r2 = 2 * Math.pow(-100 + 15 * d, 2);
    assertEquals(-10 * Math.log(r2) / 2, model.potentialMaximum, 1e-9);
  }
}
