/*
 * Fixed build constants: debugging off, release build type, one application id.
 */
package app.image;

public final class AppConfig2 {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.lordarex.lbgame";

  public static final String BUILD_TYPE = "release";
}
