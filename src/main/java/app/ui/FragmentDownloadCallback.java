/*
 * Handles the two ways of leaving a game from the exit dialog of a WebViewFragment. onExit logs
 * the app id and game name and finishes the host activity. onFavoriteExit first saves a type-2
 * game record. Then, when the game model H names an APK URL and a package that is not installed,
 * it installs an APK already saved under the MD5 of the URL, or, if no such file exists and B
 * reads 0, starts a download and reports it. In every case it then logs and finishes.
 */
package app.ui;

import android.os.Environment;
import android.text.TextUtils;

import com.vallavan.lib.leto.main.WebViewFragment;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.MD5;

import java.io.File;
import java.util.HashMap;

import app.launcher.AppEventReporter;
import app.ui.dialog.ExitDialogHelper;

public final class FragmentDownloadCallback implements ExitDialogHelper.ExitDialogCallback {

    public final WebViewFragment fragment;

    public FragmentDownloadCallback(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onExit() {
        // H is dereferenced for the name, so H must be non-null when the dialog calls back.
        LetoTrace.d(WebViewFragment.getLogTag(fragment), "back exit game：" + WebViewFragment.getAppId(fragment) + " " + fragment.H.getName());
        this.fragment.getActivity().finish();
    }

    @Override
    public final void onFavoriteExit() {
        GameUtil.saveGameRecord(this.fragment.getActivity(), LoginManager.getUserId(this.fragment.getActivity()), 2, this.fragment.H);
        String apkUrl = this.fragment.H.getApkurl();
        // All three conditions must hold; an empty URL, an empty package name or an already
        // installed app skips straight to finishing.
        if (!TextUtils.isEmpty(apkUrl) && !TextUtils.isEmpty(this.fragment.H.getApkpackagename()) && !BaseAppUtil.isInstallApp(this.fragment.getActivity(), this.fragment.H.getApkpackagename())) {
            // Naming the file by the MD5 of the URL maps the same URL to the same file in the
            // app's external Downloads directory.
            File apkFile = new File(this.fragment.getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), MD5.md5(apkUrl));
            if (!apkFile.exists()) {
                // With a non-zero B no second download starts and nothing is reported.
                if (WebViewFragment.B(this.fragment) == 0L) {
                    WebViewFragment.g(this.fragment, BaseAppUtil.downloadApk(this.fragment.getActivity(), apkUrl, this.fragment.H.getName()));
                    HashMap<String, String> infos = new HashMap<>();
                    infos.put("SRC_APP_ID", WebViewFragment.getAppKey(this.fragment));
                    infos.put("APP_ID", WebViewFragment.getAppId(this.fragment));
                    infos.put("PACKAGE_NAME", this.fragment.getActivity().getPackageName());
                    AppEventReporter.reportDownload(this.fragment.getActivity(), infos);
                }
            } else {
                // An existing file is installed instead of downloaded again, and finish() still
                // runs afterwards.
                BaseAppUtil.installApk(this.fragment.getActivity(), apkFile);
            }
        }

        LetoTrace.d(WebViewFragment.getLogTag(this.fragment), "back exit game：" + WebViewFragment.getAppId(this.fragment) + " " + this.fragment.H.getName());
        this.fragment.getActivity().finish();
    }
}
