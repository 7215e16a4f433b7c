/*
 * Handles the pre-add-coin reply for a GameCoinDialog. It shows the amount on offer, or exits with
 * a message when nothing can be granted.
 */
package app.dialog.givecoin;

import android.content.Context;

import com.vallavan.lib.leto.mgc.bean.PreAddCoinResultBean;
import com.vallavan.lib.leto.mgc.dialog.GameCoinDialog;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.DialogUtil;

public final class PreAddCoinResultCallback extends HttpCallbackDecode {
    public final GameCoinDialog dialog;

    public PreAddCoinResultCallback(GameCoinDialog dialog, Context context) {
        super(context, null);
        this.dialog = dialog;
    }

    @Override
    public final void onDataSuccess(Object data) {
        PreAddCoinResultBean bean = (PreAddCoinResultBean) data;
        if (bean == null) {
            dialog.exitWithMsg(dialog._leto_mgc_add_coin_failed);
            return;
        }
        dialog._addCoin = bean.getAdd_coins();
        // Zero or a negative amount is treated as today's coins all being claimed, so the dialog
        // exits with that message instead of showing the label.
        if (dialog._addCoin <= 0) {
            dialog.exitWithMsg(dialog._leto_mgc_today_coin_all_get);
        } else {
            // High-coin mode shows the full amount. Otherwise the label shows the amount divided
            // by the reply's multiplier using integer division; for example, 100 coins at a
            // multiple of 3 show +33.
            if (dialog._highCoin) {
                dialog._coinLabel.setText(String.format("+%d", dialog._addCoin));
            } else {
                dialog._coinLabel.setText(String.format("+%d", dialog._addCoin / bean.getCoins_multiple()));
            }

            // Only this path dismisses the loading dialog here.
            DialogUtil.dismissDialog();
        }
    }

    @Override
    public final void onFailure(String errorCode, String errorMessage) {
        super.onFailure(errorCode, errorMessage);

        dialog.exitWithMsg(dialog._leto_mgc_add_coin_failed);
    }
}
