/*
 * Holds process-wide X5 state. initX5Sdk stores the application, starts X5 environment setup and
 * loads core info. The asynchronous view-init callback later records whether the X5 core is in
 * use, both here and in X5State. clearWebViewCookies needs the stored application, so it does
 * nothing before initX5Sdk has run.
 */
package cmgame.x5;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import app.device.X5State;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebStorage;

public class X5CmGameSdk {

    private static final String LOG_TAG = "gamesdk_X5CmGameSdk";
    /**
     * Stays false until onViewInitFinished reports, and remains false when that callback reports
     * false.
     */
    private static boolean x5Ready = false;
    public static Application application;

    /**
     * Returns the value just set, so callers can use it inline.
     */
    public static boolean setX5Ready(boolean ready) {
        x5Ready = ready;
        return x5Ready;
    }

    public static boolean isX5Ready() {
        return x5Ready;
    }

    public static void initX5Sdk(Application application) {
        Log.i(LOG_TAG, "X5CmGameSdk - initX5Sdk");

        X5CmGameSdk.application = application;
        QbSdk.initX5Environment(application, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                Log.i(LOG_TAG, "initX5, onCoreInitFinished called");
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                setX5Ready(isX5);
                X5State.isX5 = isX5;
                Log.i(LOG_TAG, "initX5, onViewInitFinished => isX5: " + isX5);
            }
        });


        // Runs right after the setup request without waiting for either callback, so core info is
        // read before x5Ready is known.
        TbsIniter.loadCoreInfo(application);
    }

    public static boolean clearWebViewCookies() {
        Application context = application;
        // Returns false before initX5Sdk has stored an application.
        if (context == null) {
            return false;
        }

        try {
            // The sync manager is created first because the older-API branch calls its
            // getInstance, which requires an earlier createInstance.
            CookieSyncManager.createInstance(context.getApplicationContext());
            CookieManager cookieManager = CookieManager.getInstance();
            // From LOLLIPOP on, flush persists the removal; older versions sync through the sync
            // manager instead. Any exception along the way makes the method return false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.removeSessionCookies(null);
                cookieManager.removeAllCookie();//移除览器所有cookie
                cookieManager.flush();
            } else {
                cookieManager.removeSessionCookies(null);
                cookieManager.removeAllCookie();//移除览器所有cookie
                CookieSyncManager.getInstance().sync();
            }

            //清除H5缓存
            WebStorage.getInstance().deleteAllData();
            Log.d(LOG_TAG, "X5CmGameSdk - cleanWebViewCookieAnd success");
            return true;
        } catch (Exception e) {
            Log.e(LOG_TAG, "cleanWebViewCookieAnd: ", e);
        }

        return false;
    }
}
