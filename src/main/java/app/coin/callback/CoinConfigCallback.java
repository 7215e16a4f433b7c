/*
 * Decodes the coin configuration response into MGCSharedModel's static fields, then relays each
 * outcome to an optional wrapped callback. A non-null bean has every setting written before
 * forwarding, so the wrapped callback already sees the new state; a null bean becomes a "500"
 * failure with a localized message. Failure and finish run the superclass first, then forward
 * unchanged. The flags set here steer AddCoinUrlProvider, UserCoinUrlProvider and
 * WithdrawHistoryUrlProvider, which return third-party keys only once this has run.
 */
package app.coin.callback;

import android.content.Context;

import com.vallavan.lib.leto.mgc.bean.CoinConfigResultBean;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.MResource;

public final class CoinConfigCallback extends HttpCallbackDecode {
    public final HttpCallbackDecode callback;
    public final Context context;

    /**
     * The first context goes to the superclass; the second is kept only to look up the failure
     * message string.
     */
    public CoinConfigCallback(Context context, HttpCallbackDecode httpCallback, Context context1) {
        super(context, null);
        this.callback = httpCallback;
        this.context = context1;
    }

    @Override
    public void onDataSuccess(Object data) {
        CoinConfigResultBean resultBean = (CoinConfigResultBean)data;
        if(resultBean != null){
            MGCSharedModel.initOK = true;

            MGCSharedModel.coinEnabled = resultBean.isCoinEnabled();

            // game center type: 2 with coins, 1 without
            if(MGCSharedModel.coinEnabled) {
                MGCSharedModel.gameCenterType = 2;
            } else {
                MGCSharedModel.gameCenterType = 1;
            }

            // Each of these integer flags maps to true only on 1; any other value, including 0,
            // reads as false.
            MGCSharedModel.showCoinFloat = resultBean.getIs_showtimer() == 1 ? true : false;
            // Scaled by 1000, so a timer_time of 30 is stored as 30000; highCoinInterval below is
            // scaled the same way.
            MGCSharedModel.circleTime = resultBean.getTimer_time() * 1000;
            MGCSharedModel.coinRmbRatio = resultBean.getEx_coins();
            // The test is on 0 here, so a reckon_type of 0 makes clientDecideCoin true.
            MGCSharedModel.clientDecideCoin = resultBean.getReckon_type() == 0;
            MGCSharedModel.clientSecCoin = resultBean.getSec_coins();
            MGCSharedModel.coinVideoRatio = resultBean.getCoins_multiple();
            MGCSharedModel.adEnabled = resultBean.getIs_open_ad() == 1 ? true : false;
            MGCSharedModel.circleCoin = resultBean.getOne_coins();
            MGCSharedModel.thirdpartyCoin = resultBean.getMintage() == 1 ? true : false;
            MGCSharedModel.thirdpartyWithdraw = resultBean.getWithdraw_cash() == 1 ? true : false;
            MGCSharedModel.coinEnabledH5 = resultBean.getH5floatwin() == 1 ? true : false;
            MGCSharedModel.highCoinInterval = resultBean.getRewardvideointerval() * 1000;
            MGCSharedModel.circleHighCoin = resultBean.getOne_high_coins();
            // Unlike the flags above, these two are true only for the value 2.
            MGCSharedModel.thirdLoginEnabled = (resultBean.getThird_login() == 2);
            MGCSharedModel.thirdGameProgressEnabled = (resultBean.getGameprogress_report_type() == 2);
            if(callback != null) {
                callback.onDataSuccess(resultBean);
            }
        }else{
            if(callback != null) {
                callback.onFailure("500", context.getString(MResource.getIdByName(context, "R.string.leto_mgc_failed_get_coin_config")));
            }
        }
    }

    @Override
    public void onFailure(String statusCode, String error_msg) {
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
