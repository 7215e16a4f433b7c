/*
 * Compile-time constants for the ads module: a debug flag, a package name and a build type.
 */
package app.config.ads;

public final class AdsConfig {

    public static final boolean DEBUG = false;

    public static final String ADS_PACKAGE_NAME = "com.example.libads";

    public static final String BUILD_TYPE = "release";

}
