/*
 * Fixed build constants: debugging off, release build type, one application id.
 */
package app.bugly;

public final class BuglyConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.lordarex.libbugly";

  public static final String BUILD_TYPE = "release";
}
