// Stand-in for the library class org.opensourcephysics.display.OSPRuntime: runtime switches and the look and feel.
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  public static boolean loadTranslatorTool = true;
  public static boolean loadVideoTool = true;
  public static boolean loadDataTool = true;
  public static boolean loadExportTool = true;
  private static boolean launcherMode;

  /**
   * Sets the look and feel named by an installed look and feel's name (any case) or class name;
   * decorated windows get their borders from the look and feel. Returns false if none fits.
   */
  public static boolean setLookAndFeel(boolean decorated, String name) {
    JFrame.setDefaultLookAndFeelDecorated(decorated);
    JDialog.setDefaultLookAndFeelDecorated(decorated);
    String className = name;
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (info.getName().equalsIgnoreCase(name)) className = info.getClassName();
    }
    try {
      UIManager.setLookAndFeel(className);
      return true;
    } catch (Exception exc) {
      return false;
    }
  }

  public static void setLauncherMode(boolean mode) { launcherMode = mode; }

  public static boolean isLauncherMode() { return launcherMode; }
}
