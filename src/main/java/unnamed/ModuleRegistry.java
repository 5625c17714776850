/*
 * Records module names in a set and appends each new name to a comma-separated string. The two
 * synchronized methods lock the class, and a repeated name is ignored.
 */
package unnamed;

import java.util.HashSet;

/**
 * Keeps a comma-separated list of the registered module names.
 */
public abstract class ModuleRegistry {
  public static boolean enabled = true;
  public static final HashSet registeredModules = new HashSet<>();
  public static String versions = "media3.common";

  public static boolean isEnabled() {
    return enabled;
  }

  public static synchronized void registerModule(String module) {
    if (registeredModules.add(module)) {
      versions = versions + ", " + module;
    }
  }

  public static synchronized String getVersions() {
    return versions;
  }
}
