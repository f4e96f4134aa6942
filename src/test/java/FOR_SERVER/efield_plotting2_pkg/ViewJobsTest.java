/*
 * Drives the program as a user would: it clicks the view's buttons and check boxes, sets sliders
 * and text fields, and sends mouse events to the drawing panel, then reads the model's fields.
 * Building the model also builds its simulation and view, so each test starts with the ten-charge
 * start state. Afterwards the loop is paused and both windows are disposed. Checks that depend on
 * the loop or on the event thread poll with waitFor.
 */
package FOR_SERVER.efield_plotting2_pkg;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The program's jobs, used through the view's own components as main joins model, simulation and view. */
class ViewJobsTest {
  private final efield_plotting2 model = new efield_plotting2();
  private final efield_plotting2View view = model._view;

  /**
   * Pausing first keeps the loop from stepping again while the windows are disposed.
   */
  @AfterEach
  void stop() {
    model._simulation.pause();
    ((JFrame) view.mainFrame).dispose();
    view.dialogSurface.dispose();
  }

  /**
   * Polls every 20 ms and fails with "timed out" after 5 seconds.
   */
  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 5000;
    while (!condition.getAsBoolean()) {
      assertTrue(System.currentTimeMillis() < end, "timed out");
      Thread.sleep(20);
    }
  }

  /**
   * Counts true entries over the whole visible array, so slots past numParticles would count too
   * if left set.
   */
  private int visibleParticles() {
    int n = 0;
    for (boolean v : model.visible) if (v) n++;
    return n;
  }

  @Test
  void startShowsTenChargesInTheMainWindow() {
    JFrame frame = (JFrame) view.mainFrame;
    assertEquals("Electric Field Plotting", frame.getTitle());
    assertEquals(771, frame.getWidth());
    assertEquals(553, frame.getHeight());
    assertEquals(10, model.numParticles);
    assertEquals(10, visibleParticles());
    assertEquals("Particles = 10", view.fieldParticles.getText());
    assertEquals("Add 10", view.fieldHowmany.getText());
    assertEquals("particles.data", view.fieldFilename.getText());
    assertEquals("Positive", view.Positive.getText());
  }

  @Test
  void playRunsUntilPauseAndStepAdvancesOneStep() throws Exception {
    // At rest only Play and Step can be used, and one Step advances time by exactly 0.1.
    assertTrue(view.Play.isEnabled() && view.Step.isEnabled() && !view.Pause.isEnabled());
    view.Step.doClick();
    assertEquals(0.1, model.time, 1e-9);
    view.Play.doClick();
    // Play must run past five steps and swap which buttons are enabled; those states change after
    // the click, hence the polling.
    waitFor(() -> model.time > 0.5 && view.Pause.isEnabled() && !view.Play.isEnabled() && !view.Step.isEnabled());
    view.Pause.doClick();
    double stopped = model.time;
    waitFor(() -> view.Play.isEnabled() && view.Step.isEnabled() && !view.Pause.isEnabled());
    // Any step taken after Pause would show up as a changed time during this wait.
    Thread.sleep(100);
    assertEquals(stopped, model.time);
  }

  @Test
  void buttonsPressedWhilePlayingDoNotDeadlock() {
    // The clicks come from the test's own thread while the loop runs. The preemptive timeout turns
    // a deadlock between an action, the loop and the event thread into a failure instead of a
    // hang.
    assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
      for (int i = 0; i < 5; i++) {
        view.Play.doClick();
        Thread.sleep(30);
        view.Freeze.doClick();
        view.for_2_points.doClick();
        view.Reset.doClick();
      }
      view.Play.doClick();
      Thread.sleep(30);
      view.Pause.doClick();
    });
    assertTrue(model._simulation.isPaused());
  }

  @Test
  void resetBringsTenNewChargesAndUnticksTheViews() {
    // The first x is kept to show that Reset places new charges rather than restoring the old
    // ones.
    double x0 = model.x[0];
    // These clicks change walls, particles, views and time, all of which Reset must undo.
    view.Faraday_cup.doClick();
    view.Checker.doClick();
    view.Surface.doClick();
    view.Step.doClick();
    view.Reset.doClick();
    assertEquals(10, model.numParticles);
    assertEquals(10, visibleParticles());
    assertNotEquals(x0, model.x[0]);
    assertEquals(0, model.time);
    assertEquals(0, model.wallNumPoints);
    assertFalse(view.Checker.isSelected() || view.Surface.isSelected() || model.showCheckerPotential || model.showPotential3D);
    assertEquals("Particles = 10", view.fieldParticles.getText());
  }

  @Test
  void freezeStopsAndCollapseGathersAtTheCentre() {
    view.Freeze.doClick();
    // Every slot up to maxParticles, not only the used ones, must be at rest.
    for (int i = 0; i < model.maxParticles; i++) assertEquals(0, Math.abs(model.vx[i]) + Math.abs(model.vy[i]));
    // Collapse puts every slot at the origin but leaves them moving, so the summed speed must be
    // positive.
    view.Collapse.doClick();
    double speed = 0;
    for (int i = 0; i < model.maxParticles; i++) {
      assertEquals(0, Math.abs(model.x[i]) + Math.abs(model.y[i]));
      speed += Math.abs(model.vx[i]) + Math.abs(model.vy[i]);
    }
    assertTrue(speed > 0);
  }

  @Test
  void sampleConfigurationsBuildWallsAndCharges() {
    JButton[] buttons = { view.for_2_points, view.point_and_plate, view.parallel_plates, view.parallel_plates_2,
        view.Faraday_cup, view._2_points_n_conductor, view.par_plates_n_cond };
    int[] counts = { 40, 40, 40, 40, 60, 60, 60 };
    for (int k = 0; k < buttons.length; k++) {
      // Walls are cleared first so that each configuration's wall points are counted on their own.
      view.clearWalls.doClick();
      buttons[k].doClick();
      assertEquals(counts[k], model.numParticles, buttons[k].getText());
      assertEquals(counts[k], visibleParticles());
      assertEquals("Particles = " + counts[k], view.fieldParticles.getText());
      assertTrue(model.wallNumPoints >= 10);
      assertTrue(model.wallVisible[0]);
    }
  }

  @Test
  void noPartsAndNoWallsRemoveEverything() {
    view.point_and_plate.doClick();
    view.clearParts.doClick();
    assertEquals(0, model.numParticles);
    assertEquals(0, visibleParticles());
    assertEquals("Particles = 0", view.fieldParticles.getText());
    view.clearWalls.doClick();
    assertEquals(0, model.wallNumPoints);
    for (boolean v : model.wallVisible) assertFalse(v);
  }

  @Test
  void slidersSetFrictionAndWallAbsorption() {
    // Half of the slider's maximum must give friction 0.1; the absorption slider at its maximum
    // gives 1.0.
    view.sliderFriction.setValue(view.sliderFriction.getMaximum() / 2);
    assertEquals(0.1, model.resistance, 1e-9);
    view.sliderWallAbsortion.setValue(view.sliderWallAbsortion.getMaximum());
    assertEquals(1.0, model.wallAbsortion, 1e-9);
  }

  @Test
  void addFieldTakesNumbersAndRejectsText() {
    // A bare number is taken and the field is rewritten as "Add 5". Text in the "Add n" form is
    // read too. Anything else keeps the last count and restores the field's text.
    view.fieldHowmany.setText("5");
    view.fieldHowmany.postActionEvent();
    assertEquals(5, model.howMany);
    assertEquals("Add 5", view.fieldHowmany.getText());
    view.fieldHowmany.setText("Add 7");
    view.fieldHowmany.postActionEvent();
    assertEquals(7, model.howMany);
    view.fieldHowmany.setText("abc");
    view.fieldHowmany.postActionEvent();
    assertEquals(7, model.howMany);
    assertEquals("Add 7", view.fieldHowmany.getText());
  }

  @Test
  void choosingOneRadioButtonClearsTheOthers() {
    view.Positive.doClick();
    assertTrue(model.addPositive);
    // Choosing Wall must drop the Positive mode both in the model and on screen.
    view.Wall.doClick();
    assertTrue(model.addWall);
    assertFalse(model.addPositive || view.Positive.isSelected());
  }

  /**
   * Sends a left-button mouse event of the given kind, a press or a drag, at pixel (px, py)
   * straight to the drawing panel.
   */
  private void press(int id, int px, int py) {
    view.drawingPanel.dispatchEvent(new MouseEvent(view.drawingPanel, id, 0, 0, px, py, 1, false, MouseEvent.BUTTON1));
  }

  @Test
  void clickAddsChargesOfTheChosenSignAtThePointer() {
    // On a 200-pixel panel, one pixel is one unit and y points up, so pixel (150, 50) is the point
    // (50, 50).
    view.drawingPanel.setSize(200, 200);
    view.clearParts.doClick();
    view.Negative.doClick();
    press(MouseEvent.MOUSE_PRESSED, 150, 50);
    // One press adds the default ten charges, the last of them at the pointer, each with charge
    // −1.
    assertEquals(10, model.numParticles);
    assertEquals(50, model.x[9], 1e-9);
    assertEquals(50, model.y[9], 1e-9);
    assertEquals(-1, model.charge[9]);
    assertEquals("Particles = 10", view.fieldParticles.getText());
    // Asking for 600 more fills the arrays only up to maxParticles, and index 10, the first new
    // charge, is positive.
    model.howMany = 600;
    view.Positive.doClick();
    press(MouseEvent.MOUSE_PRESSED, 100, 100);
    assertEquals(model.maxParticles, model.numParticles);
    assertEquals(1, model.charge[10]);
  }

  @Test
  void pressAndDragBuildAWall() {
    view.drawingPanel.setSize(200, 200);
    view.Wall.doClick();
    // Pixels 50, 55, 70 and 90 are x = −50, −45, −30 and −10. Since −45 is too close to −50 it is
    // dropped, which leaves three points linked 0→1→2 whose x steps add to 40.
    press(MouseEvent.MOUSE_PRESSED, 50, 100);
    press(MouseEvent.MOUSE_DRAGGED, 55, 100);
    press(MouseEvent.MOUSE_DRAGGED, 70, 100);
    press(MouseEvent.MOUSE_DRAGGED, 90, 100);
    assertEquals(3, model.wallNumPoints);
    assertEquals(1, model.wallConnectedTo[0]);
    assertEquals(2, model.wallConnectedTo[1]);
    assertEquals(40, model.wallDx[0] + model.wallDx[1], 1e-9);
    assertTrue(model.wallVisible[0] && model.wallVisible[1]);
  }

  @Test
  void showFieldClickShowsTheFieldAtThePointer() {
    view.drawingPanel.setSize(200, 200);
    view.clearParts.doClick();
    view.Positive.doClick();
    view.fieldHowmany.setText("1");
    view.fieldHowmany.postActionEvent();
    // One positive charge sits at the centre and the Field press is at (10, 0), so Ex is expected
    // to be 10 × 10 / 10² = 1, with Ey 0 on the axis.
    press(MouseEvent.MOUSE_PRESSED, 100, 100);
    view.Field.doClick();
    press(MouseEvent.MOUSE_PRESSED, 110, 100);
    assertTrue(model.showField);
    assertEquals(10 * 10 / 100.0, model.Ex, 1e-9);
    assertEquals(0, model.Ey, 1e-9);
  }

  @Test
  void plotCheckBoxesShowAndHideTheirPictures() {
    view.Contour.doClick();
    assertTrue(model.showPotential && view.contourPotencial.visible);
    assertTrue(model.potentialMinimum < model.potentialMaximum);
    view.VectorField.doClick();
    assertTrue(view.vectorField.visible);
    // Vector-field arrows are expected to have unit length, checked at one grid node.
    assertEquals(Math.hypot(model.field[3][5][2], model.field[3][5][3]), 1, 1e-9);
    view.Checker.doClick();
    assertTrue(view.checkerField.visible);
    view.Velocities.doClick();
    assertTrue(model.showVel[0] && model.showVel[9]);
    // Clicking each box a second time must hide every drawing again.
    view.Contour.doClick();
    view.VectorField.doClick();
    view.Checker.doClick();
    view.Velocities.doClick();
    assertFalse(view.contourPotencial.visible || view.vectorField.visible || view.checkerField.visible || model.showVel[0]);
  }

  @Test
  void surfaceDialogFollowsTheCheckBoxAndClosingUnticksIt() {
    // Windows are allowed to show first, because the dialog can appear only after that.
    view.showWindows();
    view.Surface.doClick();
    assertTrue(view.dialogSurface.isVisible());
    assertEquals("Potential Surface", view.dialogSurface.getTitle());
    assertTrue(view.surfacePlot.visible);
    view.Surface.doClick();
    assertFalse(view.dialogSurface.isVisible());
    view.Surface.doClick();
    // Closing the dialog from its title bar must untick the box and clear the model's flag.
    view.dialogSurface.dispatchEvent(new java.awt.event.WindowEvent(view.dialogSurface, java.awt.event.WindowEvent.WINDOW_CLOSING));
    assertFalse(model.showPotential3D || view.Surface.isSelected());
  }

  @Test
  void saveAndReadBringTheStateBack(@TempDir Path dir) {
    // The name goes through the field's action so that Save and Read use it.
    String file = dir.resolve("state.data").toString();
    view.fieldFilename.setText(file);
    view.fieldFilename.postActionEvent();
    view.for_2_points.doClick();
    double x5 = model.x[5];
    view.Save.doClick();
    assertTrue(new File(file).isFile());
    // Everything is cleared so that only Read can bring back the 40 charges, the 10 wall points
    // and the saved position.
    view.clearParts.doClick();
    view.clearWalls.doClick();
    view.Read.doClick();
    assertEquals(40, model.numParticles);
    assertEquals(10, model.wallNumPoints);
    assertEquals(x5, model.x[5]);
    assertEquals("Particles = 40", view.fieldParticles.getText());
  }

  @Test
  void readingAMissingOrForeignFileChangesNothing(@TempDir Path dir) throws Exception {
    // One file does not exist and the other is not a saved state; neither may change the 40
    // charges or the 10 wall points.
    view.parallel_plates.doClick();
    java.nio.file.Files.writeString(dir.resolve("foreign.data"), "not a state");
    for (String name : new String[] { "none.data", "foreign.data" }) {
      view.fieldFilename.setText(dir.resolve(name).toString());
      view.fieldFilename.postActionEvent();
      view.Read.doClick();
      assertEquals(40, model.numParticles);
      assertEquals(10, model.wallNumPoints);
    }
  }
}
