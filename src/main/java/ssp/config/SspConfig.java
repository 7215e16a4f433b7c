/*
 * Constants marking a release, non-debug build of the named library package.
 */
package ssp.config;

public final class SspConfig {
  public final static boolean DEBUG = false;
  public final static String LIB_PACKAGE = "com.example.libbaessp";
  public final static String BUILD_TYPE = "release";
}
