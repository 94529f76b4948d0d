/*
 * Drives the Momentum simulation through its Swing view: each test starts the program as its main
 * would, acts on components on the Swing event thread, and checks the model's public fields
 * against values recomputed in the test. start keeps the model in a field so that end can free it
 * and dispose of every open window, which keeps one test's windows and model from reaching the
 * next.
 */
package users.dav.mohorn.Momentum_pkg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.Arrays;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

import org.junit.After;
import org.junit.Test;

@SuppressWarnings({"deprecation", "removal"})
/** The program's jobs, run as Momentum.main joins them, under a display (xvfb-run). */
public class MomentumTest {
  // Set by start or by a test that builds the model another way; end reads it after each test.
  private Momentum model;

  /** Starts the program as main does */
  private Momentum start(String... args) {
    // The shared initialization must report success before the model is built, as in main.
    assertTrue(Momentum._common_initialization(args));
    model = new Momentum(args);
    return model;
  }

  @After
  public void end() throws Exception {
    // A model whose signal is already null has been freed (by closing the window or stopping the
    // applet), so onExit is skipped for it.
    if (model != null && model.signal != null) SwingUtilities.invokeAndWait(() -> model._simulation.onExit());
    // Also disposes of host frames the tests create themselves, which onExit does not know of.
    for (Window window : Window.getWindows()) window.dispose();
  }

  private static void onSwing(Runnable action) throws Exception {
    // invokeAndWait blocks until the action has run, and an exception thrown by the action comes
    // back wrapped in InvocationTargetException.
    SwingUtilities.invokeAndWait(action);
  }

  // The start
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
    // 60 samples span 50 time units; the EMA weight is 2/(M+1), 2/7 for the starting M of 6.
    double dt = 50. / 60, alpha = 2. / 7;
    double[] ema = new double[60];
    for (int i = 0; i < 60; i++) {
      double t = i * dt;
      // Example: i = 30 gives t = 25, so the phase is pi/4 * 3.5 * 25.
      assertEquals(0.25 * Math.sin(Math.PI / 4 * (1 + 0.1 * t) * t), model.signal[i], 1e-9);
      // The first three values copy the signal; from i = 3 on, for example ema[3] = 2/7 *
      // signal[3] + 5/7 * ema[2].
      ema[i] = i < 3 ? model.signal[i] : alpha * model.signal[i] + (1 - alpha) * ema[i - 1];
    }
    assertArrayEquals(ema, model.y, 1e-9);
    // With N = 2 the momentum is the one-step difference of the EMA; mom[0] has no predecessor and
    // is not checked.
    for (int i = 1; i < 60; i++) assertEquals(ema[i] - ema[i - 1], model.mom[i], 1e-9);
    assertEquals("Test Chirp Signal filtered with EMA of length 6", model._method_for_plottingPanel_title());
    assertEquals("Momentum Indicator with length 2", model._method_for_momentumPlottingPanel_title());
    // Both readouts start at sample 30, the middle of the 60 points.
    assertEquals(String.format("year %.3f, x= %.2f", model.time[30], model.signal[30]), model.panelString1);
    assertEquals(String.format("t= %.3f, x= %.2f", model.time[30], model.mom[30]), model.panelString2);
  }

  // Closing the window ends the program, once the model is freed
  @Test
  public void closingTheWindowFreesTheModelAndExits() throws Exception {
    start();
    JFrame frame = (JFrame) model._view.plottingFrame;
    SecurityManager previous = System.getSecurityManager();
    // Grants every permission, so the previous manager can be put back, but turns System.exit into
    // an exception so the test JVM keeps running.
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkPermission(Permission permission) {}

      @Override
      public void checkExit(int status) {
        throw new SecurityException("exit " + status);
      }
    });
    try {
      // The exit happens on the event thread, so its SecurityException arrives as the cause of
      // InvocationTargetException; fail is reached only if nothing exits.
      onSwing(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
      fail("the program did not exit");
    } catch (InvocationTargetException exc) {
      // The status must be 0.
      assertEquals("exit 0", exc.getCause().getMessage());
    } finally {
      System.setSecurityManager(previous);
    }
    // The model was freed and the frame disposed of before the exit was attempted.
    assertNull(model.signal);
    assertFalse(frame.isDisplayable());
  }

  /** The closes of a ticker in the data file, in order */
  private static double[] closes(String ticker) throws Exception {
    try (InputStream in = MomentumTest.class.getResourceAsStream("/users/dav/sampleuser/Momentum/NYSE_DailyIncreasing.txt")) {
      // Each line is comma-separated, with the ticker in the second column and the close in the
      // seventh; lines keep the file's order.
      return Arrays.stream(new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n"))
          .filter(line -> line.split(",")[1].equals(ticker)).mapToDouble(line -> Double.parseDouble(line.split(",")[6])).toArray();
    }
  }

  private static void type(JTextField field, String text) throws Exception {
    onSwing(() -> {
      field.setText(text);
      // postActionEvent fires the field's action listeners as Enter would; setText alone commits
      // nothing.
      field.postActionEvent();
    });
  }

  // A ticker's closes
  @Test
  public void pickingATickerPlotsItsClosesFromTheDataFile() throws Exception {
    start();
    onSwing(() -> model._view.signalComboBox.setSelectedItem("BAC"));
    assertEquals("BAC", model.ticker);
    // Delta 0: the plotted signal must equal the file's first 60 closes exactly.
    assertArrayEquals(Arrays.copyOf(closes("BAC"), 60), model.signal, 0);
    // The first sample is expected at 2000 + 1/12 + 3/365, about 2000.0916.
    assertEquals(2000 + 1 / 12. + 3 / 365., model.time[0], 1e-9);
    assertEquals("Bank of America Daily Closing Price filtered with EMA of length 6", model._method_for_plottingPanel_title());
  }

  // The description page the program registers
  @Test
  public void descriptionPageIsTheDefaultOneForAnyLocale() {
    Momentum._common_initialization(null);
    // A French locale has no page of its own and falls back to the default one.
    HtmlPageInfo page = Momentum._getHtmlPageClassInfo("MarketMomentum", LocaleItem.getLocaleItem(Locale.FRANCE.toString()));
    assertTrue(page.getLocaleItem().isDefaultItem());
    assertTrue(MomentumTest.class.getResource(page.getLink()) != null);
    // A name that was never registered gives null.
    assertNull(Momentum._getHtmlPageClassInfo("Unregistered", LocaleItem.getLocaleItem("_default_")));
  }

  // A test signal typed into the box
  @Test
  public void typingSineGivesTheSineWave() throws Exception {
    start();
    onSwing(() -> {
      model._view.signalComboBox.getEditor().setItem("Sine");
      // Fires the combo's action as if Enter were pressed in its editor, so the typed text is
      // taken instead of a listed item.
      model._view.signalComboBox.actionPerformed(new java.awt.event.ActionEvent(model._view.signalComboBox.getEditor().getEditorComponent(), 0, ""));
    });
    assertEquals("Sine", model.ticker);
    // Unlike the chirp, the sine has no frequency ramp: at i = 10, t = 10 * 50/60, about 8.33.
    assertEquals(0.25 * Math.sin(Math.PI / 4 * 10 * 50. / 60), model.signal[10], 1e-9);
  }

  // Start skips that many of the ticker's lines
  @Test
  public void startSkipsTheFirstLinesOfTheTicker() throws Exception {
    start();
    onSwing(() -> model._view.signalComboBox.setSelectedItem("BAC"));
    type(model._view.startDayField, "10");
    assertEquals(10, model.startDay, 0);
    assertArrayEquals(Arrays.copyOfRange(closes("BAC"), 10, 70), model.signal, 0);
  }

  // Range sets the number of points, and a Range past the bound changes nothing
  @Test
  public void rangeSetsTheNumberOfPointsWithinTheBound() throws Exception {
    start();
    onSwing(() -> model._view.nComboBox.setSelectedItem("30"));
    assertEquals(30, model.n);
    assertEquals(30, model.signal.length);
    // 2600 is past the allowed range, so n keeps 30.
    onSwing(() -> model._view.nComboBox.setSelectedItem("2600"));
    assertEquals(30, model.n);
    // update is called directly; the readout moves to index 15, the middle of 30 points.
    model._simulation.update();
    assertEquals(String.format("year %.3f, x= %.2f", model.time[15], model.signal[15]), model.panelString1);
  }

  // N is the momentum's length
  @Test
  public void momentumLengthFollowsN() throws Exception {
    start();
    type(model._view.momLengthField, "5");
    assertEquals(5, model.N);
    // N = 5 spans four steps, so the check starts at i = 4.
    for (int i = 4; i < 60; i++) assertEquals(model.y[i] - model.y[i - 4], model.mom[i], 1e-12);
    assertEquals("Momentum Indicator with length 5", model._method_for_momentumPlottingPanel_title());
  }

  // A number field keeps its value when the text is no number
  @Test
  public void textThatIsNoNumberLeavesTheValue() throws Exception {
    start();
    type(model._view.momLengthField, "abc");
    assertEquals(2, model.N);
    // The field shows the kept value again.
    assertEquals("2", model._view.momLengthField.getText());
  }

  // Filter on and off, and M
  @Test
  public void filterShowsTheEmaAndItsMomentum() throws Exception {
    start();
    // doClick toggles the filter off; the momentum then comes from the raw signal.
    onSwing(() -> model._view.filterRadioButton.doClick());
    assertFalse(model.filterFirst);
    assertFalse(model._view.emaTrail.isVisible());
    assertFalse(model._view.mField.isVisible());
    assertEquals(java.awt.Color.BLACK, model.indicatorColor);
    assertEquals(model.signal[7] - model.signal[6], model.mom[7], 1e-12);
    assertEquals("Test Chirp Signal", model._method_for_plottingPanel_title());
    // A second click turns the filter back on and shows the EMA trail and the M controls again.
    onSwing(() -> model._view.filterRadioButton.doClick());
    assertTrue(model._view.emaTrail.isVisible());
    assertTrue(model._view.mLabel.isVisible());
    type(model._view.mField, "9");
    // M = 9 gives a weight of 2/10 = 0.2.
    assertEquals(0.2 * model.signal[10] + 0.8 * model.y[9], model.y[10], 1e-12);
    assertEquals(model.y[10] - model.y[9], model.mom[10], 1e-12);
    assertEquals("Test Chirp Signal filtered with EMA of length 9", model._method_for_plottingPanel_title());
  }

  // The adaptive EMA
  @Test
  public void adaptiveUsesTheSignalsFrequency() throws Exception {
    start();
    onSwing(() -> model._view.adaptiveRadioButton.doClick());
    assertTrue(model.adaptive);
    assertFalse(model._view.mField.isVisible());
    double[] x = model.signal;
    // The expected weight is recomputed from samples 17 to 20: for example, when x[20] - x[17]
    // equals x[19] - x[18] the ratio is 1, s = 2 * asin(sqrt(2)/2) = pi/2, about 1.571, and alpha
    // = 0.66 / 1.411, about 0.468.
    double s = 2 * Math.asin(0.5 * Math.sqrt(3 - (x[20] - x[17]) / (x[19] - x[18])));
    // When the ratio leaves asin or sqrt without a real result, s is NaN; both that and s below 1
    // fall back to 0.5.
    double alpha = s < 1 || Double.isNaN(s) ? 0.5 : 0.66 / (s - .16);
    assertEquals(alpha * x[20] + (1 - alpha) * model.y[19], model.y[20], 1e-12);
    assertEquals("Test Chirp Signal filtered with an Adaptive EMA", model._method_for_plottingPanel_title());
  }

  // The reset button goes back to the start
  @Test
  public void resetGoesBackToTheStart() throws Exception {
    start();
    onSwing(() -> model._view.signalComboBox.setSelectedItem("XOM"));
    type(model._view.momLengthField, "4");
    onSwing(() -> model._view.adaptiveRadioButton.doClick());
    // Reset must undo the ticker, N, the adaptive choice and the field's text together.
    onSwing(() -> model._view.resetButton.doClick());
    assertEquals("Chirp", model.ticker);
    assertEquals(2, model.N);
    assertEquals(6, model.M);
    assertTrue(model.filterFirst);
    assertFalse(model.adaptive);
    assertEquals("2", model._view.momLengthField.getText());
    assertEquals("Test Chirp Signal filtered with EMA of length 6", model._method_for_plottingPanel_title());
  }

  private static void mouse(JComponent panel, int id, int x) {
    // A left-button event at pixel column x; the row 100 is fixed.
    panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, x, 100, 1, false, MouseEvent.BUTTON1));
  }

  /** The pixel column nearest to x */
  private static int pixel(PlottingPanel2D panel, double x) {
    int best = 0;
    // Scans every column for the one whose x is closest; on a tie the leftmost is kept.
    for (int pix = 0; pix < panel.getWidth(); pix++) if (Math.abs(panel.pixToX(pix) - x) < Math.abs(panel.pixToX(best) - x)) best = pix;
    return best;
  }

  // Dragging a cursor moves both and updates the readouts
  @Test
  public void draggingTheCursorUpdatesTheReadouts() throws Exception {
    start();
    PlottingPanel2D panel = model._view.plottingPanel;
    onSwing(() -> {
      // Pixels are computed on the event thread, where the panel's scales are current.
      int from = pixel(panel, model.lineX), to = pixel(panel, model.time[10]);
      mouse(panel, MouseEvent.MOUSE_PRESSED, from);
      mouse(panel, MouseEvent.MOUSE_DRAGGED, to);
      mouse(panel, MouseEvent.MOUSE_RELEASED, to);
      // The cursor lands on the x of the pixel, which is only near time[10].
      assertEquals(panel.pixToX(to), model.lineX, 1e-9);
    });
    // The readouts use the sample index that getIndexOfTime gives for the cursor's x.
    int index = model.getIndexOfTime(model.lineX);
    assertEquals(String.format("year %.3f, x= %.2f", model.lineX, model.signal[index]), model.panelString1);
    assertEquals(String.format("t= %.3f, x= %.2f", model.lineX, model.mom[index]), model.panelString2);
    // The second cursor follows the first.
    assertEquals(model.lineX, model._view.cursor2.getX(), 0);
    // Past the last sample the readouts show the last sample
    onSwing(() -> {
      mouse(panel, MouseEvent.MOUSE_PRESSED, pixel(panel, model.lineX));
      // Dragging to the last column goes past the last sample, so the readout shows sample 59.
      mouse(panel, MouseEvent.MOUSE_DRAGGED, panel.getWidth() - 1);
    });
    assertEquals(String.format("year %.3f, x= %.2f", model.lineX, model.signal[59]), model.panelString1);
  }

  // A click on the signal plot runs the model's listener and puts the cursor there
  @Test
  public void clickOnTheSignalPlotRecomputesAndMovesTheCursor() throws Exception {
    start();
    PlottingPanel2D panel = model._view.plottingPanel;
    // N is set directly, bypassing the view, so only the click's listener can apply it; with N = 3
    // the momentum spans two steps.
    model.N = 3;
    int at = pixel(panel, model.time[10]);
    onSwing(() -> mouse(panel, MouseEvent.MOUSE_CLICKED, at));
    assertEquals(panel.pixToX(at), model.lineX, 0);
    assertEquals(model.y[9] - model.y[7], model.mom[9], 1e-12);
    // The readout uses the sample at the clicked pixel, index 10.
    assertEquals(String.format("t= %.3f, x= %.2f", model.lineX, model.mom[10]), model.panelString2);
  }

  /** The button with that text inside the container */
  private static AbstractButton button(Container container, String text) {
    for (Component component : container.getComponents()) {
      if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText())) return (AbstractButton) component;
      // Depth-first search in component order; the first match wins.
      AbstractButton found = component instanceof Container ? button((Container) component, text) : null;
      if (found != null) return found;
    }
    return null;
  }

  // The applet in a host's Frame
  @Test
  public void appletShowsTheViewInItsFrameAndStopEndsIt() throws Exception {
    MomentumApplet applet = new MomentumApplet();
    URL codebase = new URL("file:/tmp/");
    // The stub answers only the locale parameter, with France; every other parameter and the
    // applet context are null.
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return codebase; }
      public URL getCodeBase() { return codebase; }
      public String getParameter(String name) { return "locale".equals(name) ? Locale.FRANCE.toString() : null; }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) {}
    });
    Frame host = new Frame("host");
    host.add(applet);
    // init runs on the event thread before the host frame is shown.
    onSwing(() -> applet.init());
    host.setSize(648, 747);
    host.setVisible(true);
    model = (Momentum) applet._model;
    assertTrue(SwingUtilities.isDescendingFrom(model._view.plottingPanel, applet));
    // The view's own frame stays hidden; its plot lives inside the applet.
    assertFalse(((JFrame) model._view.plottingFrame).isShowing());
    // The locale comes from the applet parameter.
    assertEquals(LocaleItem.getLocaleItem(Locale.FRANCE.toString()), model._simulation.getLocaleItem());
    onSwing(() -> button(applet, "Filter").doClick());
    assertFalse(model.filterFirst);
    // _reset is called off the event thread, as a page script would call it.
    applet._reset();
    assertTrue(model.filterFirst);
    // Stopping the applet frees the model.
    onSwing(() -> applet.stop());
    assertNull(model.signal);
  }

  // The main panel in another program's window
  @Test
  public void modelPaneWorksInsideTheCallersWindow() throws Exception {
    JFrame host = new JFrame("host");
    // No arguments; the pane goes into the caller's frame.
    javax.swing.JComponent pane = Momentum.getModelPane(null, host);
    host.getContentPane().add(pane);
    host.setSize(648, 724);
    host.setVisible(true);
    // No window titled like the program's own frame may be showing.
    for (Window window : Window.getWindows()) assertFalse(window.isShowing() && "Momentum Indicators".equals(((Frame) window).getTitle()));
    AbstractButton adaptive = button(pane, "Adaptive");
    assertTrue(adaptive.isShowing());
    onSwing(() -> button(pane, "Filter").doClick());
    // Turning the filter off hides the Adaptive button as well.
    assertFalse(adaptive.isVisible());
  }
}
