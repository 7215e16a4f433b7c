/*
 * Handles the server reply to an add-coin request made for a GameCoinDialog. A non-null result
 * stores the granted amount on the dialog and reports success. A null result or a failed request
 * reports the add-coin-failed message instead.
 */
package app.dialog.givecoin;

import android.content.Context;

import com.vallavan.lib.leto.mgc.bean.AddCoinResultBean;
import com.vallavan.lib.leto.mgc.dialog.GameCoinDialog;
import com.pelnefen.game.base.http.HttpCallbackDecode;

public final class AddCoinResultCallback extends HttpCallbackDecode {
    public final GameCoinDialog dialog;

    public AddCoinResultCallback(GameCoinDialog dialog, Context context) {
        super(context, null);
        this.dialog = dialog;
    }

    @Override
    public final void onDataSuccess(Object data) {
        AddCoinResultBean bean = (AddCoinResultBean) data;
        if (bean != null) {
            // The amount is stored on the dialog first, and the success call is then passed that
            // stored value.
            dialog._addCoin = bean.getAdd_coins();

            dialog.onCoinAdded(dialog._addCoin);
        } else {
            dialog.onCoinAddFailed(dialog._leto_mgc_video_add_coin_failed);
        }
    }

    @Override
    public final void onFailure(String errorCode, String errorMessage) {
        super.onFailure(errorCode, errorMessage);

        dialog.onCoinAddFailed(dialog._leto_mgc_video_add_coin_failed);
    }
}
