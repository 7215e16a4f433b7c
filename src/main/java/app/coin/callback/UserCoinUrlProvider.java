/*
 * Returns the user-coin request key, switching to SdkApi's third-party variant while
 * MGCSharedModel.thirdpartyCoin is true, as CoinConfigCallback sets it.
 */
package app.coin.callback;

import app.ui.request.RequestHolder;

import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.pelnefen.game.base.http.SdkApi;

public final class UserCoinUrlProvider implements RequestHolder.RequestKeyProvider {
    @Override
    public String getKey() {
        return MGCSharedModel.thirdpartyCoin ? SdkApi.getThirdUserCoin() : SdkApi.getUserCoin();
    }
}
