// Stand-in for the library class org.colos.ejs.library.control.swing.ControlWindow: a view's window, held back while windows are kept hidden.
package org.colos.ejs.library.control.swing;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.control.ControlElement;

public abstract class ControlWindow extends ControlElement {
  private static boolean keepHidden;
  private static final List<ControlWindow> held = new ArrayList<>();
  private boolean visible;

  /** While true no window appears; false shows the windows held back that are visible */
  public static void setKeepHidden(boolean keep) {
    keepHidden = keep;
    if (keep) return;
    for (ControlWindow window : held.toArray(new ControlWindow[0])) window.show();
    held.clear();
  }

  /** Whether the window may appear: its content may have been embedded elsewhere */
  protected abstract boolean canShow();

  protected void setVisible(boolean visible) {
    this.visible = visible;
    if (keepHidden && visible) {
      if (!held.contains(this)) held.add(this);
    } else {
      show();
    }
  }

  private void show() {
    ((Window) getObject()).setVisible(visible && canShow());
  }
}
