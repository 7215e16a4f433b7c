package app.leto.payment;

import com.vallavan.lib.leto.api.payment.a_2;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;

// Loads the coin config first when the shared model is not initialised yet.
public final class CoinConfigLoadTask implements Runnable {

    public final a_2 owner;
    public CoinConfigLoadTask(a_2 owner) {
        this.owner = owner;
    }

    /**
     * Either continues via a_2.k right away or after the config request succeeds.
     */
    @Override
    public void run() {
        // When the shared model is already initialised, the network request is skipped.
        if (MGCSharedModel.initOK) {
            a_2.k(owner);
            return;
        }
        // The callback keeps this task so it can resume with the same owner.
        MGCApiUtil.getCoinConfig(a_2.a(owner), new CoinConfigCallback(this, a_2.a(owner)));
    }
}
