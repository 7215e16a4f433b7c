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
            WebViewFragment.i(fragment, gameModel.getPackageurl());
            fragment.I = gameModel.getApkurl();
            fragment.J = gameModel.getApkpackagename();
            fragment.G = gameModel.getIs_more();
            fragment.F = gameModel.getIs_collect();

            WebViewFragment.L(fragment).setAdEnabled(gameModel.is_open_ad == 1);

            WebViewFragment.L(fragment).setHighrewardcoin(gameModel.getHighrewardcoin());

            fragment.Q.setText(gameModel.getVersion());

            fragment.R.setText(Leto.getVersion());

            if (!TextUtils.isEmpty(gameModel.getIcon()) && fragment.S.getVisibility() == View.VISIBLE) {
                GlideUtil.loadRoundedCorner(fragment.getActivity(), WebViewFragment.N(fragment), fragment.S, 13);
            }

            WebViewFragment.O(fragment);
        }
    }
}
