package app.leto.payment;

import com.vallavan.lib.leto.api.payment.WebPayJsBridge;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;

// Loads the coin config first when the shared model is not initialised yet.
public final class CoinConfigLoadTask implements Runnable {

    public final WebPayJsBridge owner;
    public CoinConfigLoadTask(WebPayJsBridge owner) {
        this.owner = owner;
    }

    /**
     * Either continues via WebPayJsBridge.k right away or after the config request succeeds.
     */
    @Override
    public void run() {
        // When the shared model is already initialised, the network request is skipped.
        if (MGCSharedModel.initOK) {
            WebPayJsBridge.k(owner);
            return;
        }
        // The callback keeps this task so it can resume with the same owner.
        MGCApiUtil.getCoinConfig(WebPayJsBridge.activity(owner), new CoinConfigCallback(this, WebPayJsBridge.activity(owner)));
    }
}
