/*
 * Issues the two game center HTTP GET calls through RxVolley: the version check and the mini-game
 * list. Each one builds a request bean and serializes it with Gson. JsonUtil.getMapParams turns
 * that JSON into a query string, which is appended after a '?' to the SdkApi URL, with caching
 * off. Both methods silence the caller's toast and loading UI before the call. The list request
 * wraps the caller's callback, so the response's game center type is stored in GameCenterState
 * before the caller sees the data.
 */
package app.gamecenter.data;

import android.content.Context;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.vallavan.lib.leto.utils.JsonUtil;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.MResource;
import com.lordarex.libgamecenter.bean.GameCenterRequestBean;
import com.lordarex.libgamecenter.bean.GameCenterResultBean;
import com.lordarex.libgamecenter.bean.GameCenterVersionRequestBean;

import app.gamecenter.state.GameCenterState;

public class GameCenterRequests {

    /**
     * 请求小游戏中心版本号
     */
    public static void requestVersion(final Context activity,final HttpCallbackDecode callback){
        GameCenterVersionRequestBean requestBean = new GameCenterVersionRequestBean();
        // The channel id must be a numeric string. Otherwise parseInt throws NumberFormatException
        // before any request is sent. The list request below passes the same id as a string
        // instead.
        requestBean.setApp_id(Integer.parseInt(BaseAppUtil.getChannelID(activity)));
        String url = SdkApi.getGameCenterVersion();

        // Turns off the toast and the loading dialog on the caller's callback. The loading message
        // is still looked up by resource name and set.
        callback.setShowTs(false);
        callback.setLoadingCancel(false);
        callback.setShowLoading(false);
        callback.setLoadMsg(activity.getResources().getString(MResource.getIdByName(activity, "R.string.loading")));

        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        String params = JsonUtil.getMapParams(json);

        new RxVolley.Builder()
                .shouldCache(false).url(new StringBuilder(url).append("?").append(params).toString())
                .callback(callback).doTask();
    }

    /**
     * 请求小游戏中心列表
     */
    public static void requestMinigameList(final Context activity,final HttpCallbackDecode callback){
        GameCenterRequestBean requestBean = new GameCenterRequestBean();
        requestBean.setApp_id(BaseAppUtil.getChannelID(activity));
        // The list request sends no device info and zero values for timestamp and dt.
        requestBean.setDevice(null);
        requestBean.setTimestamp(0L);
        requestBean.setDt(0);
        String url = SdkApi.getMinigameList();
        HttpCallbackDecode<GameCenterResultBean> outerCallback = new HttpCallbackDecode<GameCenterResultBean>(activity,null) {

            @Override
            public void onDataSuccess(GameCenterResultBean data) {
                if(null != data){
                    // Stores the type in shared static state for other code to read. For example,
                    // type 2 sets isAlternateType to true, and any other value sets it to false.
                    GameCenterState.gameCenterType = data.getGameCenterType();
                    GameCenterState.isAlternateType = data.getGameCenterType() == 2;
                    callback.onDataSuccess(data);
                }else{
                    // A completed call with a null decoded body is reported to the caller as
                    // failure code "500", together with a localized message.
                    callback.onFailure("500", activity.getString(MResource.getIdByName(activity, "R.string.leto_mgc_get_gamecenter_data_failed")));
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                // Calls super so the wrapper's own failure handling runs before the failure is
                // forwarded to the caller.
                super.onFailure(errorNo, strMsg);
                callback.onFailure(errorNo,strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onFinish();
            }
        };
        outerCallback.setShowTs(false);
        outerCallback.setLoadingCancel(false);
        outerCallback.setShowLoading(false);
        outerCallback.setLoadMsg(activity.getResources().getString(MResource.getIdByName(activity, "R.string.loading")));

        // The caller's callback is configured too, because it receives the forwarded results and
        // failures directly.
        callback.setShowTs(false);
        callback.setLoadingCancel(false);
        callback.setShowLoading(false);
        callback.setLoadMsg(activity.getResources().getString(MResource.getIdByName(activity, "R.string.loading")));

        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        String params = JsonUtil.getMapParams(json);

        // The wrapper is registered instead of the caller's callback, so every response passes
        // through the onDataSuccess above.
        new RxVolley.Builder()
                .shouldCache(false).url(new StringBuilder(url).append("?").append(params).toString())
                .callback(outerCallback).doTask();
    }

}
