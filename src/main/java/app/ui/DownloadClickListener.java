/*
 * Handles a tap on the download control of a WebViewFragment. It records a game entry of type 2
 * for the current user. If the fragment's game model H has a non-empty APK URL and B reads 0, it
 * starts the download, shows a toast chosen by B's new value and reports the download with the
 * source app id, app id and host package name. If B is already non-zero, it only logs.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import com.vallavan.lib.leto.main.WebViewFragment;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;

import java.util.HashMap;

import app.launcher.AppEventReporter;

public final class DownloadClickListener implements View.OnClickListener {

    public final WebViewFragment fragment;

    public DownloadClickListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The record is saved before H is checked, so it happens on every tap, including taps that
        // return early below.
        GameUtil.saveGameRecord(this.fragment.getActivity(),
                LoginManager.getUserId(this.fragment.getActivity()), 2,
                this.fragment.H);
        GameModel gameDetail = this.fragment.H;

        if (gameDetail == null) {
            return;
        }
        String url = gameDetail.getApkurl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Only B equal to 0 starts a new download; g stores downloadApk's result, so after a
        // non-zero result a later tap takes the logging branch instead.
        if (WebViewFragment.B(this.fragment) == 0) {
            WebViewFragment.g(this.fragment, BaseAppUtil.downloadApk(this.fragment.getActivity(), url,
                    this.fragment.H.getName()));
            // B is read again after g: if it is still 0, for example because downloadApk returned
            // 0, the leto_toast_open_file_storage_permission text is shown, otherwise the
            // loading_download text.
            if (WebViewFragment.B(this.fragment) == 0) {
                ToastUtil.s(this.fragment.getActivity(), this.fragment.getResources().getString(
                        MResource.getIdByName(this.fragment.getActivity(),
                                "R.string." + "leto_toast_open_file_storage_permission")));
            } else {
                ToastUtil.s(this.fragment.getActivity(), this.fragment.getResources().getString(
                        MResource.getIdByName(this.fragment.getActivity(), "R.string.loading_download")));
            }
            // The report follows both toasts, so it is sent whether or not B changed.
            HashMap<String, String> infos = new HashMap<>();
            infos.put("SRC_APP_ID", WebViewFragment.C(this.fragment));
            infos.put("APP_ID", WebViewFragment.E(this.fragment));
            infos.put("PACKAGE_NAME", this.fragment.getActivity().getPackageName());

            AppEventReporter.reportDownload(this.fragment.getActivity(), infos);

        } else {
            LetoTrace.d(WebViewFragment.h(this.fragment), "downloading ...");
        }
    }
}
