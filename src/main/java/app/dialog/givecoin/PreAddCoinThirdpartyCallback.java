/*
 * Handles the pre-add-coin reply for a GameCoinDialog and moves on to crediting the coins. A
 * non-null reply stores the amount and multiplier on the dialog. It then credits through the
 * third-party mintage when the shared model enables it, and otherwise through the server add-coin
 * call with the reply's token. A null reply or a failed request reports the video-coin-failed
 * message.
 */
package app.dialog.givecoin;

import android.content.Context;

import com.vallavan.lib.leto.mgc.bean.PreAddCoinResultBean;
import com.vallavan.lib.leto.mgc.dialog.GameCoinDialog;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.DialogUtil;

public final class PreAddCoinThirdpartyCallback extends HttpCallbackDecode {
    public final GameCoinDialog dialog;

    public PreAddCoinThirdpartyCallback(GameCoinDialog dialog, Context context) {
        super(context, null);
        this.dialog = dialog;
    }

    @Override
    public final void onDataSuccess(Object data) {
        PreAddCoinResultBean result = (PreAddCoinResultBean) data;
        if (result != null) {
            dialog._addCoin = result.getAdd_coins();
            dialog._addCoinRatio = result.getCoins_multiple();

            if (MGCSharedModel.thirdpartyCoin) {
                dialog.addThirdpartyCoin(dialog._addCoin);
            } else {
                LetoTrace.d("preAddCoin", "thirdpartyCoin unable");
                dialog.addCoin(result.getCoins_token(), dialog._addCoin);
            }
        } else {
            LetoTrace.d("preAddCoin", "fail: data =null");
            dialog.onCoinAddFailed(dialog._leto_mgc_video_coin_failed);
        }
    }

    @Override
    public final void onFailure(String errorCode, String errorMessage) {
        super.onFailure(errorCode, errorMessage);

        dialog.onCoinAddFailed(dialog._leto_mgc_video_coin_failed);
    }

    /**
     * Dismisses the loading dialog when the request finishes, separately from the success and
     * failure handlers.
     */
    @Override
    public final void onFinish() {
        DialogUtil.dismissDialog();
    }
}
