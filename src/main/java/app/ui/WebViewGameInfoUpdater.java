/*
 * Runnable that copies a game model's apk url, package name, flags, ad and high-reward coin
 * settings and version texts onto WebViewActivity, and loads the icon when that applies. A null
 * model leaves everything as it was.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.main.WebViewActivity;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.GlideUtil;

public final class WebViewGameInfoUpdater implements Runnable {

    public final WebViewActivity activity;
    public final com.pelnefen.game.base.bean.GameModel gameModel;

    public WebViewGameInfoUpdater(WebViewActivity activity, com.pelnefen.game.base.bean.GameModel gameModel) {
        this.activity = activity;
        this.gameModel = gameModel;
    }

    @Override
    public final void run() {

        if (gameModel != null) {
            activity.M = gameModel.getApkurl();
            activity.N = gameModel.getApkpackagename();
            activity.J = gameModel.getIs_more();
            activity.I = gameModel.getIs_collect();

            // Ads turn on only when is_open_ad is exactly 1.
            WebViewActivity.m0(activity).setAdEnabled(gameModel.is_open_ad == 1);

            WebViewActivity.m0(activity).setHighrewardcoin(gameModel.getHighrewardcoin());

            activity.T.setText(gameModel.getVersion());

            activity.U.setText(Leto.getVersion());

            // Image loading is skipped for a destroyed activity, while the field and text updates
            // above still run.
            if (!BaseAppUtil.isDestroy(activity)) {
                if (!TextUtils.isEmpty(gameModel.getIcon()) && activity.V.getVisibility() == View.VISIBLE) {
                    // The model's icon only decides whether to load; the url comes from q0.
                    GlideUtil.loadRoundedCorner(activity, WebViewActivity.q0(activity), activity.V, 13);
                }
            }
        }
    }
}
