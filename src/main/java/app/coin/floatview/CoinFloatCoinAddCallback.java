/*
 * Receives the result of a request that adds coins and reports an amount to the float view. A
 * non-null decoded bean supplies the added coins. A null bean or a failed request reports the
 * circle reward from the shared model instead. The high value is used when the view reports
 * high-coin mode.
 */
package app.coin.floatview;

import android.content.Context;

import com.vallavan.lib.leto.mgc.bean.PreAddCoinResultBean;
import com.vallavan.lib.leto.mgc.coin.CoinFloatView;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.pelnefen.game.base.http.HttpCallbackDecode;

/**
 * Callback of the coin add request; falls back to the configured circle coins.
 */
public final class CoinFloatCoinAddCallback extends HttpCallbackDecode {

    public final CoinFloatView view;

    public CoinFloatCoinAddCallback(CoinFloatView view, Context ctx) {
        super(ctx, null);
        this.view = view;
    }

    @Override
    public void onDataSuccess(Object data) {
        // The cast assumes the decoded data is a PreAddCoinResultBean; any other type throws
        // ClassCastException.
        PreAddCoinResultBean bean = (PreAddCoinResultBean) data;
        if (bean != null) {
            CoinFloatView.onCoinsAdded(view, bean.getAdd_coins());
        } else {
            CoinFloatView.onCoinsAdded(view, CoinFloatView.isHighCoin(view)
                    ? MGCSharedModel.circleHighCoin
                    : MGCSharedModel.circleCoin);
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        // The base failure handling runs first. Then the fallback amount is reported, so the view
        // still gets a coin count when the request failed.
        super.onFailure(code, msg);
        CoinFloatView.onCoinsAdded(view, CoinFloatView.isHighCoin(view)
                ? MGCSharedModel.circleHighCoin
                : MGCSharedModel.circleCoin);
    }
}
