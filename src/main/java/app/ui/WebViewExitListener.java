/*
 * Handles the two choices of the exit dialog for WebViewActivity. A plain exit logs and calls l0.
 * A favorite exit first saves a game record of type 2 for the current user. It then installs or
 * downloads the game's apk when one applies, and logs and calls l0 in the same way.
 */
package app.ui;

import android.os.Environment;
import android.text.TextUtils;

import app.launcher.AppEventReporter;
import app.ui.dialog.ExitDialogHelper;

import com.vallavan.lib.leto.main.WebViewActivity;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.MD5;

import java.io.File;
import java.util.HashMap;

public final class WebViewExitListener implements ExitDialogHelper.ExitDialogCallback {

    public final WebViewActivity activity;

    public WebViewExitListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onExit() {
        LetoTrace.d(WebViewActivity.N(activity), "back exit game\uff1a" + WebViewActivity.k0(activity) + " " + activity.K.getName());
        WebViewActivity.l0(activity);
    }

    @Override
    public final void onFavoriteExit() {
        String userId = LoginManager.getUserId(activity);
        GameUtil.saveGameRecord(activity, userId, 2, activity.K);

        String apkUrl = activity.K.getApkurl();
        // All three conditions must hold: an installed package, an empty url or an empty package
        // name skips the apk step entirely.
        if (!TextUtils.isEmpty(apkUrl) && !TextUtils.isEmpty(activity.K.getApkpackagename()) && !BaseAppUtil.isInstallApp(activity, activity.K.getApkpackagename())) {
            // the downloaded apk is stored under the md5 of its url
            File apkFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), MD5.md5(apkUrl));
            // An apk already in the downloads folder is installed directly and no download is
            // started.
            if (apkFile.exists()) {
                BaseAppUtil.installApk(activity, apkFile);
            } else {
                // A download starts only when h0 returns 0L. The value from downloadApk is passed
                // to M, and a download event carrying the source app id, app id and package name
                // is reported.
                if (WebViewActivity.h0(activity) == 0L) {
                    WebViewActivity.M(activity, BaseAppUtil.downloadApk(activity, apkUrl, activity.K.getName()));
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("SRC_APP_ID", WebViewActivity.j0(activity));
                    params.put("APP_ID", WebViewActivity.k0(activity));
                    params.put("PACKAGE_NAME", activity.getPackageName());
                    AppEventReporter.reportDownload(activity, params);
                }
            }
        }

        LetoTrace.d(WebViewActivity.N(activity), "back exit game\uff1a" + WebViewActivity.k0(activity) + " " + activity.K.getName());
        WebViewActivity.l0(activity);
    }

}
