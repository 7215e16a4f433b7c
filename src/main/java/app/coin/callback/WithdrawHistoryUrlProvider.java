/*
 * Returns the withdrawal-history request key, keyed off MGCSharedModel.thirdpartyWithdraw rather
 * than thirdpartyCoin, so the two switches can differ in CoinConfigCallback's result.
 */
package app.coin.callback;

import app.ui.request.RequestHolder;

import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.pelnefen.game.base.http.SdkApi;

/**
 * 提现记录url
 */
public final class WithdrawHistoryUrlProvider implements RequestHolder.RequestKeyProvider {
    @Override
    public String getKey() {
        return MGCSharedModel.thirdpartyWithdraw ? SdkApi.getThirdWithdrawHistory() : SdkApi.getWithdrawHistory();
    }
}
