// Stand-in for the library class org.opensourcephysics.tools.ResourceLoader: finds resources on the classpath and on search paths.
package org.opensourcephysics.tools;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<>();
  private static final List<String> appletSearchPaths = new ArrayList<>();

  public static void addSearchPath(String path) {
    if (path != null && !searchPaths.contains(path)) searchPaths.add(path);
  }

  /** A path searched on the classpath */
  public static void addAppletSearchPath(String path) {
    if (path != null && !appletSearchPaths.contains(path)) appletSearchPaths.add(path);
  }

  /** The resource's URL: the path on the classpath, or under a search path; null if none has it */
  public static URL getURL(String path) {
    URL url = onClasspath(path);
    for (String base : appletSearchPaths) if (url == null) url = onClasspath(base + path);
    for (String base : searchPaths) if (url == null) url = under(base, path);
    return url;
  }

  private static URL onClasspath(String path) {
    return ResourceLoader.class.getResource(path.startsWith("/") ? path : "/" + path);
  }

  /** A URL search path is tried by opening it, any other as a file, and as a classpath path */
  private static URL under(String base, String path) {
    try {
      if (base.contains(":/")) {
        URL url = new URL(base + path);
        try (InputStream in = url.openStream()) { return url; }
      }
      File file = new File(base, path);
      if (file.isFile()) return file.toURI().toURL();
    } catch (Exception exc) { // missing, or not allowed in a sandbox
    }
    return onClasspath(base + path);
  }
}
