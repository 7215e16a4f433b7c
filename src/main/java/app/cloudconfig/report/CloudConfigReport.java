/*
 * Static holder: init keeps a context, and setAppInfo keeps the app id and product name. The
 * getters return null until setAppInfo has run.
 */
package app.cloudconfig.report;

import android.content.Context;

/**
 * Identity that the cloud config is loaded for.
 */
public class CloudConfigReport {

    private static Context context;
    private static String appId;
    private static String product;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static void setAppInfo(String id, String productName) {
        appId = id;
        product = productName;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getProduct() {
        return product;
    }
}
