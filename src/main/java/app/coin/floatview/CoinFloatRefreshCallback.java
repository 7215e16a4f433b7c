/*
 * Receives the response of the coin info refresh. Only success is overridden, so a failure gets
 * the base class handling alone.
 */
package app.coin.floatview;

import android.content.Context;

import com.vallavan.lib.leto.mgc.coin.CoinFloatView;
import com.pelnefen.game.base.http.HttpCallbackDecode;

/**
 * Callback of the coin info refresh request.
 */
public final class CoinFloatRefreshCallback extends HttpCallbackDecode {

    public final CoinFloatView view;

    public CoinFloatRefreshCallback(CoinFloatView view, Context ctx) {
        super(ctx, null);
        this.view = view;
    }

    @Override
    public void onDataSuccess(Object data) {
        // The response data is ignored; the posted task just tells the view on its UI handler that
        // coin info was refreshed.
        CoinFloatView.getUiHandler(view).post(new CoinFloatRefreshTask(this));
    }
}
