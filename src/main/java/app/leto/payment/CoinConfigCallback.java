/*
 * Receives the coin config response requested by CoinConfigLoadTask and hands control back to that
 * task's WebPayJsBridge owner.
 */
package app.leto.payment;

import android.content.Context;

import com.vallavan.lib.leto.api.payment.WebPayJsBridge;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.ToastUtil;

public final class CoinConfigCallback extends HttpCallbackDecode {

    public final CoinConfigLoadTask parent;

    public CoinConfigCallback(CoinConfigLoadTask parent, Context context) {
        super(context, null);
        this.parent = parent;
    }
    /**
     * Success resumes the owner's flow through WebPayJsBridge.k.
     */
    @Override
    public void onDataSuccess(Object data) {
        WebPayJsBridge.k(parent.owner);
    }

    @Override
    public void onFailure(String code, String msg) {
        // Failure pins the shared coinRmbRatio to 10000 and shows a toast without calling k, so
        // the owner's flow does not go on.
        MGCSharedModel.coinRmbRatio = 10000;
        ToastUtil.s(WebPayJsBridge.activity(parent.owner), "");
    }
}
