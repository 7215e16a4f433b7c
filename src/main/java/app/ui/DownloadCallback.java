/*
 * Handles both choices of the exit dialog for a LetoActivity, and both log the exit and end with
 * LetoActivity.n0. The favorite path first saves a game record for the current user. If the object
 * from Q has an APK URL and a package name that is not installed, it installs an APK already in
 * the downloads folder or else starts one download and reports it through AppEventReporter.
 */
package app.ui;

import android.os.Environment;
import android.text.TextUtils;

import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.MD5;

import java.io.File;
import java.util.HashMap;

import app.ui.dialog.ExitDialogHelper.ExitDialogCallback;
import app.launcher.AppEventReporter;

// 退出对话框回调：可先保存收藏记录并下载或安装游戏 APK，然后退出游戏
public final class DownloadCallback implements ExitDialogCallback {
    public final LetoActivity activity;

    public DownloadCallback(LetoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFavoriteExit() {
        GameUtil.saveGameRecord(this.activity, LoginManager.getUserId(this.activity), 2, this.activity.I);
        String apkUrl = LetoActivity.Q(this.activity).getApkUrl();
        if (!TextUtils.isEmpty(apkUrl) && !TextUtils.isEmpty(LetoActivity.Q(this.activity).getPackageName()) && !BaseAppUtil.isInstallApp(this.activity, LetoActivity.Q(this.activity).getPackageName())) {
            // The file name is the MD5 of the URL, so one URL always maps to the same file in the
            // app's external downloads directory, whether it was finished earlier or not.
            File file = new File(this.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), MD5.md5(apkUrl));
            if (!file.exists()) {
                // H stores the value downloadApk returns. A download and its report start only
                // while H is still zero, so repeated favorite exits do not queue the same APK
                // twice.
                if (this.activity.H == 0) {
                    this.activity.H = BaseAppUtil.downloadApk(this.activity, apkUrl, LetoActivity.Q(this.activity).getGameName());
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("SRC_APP_ID", LetoActivity.Q(this.activity).getSrcAppId());
                    hashMap.put("APP_ID", LetoActivity.Q(this.activity).getAppId());
                    hashMap.put("PACKAGE_NAME", this.activity.getPackageName());
                    AppEventReporter.reportDownload(this.activity, hashMap);
                }
            } else {
                BaseAppUtil.installApk(this.activity, file);
            }
        }
        LetoTrace.d("LetoActivity", "back exit game：" + LetoActivity.Q(this.activity).getAppId() + " " + LetoActivity.Q(this.activity).getGameName());
        LetoActivity.n0(this.activity);
    }

    @Override
    public final void onExit() {
        LetoTrace.d("LetoActivity", "back exit game：" + LetoActivity.Q(this.activity).getAppId() + " " + LetoActivity.Q(this.activity).getGameName());
        LetoActivity.n0(this.activity);
    }
}
