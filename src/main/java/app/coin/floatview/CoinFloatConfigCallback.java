/*
 * Receives the coin config response and moves the follow-up onto the view's UI handler. On success
 * a posted task applies the config; on failure a posted task hides the float.
 */
package app.coin.floatview;

import android.content.Context;

import com.vallavan.lib.leto.mgc.coin.CoinFloatView;
import com.pelnefen.game.base.http.HttpCallbackDecode;

/**
 * Callback of the coin config request.
 */
public final class CoinFloatConfigCallback extends HttpCallbackDecode {

    public final CoinFloatView view;

    public CoinFloatConfigCallback(CoinFloatView view, Context ctx) {
        super(ctx, null);
        this.view = view;
    }

    @Override
    public void onDataSuccess(Object data) {
        // The response data is not read here; the posted task reads the shared model and changes
        // the view on the handler's thread.
        CoinFloatView.getUiHandler(view).post(new CoinFloatConfigApplyTask(this));
    }

    @Override
    public void onFailure(String code, String msg) {
        super.onFailure(code, msg);
        // After the base failure handling, the float is hidden rather than left showing without a
        // config.
        CoinFloatView.getUiHandler(view).post(new CoinFloatRetryTask(this));
    }
}
