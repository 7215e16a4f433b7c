/*
 * Receives the outcome of a third-party mintage for a GameCoinDialog, passing the coin ratio, app
 * id and add amount to the base request.
 */
package app.dialog.givecoin;

import android.content.Context;

import com.vallavan.lib.leto.mgc.dialog.GameCoinDialog;
import com.vallavan.lib.leto.mgc.thirdparty.MintageRequest;
import com.vallavan.lib.leto.mgc.thirdparty.MintageResult;
import com.vallavan.lib.leto.trace.LetoTrace;

public final class ThirdpartyCoinCallback extends MintageRequest {
    public final GameCoinDialog dialog;

    public ThirdpartyCoinCallback(GameCoinDialog dialog, Context context, int coinRatio, String appId, int addCoin) {
        super(context, coinRatio, appId, addCoin);
        this.dialog = dialog;
    }

    @Override
    public final void notifyMintageResult(MintageResult result) {
        // Error code 0 means success, and the amount in the result, not the requested one, is
        // reported as added. Any other code is logged and reported as the add-coin failure.
        if (result.getErrCode() == 0) {
            dialog.onCoinAdded(result.getCoin());
        } else {
            LetoTrace.d("addThirdpartyCoin", "mintage callback error=" + result.getErrCode());
            dialog.onCoinAddFailed(dialog._leto_mgc_video_add_coin_failed);
        }
    }
}
