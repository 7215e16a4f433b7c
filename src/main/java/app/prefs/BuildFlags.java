/*
 * Fixed release flags and the empty-string constant shared across the app.
 */
package app.prefs;

public final class BuildFlags {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String EMPTY = "";
}
