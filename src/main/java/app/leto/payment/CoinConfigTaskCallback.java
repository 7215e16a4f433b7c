/*
 * Receives the coin config response requested by CoinConfigTask and, on success, returns control
 * to the WebViewJsBridge that task holds.
 */
package app.leto.payment;

import android.content.Context;

import com.vallavan.lib.leto.api.payment.WebViewJsBridge;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.ToastUtil;

public final class CoinConfigTaskCallback extends HttpCallbackDecode {

    public final CoinConfigTask parent;

    public CoinConfigTaskCallback(CoinConfigTask parent, Context context) {
        super(context, null);
        this.parent = parent;
    }

    /**
     * Success resumes the flow through WebViewJsBridge.e.
     */
    @Override
    public void onDataSuccess(Object data) {
        WebViewJsBridge.e(parent.payment);
    }

    @Override
    public void onFailure(String code, String msg) {
        // Failure pins the shared coinRmbRatio to 10000 and shows a toast instead of calling e, so
        // the WebViewJsBridge flow stops here.
        MGCSharedModel.coinRmbRatio = 10000;
        ToastUtil.s(WebViewJsBridge.activity(parent.payment), "");
    }
}
