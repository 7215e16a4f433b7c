/*
 * Receives the pre-add-coin reply that GiveUpCoinDialog requests after a fully watched video, and
 * routes the crediting step. A non-null reply stores the granted amount and multiplier on the
 * dialog. It then credits through the third-party mintage when the shared model marks coins as
 * third-party, and otherwise through the server add-coin call with the reply's token. A null reply
 * or a failed request closes the dialog with the video-coin-failed toast.
 */
package app.dialog.givecoin;

import android.content.Context;

import com.vallavan.lib.leto.mgc.bean.PreAddCoinResultBean;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.pelnefen.game.base.http.HttpCallbackDecode;

public final class PreAddCoinDispatchCallback extends HttpCallbackDecode {
    public final GiveUpCoinDialog owner;

    public PreAddCoinDispatchCallback(GiveUpCoinDialog giveUpCoinDialog, Context context) {
        super(context, null);
        this.owner = giveUpCoinDialog;
    }

    @Override
    public final void onDataSuccess(Object object) {
        PreAddCoinResultBean preAddCoinResultBean = (PreAddCoinResultBean) object;
        if (preAddCoinResultBean != null) {
            // Both setters run before either branch, because each crediting path reads the coin
            // back from the dialog.
            GiveUpCoinDialog.setCoin(this.owner, preAddCoinResultBean.getAdd_coins());
            GiveUpCoinDialog.setCoinRatio(this.owner, preAddCoinResultBean.getCoins_multiple());

            if (MGCSharedModel.thirdpartyCoin) {
                GiveUpCoinDialog.requestThirdpartyMintage(this.owner, GiveUpCoinDialog.getCoin(this.owner));
            } else {
                GiveUpCoinDialog.addCoin(this.owner, preAddCoinResultBean.getCoins_token(),
                        GiveUpCoinDialog.getCoin(this.owner));
            }
        } else {
            GiveUpCoinDialog.exitWithMessage(this.owner, GiveUpCoinDialog.getVideoCoinFailedMsg(this.owner));
        }
    }

    @Override
    public final void onFailure(String errorCode, String errorMessage) {
        super.onFailure(errorCode, errorMessage);
        GiveUpCoinDialog.exitWithMessage(this.owner, GiveUpCoinDialog.getVideoCoinFailedMsg(this.owner));
    }
}
