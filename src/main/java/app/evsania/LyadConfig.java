/*
 * Build constants: debug off, release build type, and a fixed application id string.
 */
package app.evsania;

 public final class LyadConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lordarex.liblyad";
  public static final String BUILD_TYPE = "release";
}
