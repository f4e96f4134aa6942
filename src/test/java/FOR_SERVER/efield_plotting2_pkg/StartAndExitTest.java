/*
 * Starts the program in a separate JVM with a chosen look and feel and undecorated windows, reads
 * what it prints, and checks that closing its main window ends the process with status 0.
 */
package FOR_SERVER.efield_plotting2_pkg;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

/** main with its options, then closing the main window, in a program of its own. */
class StartAndExitTest {
  /**
   * Runs in the child JVM. After main it prints the title, size, look and feel and decoration of
   * each visible frame, then asks each frame to close on the event thread.
   */
  public static class Program {
    public static void main(String[] args) throws Exception {
      efield_plotting2.main(args);
      for (Frame frame : Frame.getFrames()) {
        if (frame.isVisible()) {
          System.out.println(frame.getTitle() + " " + frame.getWidth() + "x" + frame.getHeight() + " "
              + UIManager.getLookAndFeel().getClass().getName() + " decorated=" + JFrame.isDefaultLookAndFeelDecorated());
          SwingUtilities.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        }
      }
      // If closing the window has not ended the JVM within 20 seconds, exit status 3 makes the
      // test fail.
      Thread.sleep(20000);
      System.exit(3);
    }
  }

  @Test
  void mainOpensTheWindowWithTheLookAndFeelAndClosingItEndsTheProgram() throws Exception {
    String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    // Uses the running JVM's java binary and class path; stderr is merged so that its text appears
    // in failure messages.
    Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), Program.class.getName(),
        "-_lookAndFeel", "javax.swing.plaf.nimbus.NimbusLookAndFeel", "-_doNotDecorateWindows").redirectErrorStream(true).start();
    assertTrue(process.waitFor(60, TimeUnit.SECONDS));
    String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    assertEquals(0, process.exitValue(), output);
    assertTrue(output.contains("Electric Field Plotting 771x553 javax.swing.plaf.nimbus.NimbusLookAndFeel decorated=false"), output);
  }
}
