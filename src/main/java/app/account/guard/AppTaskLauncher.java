/*
 * Static helpers for the task and wallet screens. launch decides how to open an app task and
 * reports the outcome; the other methods wrap install checks, the soft keyboard and the share
 * popup. None of them keeps state, and each works only on the activity or context passed in.
 */
package app.account.guard;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.dorvivo.activity.DorvivoWebViewActivity;
import com.lordarex.dorvivo.data.ShareInfo;
import com.lordarex.libmars.activity.MartianActivity;

import app.ads.listener.AdEventListener;
import app.pay.share.AppInstallUtils;
import app.pay.share.NativeAdsLoader;
import app.pay.share.ShareDialogs;

/** Opens what an app task links to, and the small device helpers the wallet and web screens share. */
public class AppTaskLauncher {

    /**
     * Starts the task's app when it is installed, else opens its homepage in the web view; the
     * click is reported to the task's click URLs. The listener hears shown, or failed when the
     * task links to nothing.
     */
    public static void launch(MartianActivity activity, AppTask appTask, AdEventListener listener) {
        // The order of the checks matters: the app is launched only when a package name exists and
        // is installed, and opened is true only if launchApp reports success.
        boolean opened = appTask.packageName != null
                && AppInstallUtils.isInstalled(activity, appTask.packageName)
                && AppInstallUtils.launchApp(activity, appTask.packageName);
        // A failed or impossible launch falls back to the homepage; a null or empty homepage
        // leaves opened false.
        if (!opened && appTask.homepageUrl != null && !appTask.homepageUrl.isEmpty()) {
            DorvivoWebViewActivity.openWebViewWithOptions(activity, appTask.homepageUrl, "", true);
            opened = true;
        }
        if (opened) {
            // Click reports go out only after something opened, so a task that links to nothing is
            // never counted as a click.
            NativeAdsLoader.fireTrackingUrls(appTask.clickReportUrls);
            listener.onAdShown(appTask);
        } else {
            listener.onAdFailed(appTask);
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return AppInstallUtils.isInstalled(context, packageName);
    }

    public static void showSoftInput(Context context, EditText editText) {
        // Focus comes first because the input method shows the keyboard for the focused view;
        // SHOW_IMPLICIT marks the request as implicit, not one the user asked for.
        editText.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Context context, EditText editText) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** Offers the share panel (WeChat, moments, QQ, Qzone) for the share's title, text, image and link. */
    public static void share(Activity activity, ShareInfo shareInfo) {
        // Every caller must pass a MartianActivity; any other Activity throws ClassCastException
        // here.
        ShareDialogs.showSharePopup((MartianActivity) activity, activity.getWindow().getDecorView(),
                shareInfo.title, shareInfo.description, shareInfo.imageUrl, shareInfo.url);
    }
}
