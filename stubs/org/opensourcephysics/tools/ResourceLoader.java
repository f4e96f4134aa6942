// Stand-in for the simulation runtime library: the folders where files are also looked for.
package org.opensourcephysics.tools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<>();

  public static void addSearchPath(String path) {
    if (path != null && !searchPaths.contains(path)) searchPaths.add(path);
  }

  /** The file as named, else the first file of that name in a search path; null where there is none. */
  public static File findFile(String name) {
    File file = new File(name);
    if (file.isFile()) return file;
    for (String path : searchPaths) {
      file = new File(path, name);
      if (file.isFile()) return file;
    }
    return null;
  }
}
