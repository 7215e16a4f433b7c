/*
 * Constants marking a release, non-debug build of the named library package.
 */
package mdid.config;

public final class MdidConfig {
  public final static boolean DEBUG = false;
  public final static String LIB_PACKAGE = "com.example.libmdid";
  public final static String BUILD_TYPE = "release";
}
