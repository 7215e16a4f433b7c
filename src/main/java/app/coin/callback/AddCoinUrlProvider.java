/*
 * Returns the add-coin request key, picking SdkApi's third-party variant whenever
 * MGCSharedModel.thirdpartyCoin is true and the plain one otherwise.
 */
package app.coin.callback;

import app.ui.request.RequestHolder;

import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.pelnefen.game.base.http.SdkApi;

public final class AddCoinUrlProvider implements RequestHolder.RequestKeyProvider {
    @Override
    public String getKey() {
        return MGCSharedModel.thirdpartyCoin ? SdkApi.preAppAddThirdpartyCoin() : SdkApi.preAppAddCoin();
    }
}
