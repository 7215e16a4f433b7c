/*
 * Compile-time constants for the pay module: a debug flag, a package name and a build type.
 */
package app.pay.wxpay;

public final class WxConfig {

    public static final boolean DEBUG = false;

    public static final String WX_PACKAGE_NAME = "com.example.libweixin";

    public static final String BUILD_TYPE = "release";

}
