/*
 * Build constants for the feedback module: debug off, release build, fixed application id.
 */
package app.feedback2;

public final class FeedbackConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lordarex.libfeedback";
  public static final String BUILD_TYPE = "release";
}
