/*
 * Mintage request made by GiveUpCoinDialog for its coin amount. A zero error code switches the
 * dialog to its coin-got state with the amount the result carries. Any other code closes the
 * dialog with the add-coin-failed toast.
 */
package app.dialog.givecoin;

import android.content.Context;

import com.vallavan.lib.leto.mgc.thirdparty.MintageRequest;
import com.vallavan.lib.leto.mgc.thirdparty.MintageResult;

public final class ThirdpartyMintageRequest extends MintageRequest {
    public final GiveUpCoinDialog owner;

    public ThirdpartyMintageRequest(GiveUpCoinDialog giveUpCoinDialog, Context context, String adId, int coin) {
        super(context, 3, adId, coin);
        this.owner = giveUpCoinDialog;
    }

    @Override
    public final void notifyMintageResult(MintageResult mintageResult) {
        if (mintageResult.getErrCode() == 0) {
            GiveUpCoinDialog.showCoinGot(this.owner, mintageResult.getCoin());
        } else {
            GiveUpCoinDialog.exitWithMessage(this.owner, GiveUpCoinDialog.getAddCoinFailedMsg(this.owner));
        }
    }
}
