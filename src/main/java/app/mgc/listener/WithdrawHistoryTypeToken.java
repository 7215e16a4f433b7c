/*
 * Captures List<CoinRecord> as a runtime type: Gson's TypeToken reads the type argument of this
 * subclass, so getType() yields List<CoinRecord>.
 */
package app.mgc.listener;

import com.google.gson.reflect.TypeToken;
import com.vallavan.lib.leto.mgc.WithdrawHistoryFragment;

import java.util.List;

import app.coin.model.CoinRecord;

public final class WithdrawHistoryTypeToken extends TypeToken<List<CoinRecord>> {

    public final WithdrawHistoryFragment fragment;

    public WithdrawHistoryTypeToken(WithdrawHistoryFragment fragment) {
        this.fragment = fragment;
    }
}
