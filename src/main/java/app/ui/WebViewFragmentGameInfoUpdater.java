/*
 * Runnable that copies a game model's settings onto WebViewFragment and then calls
 * callLoadRequestUrl. It sets the request url, apk url and package, flags, ad and high-reward coin
 * settings, version labels and, when shown, the icon. A null model leaves the fragment untouched
 * and loads nothing.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.main.WebViewFragment;
import com.pelnefen.game.base.util.GlideUtil;

public final class WebViewFragmentGameInfoUpdater implements Runnable {

    public final WebViewFragment fragment;
    public final com.pelnefen.game.base.bean.GameModel gameModel;

    public WebViewFragmentGameInfoUpdater(WebViewFragment fragment, com.pelnefen.game.base.bean.GameModel gameModel) {
        this.fragment = fragment;
        this.gameModel = gameModel;
    }

    @Override
    public final void run() {
        if (gameModel != null) {
            WebViewFragment.setRequestUrl(fragment, gameModel.getPackageurl());
            fragment.apkUrl = gameModel.getApkurl();
            fragment.apkPackageName = gameModel.getApkpackagename();
            fragment.isMore = gameModel.getIs_more();
            fragment.isCollect = gameModel.getIs_collect();

            // Ads are enabled only when is_open_ad is exactly 1; 0 or any other value disables
            // them.
            WebViewFragment.getAppConfig(fragment).setAdEnabled(gameModel.is_open_ad == 1);

            WebViewFragment.getAppConfig(fragment).setHighrewardcoin(gameModel.getHighrewardcoin());

            fragment.gameVersionView.setText(gameModel.getVersion());

            fragment.letoVersionView.setText(Leto.getVersion());

            // The icon loads only when the model has one and the icon view is visible. The url
            // comes from getIconUrl rather than from the model.
            if (!TextUtils.isEmpty(gameModel.getIcon()) && fragment.iconView.getVisibility() == View.VISIBLE) {
                GlideUtil.loadRoundedCorner(fragment.getActivity(), WebViewFragment.getIconUrl(fragment), fragment.iconView, 13);
            }

            WebViewFragment.callLoadRequestUrl(fragment);
        }
    }
}
