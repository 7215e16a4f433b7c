/*
 * Treats the coin configuration load as a prerequisite: once a non-null bean arrives, the request
 * held in the RequestHolder runs through MGCApiUtil.doRequest. A null bean or a network failure
 * reports "500" to the holder's inner task instead.
 */
package app.coin.callback;

import android.content.Context;

import app.ui.request.RequestHolder;

import com.vallavan.lib.leto.mgc.bean.CoinConfigResultBean;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.MResource;

public final class CoinConfigLoadCallback extends HttpCallbackDecode {

    public final Context context;
    public final RequestHolder task;

    public CoinConfigLoadCallback(Context context, Context context1, RequestHolder requestHolder) {
        super(context, null);
        this.context = context1;
        this.task = requestHolder;
    }

    @Override
    public void onDataSuccess(Object data) {
        CoinConfigResultBean resultBean = (CoinConfigResultBean) data;
        if (resultBean != null) {
            MGCApiUtil.doRequest(context, task);
        } else {
            task.task.onFailure("500", context.getString(MResource.getIdByName(context, "R.string.leto_mgc_failed_get_coin_config")));
        }
    }

    @Override
    public void onFailure(String statusCode, String error_msg) {
        // On failure coinRmbRatio falls back to 10000 and the incoming status code is replaced by
        // "500"; super.onFailure is not called.
        MGCSharedModel.coinRmbRatio = 10000;
        if(task != null && task.task != null){
            task.task.onFailure("500", error_msg);
        }
    }
}
