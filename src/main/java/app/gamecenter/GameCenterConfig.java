/*
 * Build constants for the game center module: debug off, release build, fixed application id.
 */
package app.gamecenter;

public final class GameCenterConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lordarex.libgamecenter";
  public static final String BUILD_TYPE = "release";
}
