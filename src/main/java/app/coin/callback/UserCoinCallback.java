/*
 * Copies the user's coin figures from a decoded GetUserCoinResultBean into MGCSharedModel and
 * relays results to an optional wrapped callback. Shared state is written before forwarding, so
 * the wrapped callback reads fresh values; a null bean becomes a "500" failure with a localized
 * message. Failure and finish invoke the superclass first, then forward.
 */
package app.coin.callback;

import android.content.Context;

import com.vallavan.lib.leto.mgc.bean.GetUserCoinResultBean;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.MResource;

public final class UserCoinCallback extends HttpCallbackDecode {
    public final HttpCallbackDecode callback;
    public final Context context;

    /**
     * The first context feeds the superclass; the second is used only to resolve the failure
     * message.
     */
    public UserCoinCallback(Context context, HttpCallbackDecode httpCallback, Context context1) {
        super(context, null);
        this.callback = httpCallback;
        this.context = context1;
    }

    @Override
    public void onDataSuccess(Object data) {
        GetUserCoinResultBean resultBean = (GetUserCoinResultBean)data;
        if(resultBean != null){
            MGCSharedModel.myCoin = resultBean.getCoins();
            MGCSharedModel.todayReceivableCoin = resultBean.getReceivable_coins();
            MGCSharedModel.todayCoin = resultBean.getToday_coins();
            MGCSharedModel.leftVideoTimes = resultBean.getVideo_max_num();
            if(callback != null) {
                callback.onDataSuccess(resultBean);
            }
        }else{
            if(callback != null) {
                callback.onFailure("500", context.getString(MResource.getIdByName(context, "R.string.leto_mgc_failed_get_user_coin")));
            }
        }
    }

    @Override
    public void onFailure(String statusCode, String error_msg) {
        // Status code and message pass through unchanged, unlike CoinConfigLoadCallback, which
        // rewrites the code to "500".
        super.onFailure(statusCode, error_msg);
        if(callback != null) {
            callback.onFailure(statusCode, error_msg);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if(callback != null) {
            callback.onFinish();
        }
    }
}
