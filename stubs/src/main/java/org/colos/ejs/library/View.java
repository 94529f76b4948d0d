// Stand-in for the library interface org.colos.ejs.library.View: what a model's view offers.
package org.colos.ejs.library;

import java.awt.Component;

import org.colos.ejs.library.control.ControlElement;

public interface View {
  void read();
  void read(String variable);
  void propagateValues();
  void blockVariable(String variable);
  void reset();
  void update();
  Component getComponent(String name);
  ControlElement getConfigurableElement(String name);
}
