/*
 * Refreshes a GameCoinDialog's balance labels after a request succeeds, reading the shared model
 * rather than the reply data.
 */
package app.dialog.givecoin;

import android.content.Context;

import com.vallavan.lib.leto.mgc.dialog.GameCoinDialog;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.pelnefen.game.base.http.HttpCallbackDecode;

public final class CoinLabelUpdateCallback extends HttpCallbackDecode {
    public final GameCoinDialog dialog;

    public CoinLabelUpdateCallback(GameCoinDialog dialog, Context context) {
        super(context, null);
        this.dialog = dialog;
    }

    @Override
    public final void onDataSuccess(Object data) {
        dialog._myCoinLabel.setText(String.valueOf(MGCSharedModel.myCoin));
        // The money value divides the coin balance by the shared coin-to-money ratio as a float
        // and prints two decimals; for example, 1500 coins at a ratio of 10000 show 0.15.
        dialog._myMoneyLabel.setText(String.format("%.02f%s", (float) MGCSharedModel.myCoin / MGCSharedModel.coinRmbRatio,
                dialog._leto_mgc_dollar));
    }
}
