// Stand-in for the library class org.colos.ejs.model_elements.input_output.ResourceFinder: reads a model's text resource.
package org.colos.ejs.model_elements.input_output;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.colos.ejs.library.Model;
import org.opensourcephysics.tools.ResourceLoader;

public class ResourceFinder {
  private final String path;

  /** path is taken relative to the model's directory */
  public ResourceFinder(Model model, String path) {
    this.path = model._getClassModelDirectory() + (path.startsWith("./") ? path.substring(2) : path);
  }

  /** The text of the resource, or null if it is missing */
  public String getString() {
    URL url = ResourceLoader.getURL(path);
    if (url == null) return null;
    try (InputStream in = url.openStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    } catch (IOException exc) {
      return null;
    }
  }
}
