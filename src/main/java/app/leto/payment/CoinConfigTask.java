package app.leto.payment;

import com.vallavan.lib.leto.api.payment.t;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;

// Loads the coin config first when the shared model is not initialised yet.
public final class CoinConfigTask implements Runnable {

    public final t payment;

    public CoinConfigTask(t payment) {
        this.payment = payment;
    }

    /**
     * Either continues via t.e right away or after the config request succeeds.
     */
    @Override
    public void run() {
        // When the shared model is already initialised, the network request is skipped.
        if (MGCSharedModel.initOK) {
            t.e(payment);
            return;
        }
        MGCApiUtil.getCoinConfig(t.g(payment), new CoinConfigTaskCallback(this, t.g(payment)));
    }
}
