package users.dav.mohorn.Momentum_pkg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.security.Permission;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Test;

/** The program's jobs, run as Momentum.main joins them, under a display (xvfb-run). */
public class MomentumTest {
  private Momentum model;

  /** Starts the program as main does */
  private Momentum start(String... args) {
    assertTrue(Momentum._common_initialization(args));
    model = new Momentum(args);
    return model;
  }

  @After
  public void end() throws Exception {
    if (model != null && model.signal != null) SwingUtilities.invokeAndWait(() -> model._simulation.onExit());
  }

  private static void onSwing(Runnable action) throws Exception {
    SwingUtilities.invokeAndWait(action);
  }

  // J1: the start
  @Test
  public void startShowsTheChirpSignalItsEmaAndMomentum() throws Exception {
    start("-_lookAndFeel", "Nimbus", "-_doNotDecorateWindows");
    assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    assertFalse(JFrame.isDefaultLookAndFeelDecorated());
    JFrame frame = (JFrame) model._view.plottingFrame;
    assertTrue(frame.isShowing());
    assertEquals("Momentum Indicators", frame.getTitle());
    assertEquals("Chirp", model.ticker);
    assertEquals(60, model.signal.length);
    double dt = 50. / 60, alpha = 2. / 7;
    double[] ema = new double[60];
    for (int i = 0; i < 60; i++) {
      double t = i * dt;
      assertEquals(0.25 * Math.sin(Math.PI / 4 * (1 + 0.1 * t) * t), model.signal[i], 1e-9);
      ema[i] = i < 3 ? model.signal[i] : alpha * model.signal[i] + (1 - alpha) * ema[i - 1];
    }
    assertArrayEquals(ema, model.y, 1e-9);
    for (int i = 1; i < 60; i++) assertEquals(ema[i] - ema[i - 1], model.mom[i], 1e-9);
    assertEquals("Test Chirp Signal filtered with EMA of length 6", model._method_for_plottingPanel_title());
    assertEquals("Momentum Indicator with length 2", model._method_for_momentumPlottingPanel_title());
    assertEquals(String.format("year %.3f, x= %.2f", model.time[30], model.signal[30]), model.panelString1);
    assertEquals(String.format("t= %.3f, x= %.2f", model.time[30], model.mom[30]), model.panelString2);
  }

  // J14: closing the window ends the program, once the model is freed
  @Test
  public void closingTheWindowFreesTheModelAndExits() throws Exception {
    start();
    JFrame frame = (JFrame) model._view.plottingFrame;
    SecurityManager previous = System.getSecurityManager();
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkPermission(Permission permission) {}

      @Override
      public void checkExit(int status) {
        throw new SecurityException("exit " + status);
      }
    });
    try {
      onSwing(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
      fail("the program did not exit");
    } catch (InvocationTargetException exc) {
      assertEquals("exit 0", exc.getCause().getMessage());
    } finally {
      System.setSecurityManager(previous);
    }
    assertNull(model.signal);
    assertFalse(frame.isDisplayable());
  }
}
