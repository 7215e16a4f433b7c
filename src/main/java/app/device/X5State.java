/*
 * Holds process-wide X5 WebView state and reaches the X5 SDK only through reflection on class
 * names. initX5 queues a TaskRunner task and sets x5Initialized once the SDK's init method
 * returns. createWebView and createViewHelper return null until then. cleanCookies is gated on
 * x5Enabled instead, which changes only through setX5Enabled.
 */
package app.device;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import app.log.LogHelper;

public class X5State {
    public static String x5Message = "";
    public static boolean x5Initialized;
    public static boolean x5Enabled;
    public static int x5Version = 0;
    public static boolean isX5;
    public static int coreVersion;
    public static String corePackageName;

    public static boolean getX5Initialized() {
        return x5Initialized;
    }

    public static void setX5Enabled(boolean x5Enabled) {
        X5State.x5Enabled = x5Enabled;
    }

    public static boolean getX5Enabled() {
        return x5Enabled;
    }

    /**
     * Returns at once; the config read and the SDK init run later on the background task.
     */
    public static synchronized void initX5(final Application application) {
        TaskRunner.execute(new TaskRunner.Task() {
            @Override
            public void run() {
                try {
                    boolean useX5 = AdConfigUtil.getAdConfigValue("", "all_use_x5", true, boolean.class);
                    // The "all_use_x5" config defaults to true. X5 is skipped only when the config
                    // is false and the API level is above 22; on API 22 or lower, init is always
                    // attempted.
                    if (!useX5 && Build.VERSION.SDK_INT > 22) {
                        x5Initialized = false;
                    } else {
                        LogHelper.debug("gamesdk_X5", "initqqx5");
                        Class<?> qbClass = Class.forName("cmgame.x5.X5CmGameSdk");
                        Method method = qbClass.getMethod("initX5Sdk", Application.class);
                        method.invoke(null, application);
                        x5Initialized = true;
                    }
                } catch (Exception e) {
                    // A failure leaves x5Initialized at its previous value, which is false until
                    // the first successful init.
                    LogHelper.debug("gamesdk_X5", "initX5 error: " + e.getMessage());
                }
            }

            @Override
            public String getName() {
                return "initX5";
            }
        });
    }

    public static GameWebViewController createViewHelper(View webView) {
        if (!getX5Initialized()) {
            return null;
        }
        if (webView != null) {
            // Uses the view's own class loader, so the module class is looked up in the same
            // loader that loaded the view.
            return createViewHelper(webView, webView.getClass().getClassLoader());
        } else {
            return null;
        }
    }

    private static GameWebViewController createViewHelper(View webView, ClassLoader loader) {
        try {
            // The class is loaded without being initialized. It must have a constructor taking
            // exactly the view's runtime class. Any reflection failure, or a result that is not a
            // GameWebViewController, is logged and gives null.
            Class<?> clz = Class.forName("cmgame.x5.X5WebViewModule", false, loader);
            Constructor<?> constructor = clz.getConstructor(webView.getClass());
            Object o = constructor.newInstance(webView);
            return (GameWebViewController) o;
        } catch (Exception e) {
            android.util.Log.e("gamesdk_X5", "context", e);
        }
        return null;
    }

    public static View createWebView(Context context) {
        if (!getX5Initialized()) {
            return null;
        }
        try {
            // The X5 WebView is built through its Context constructor. Any reflection failure is
            // logged and returns null, as when init has not completed.
            Class<?> clz = Class.forName("com.tencent.smtt.sdk.WebView");
            Constructor<?> constructor = clz.getConstructor(Context.class);
            Object o = constructor.newInstance(context);
            return (View) o;
        } catch (Exception e) {
            android.util.Log.e("gamesdk_X5", "context", e);
        }
        return null;
    }

    /**
     * Returns false when x5Enabled is off, when the reflective call fails, or when the static
     * method itself returns false.
     */
    public static boolean cleanCookies() {
        if(!getX5Enabled()) {
            return false;
        }
        try {
            Class<?> qbClass = Class.forName("cmgame.x5.X5CmGameSdk");
            Method rebootMethod = qbClass.getMethod("clearWebViewCookies");
            return (boolean) rebootMethod.invoke(null);
        } catch (Exception e) {
            LogHelper.debug("gamesdk_X5", e.getMessage());
        }
        return false;
    }
}
