/*
 * Finishes the reward step of a GiveUpCoinDialog once the server answers its add-coin request. A
 * non-null result overwrites the dialog's coin count with the granted amount and switches the
 * dialog to its coin-got state. A null result or a failed request closes the dialog with a toast
 * carrying the add-coin-failed text.
 */
package app.dialog.givecoin;

import android.content.Context;

import com.vallavan.lib.leto.mgc.bean.AddCoinResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;

public final class AddCoinRewardCallback extends HttpCallbackDecode {
    public final GiveUpCoinDialog owner;

    public AddCoinRewardCallback(GiveUpCoinDialog giveUpCoinDialog, Context context) {
        super(context, null);
        this.owner = giveUpCoinDialog;
    }

    @Override
    public final void onDataSuccess(Object data) {
        AddCoinResultBean addCoinResultBean = (AddCoinResultBean) data;
        if (addCoinResultBean != null) {
            // The coin is read back on the next line, so the amount shown is the server's figure,
            // not the one the dialog opened with.
            GiveUpCoinDialog.setCoin(this.owner, addCoinResultBean.getAdd_coins());
            GiveUpCoinDialog.showCoinGot(this.owner, GiveUpCoinDialog.getCoin(this.owner));
        } else {
            GiveUpCoinDialog.exitWithMessage(this.owner, GiveUpCoinDialog.getAddCoinFailedMsg(this.owner));
        }
    }

    @Override
    public final void onFailure(String errorCode, String errorMessage) {
        super.onFailure(errorCode, errorMessage);
        GiveUpCoinDialog.exitWithMessage(this.owner, GiveUpCoinDialog.getAddCoinFailedMsg(this.owner));
    }
}
