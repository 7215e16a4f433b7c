package app.leto.payment;

import com.vallavan.lib.leto.api.payment.WebViewJsBridge;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;

// Loads the coin config first when the shared model is not initialised yet.
public final class CoinConfigTask implements Runnable {

    public final WebViewJsBridge payment;

    public CoinConfigTask(WebViewJsBridge payment) {
        this.payment = payment;
    }

    /**
     * Either continues via WebViewJsBridge.e right away or after the config request succeeds.
     */
    @Override
    public void run() {
        // When the shared model is already initialised, the network request is skipped.
        if (MGCSharedModel.initOK) {
            WebViewJsBridge.e(payment);
            return;
        }
        MGCApiUtil.getCoinConfig(WebViewJsBridge.activity(payment), new CoinConfigTaskCallback(this, WebViewJsBridge.activity(payment)));
    }
}
