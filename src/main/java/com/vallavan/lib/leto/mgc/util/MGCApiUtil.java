/*
 * post is the single transport: it serializes the request, sends it, and decodes the answer into
 * the given type before forwarding it to the caller. doRequest wraps calls whose URL comes from a
 * key provider in a RequestHolder and gates them on MGCSharedModel.initOK; a cancelled holder
 * still records its result. The other calls post straight to fixed URLs or to SdkApi.addCoin.
 */
package com.vallavan.lib.leto.mgc.util;

import android.content.Context;

import app.coin.callback.AddCoinUrlProvider;
import app.coin.callback.CoinConfigCallback;
import app.coin.callback.CoinConfigLoadCallback;
import app.coin.callback.CoinIgnoreCallback;
import app.coin.callback.UserCoinCallback;
import app.coin.callback.UserCoinUrlProvider;
import app.coin.callback.WithdrawHistoryUrlProvider;
import app.coin.model.BankListResult;
import app.coin.model.CoinOrderRequest;
import app.coin.model.CoinPointList;
import app.coin.model.CoinRewardRequest;
import app.coin.model.CoinTimeReportRequest;
import app.coin.model.PagedRequest;
import app.coin.model.PointExchangeRequest;
import app.coin.model.WithdrawAccountRequest;
import app.ui.request.RequestHolder;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.base.bean.BaseRequestBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.SdkApi;
import com.vallavan.lib.leto.mgc.bean.AddCoinResultBean;
import com.vallavan.lib.leto.mgc.bean.BaseUserRequestBean;
import com.vallavan.lib.leto.mgc.bean.CoinConfigResultBean;
import com.vallavan.lib.leto.mgc.bean.GetUserCoinResultBean;
import com.vallavan.lib.leto.mgc.bean.PreAddCoinResultBean;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;

import java.lang.reflect.Type;

/**
 * The SDK's coin calls: a request bean goes as the "data" JSON of a POST to the SDK server, and the
 * answer's data, read as the call's type, goes to the caller's callback. Calls whose URL depends on
 * the coin config (own or host-app coins) load the config first.
 */
public final class MGCApiUtil {
    private MGCApiUtil() {
    }

    private static void post(Context context, String url, BaseRequestBean request, final Type type,
                             final HttpCallbackDecode callback) {
        // The bean becomes Gson JSON wrapped in SdkApi's common parameters; the decoding callback
        // gets the type, so onDataSuccess receives an already decoded object, and each of its
        // three methods only forwards to the caller's callback.
        new RxVolley.Builder().url(url).params(SdkApi.getCommonHttpParams(new Gson().toJson(request)))
                .httpMethod(RxVolley.Method.POST).callback(new HttpCallbackDecode<Object>(context, null, type) {
                    @Override
                    public void onDataSuccess(Object data) {
                        callback.onDataSuccess(data);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        callback.onFailure(code, msg);
                    }

                    @Override
                    public void onFinish() {
                        callback.onFinish();
                    }
                }).doTask();
    }

    public static void getCoinConfig(Context context, HttpCallbackDecode callback) {
        // The answer is decoded as CoinConfigResultBean, and CoinConfigCallback is also given the
        // caller's callback.
        post(context, SdkApi.requestUrl + "coin/config", new BaseUserRequestBean(context), CoinConfigResultBean.class,
                new CoinConfigCallback(context, callback, context));
    }

    /** Sends a held request once the coin config is there. */
    public static void doRequest(final Context context, final RequestHolder holder) {
        // Without the config, the holder is not sent now; it is handed to CoinConfigLoadCallback
        // along with the config load.
        if (!MGCSharedModel.initOK) {
            getCoinConfig(context, new CoinConfigLoadCallback(context, context, holder));
            return;
        }
        // The URL is read from the key provider only at this point, after the config is in; this
        // callback has no type, because post does the decoding by holder.type.
        post(context, holder.key.getKey(), holder.request, holder.type, new HttpCallbackDecode<Object>(context, null) {
            @Override
            public void onDataSuccess(Object data) {
                // The result and finished flag are recorded even when the holder is cancelled;
                // only the task call is skipped.
                holder.result = data;
                holder.finished = true;
                if (!holder.cancelled) {
                    holder.task.onDataSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                holder.finished = true;
                if (!holder.cancelled) {
                    holder.task.onFailure(code, msg);
                }
            }

            @Override
            public void onFinish() {
                // onFinish reaches the task even for a cancelled holder.
                holder.task.onFinish();
            }
        });
    }

    private static RequestHolder holder(BaseRequestBean request, RequestHolder.RequestKeyProvider key, Type type,
                                        HttpCallbackDecode task) {
        // Gathers what doRequest needs to send the call now or defer it.
        RequestHolder holder = new RequestHolder();
        holder.request = request;
        holder.key = key;
        holder.type = type;
        holder.task = task;
        return holder;
    }

    public static void getUserCoin(Context context, HttpCallbackDecode callback) {
        // Goes through doRequest, so it waits for the coin config; UserCoinCallback wraps the
        // caller's callback.
        doRequest(context, holder(new BaseUserRequestBean(context), new UserCoinUrlProvider(), GetUserCoinResultBean.class,
                new UserCoinCallback(context, callback, context)));
    }

    /** Asks what a round of play earned (times in seconds); type is the coin scene. */
    public static void preAddCoin(Context context, String appId, int todaySec, int gameSec, int type,
                                  HttpCallbackDecode callback) {
        CoinTimeReportRequest request = new CoinTimeReportRequest(context);
        request.setGame_id(appId);
        // The round's seconds go as current_time_sec and the day's seconds as total_time_sec;
        // GameCoinDialog sends 1 or 2 as the scene type.
        request.setCurrent_time_sec(gameSec);
        request.setTotal_time_sec(todaySec);
        request.setCoins_scene_type(type);
        doRequest(context, holder(request, new AddCoinUrlProvider(), PreAddCoinResultBean.class, callback));
    }

    /** Adds the coins that a pre-add's token stands for. */
    public static void addCoin(Context context, String appId, int coin, String token, int type,
                               HttpCallbackDecode callback) {
        CoinOrderRequest request = new CoinOrderRequest(context);
        request.setGame_id(appId);
        request.setCoins_num(coin);
        request.setCoins_token(token);
        request.setCoins_scene_type(type);
        // Posted directly, without the config check; the token from the pre-add answer identifies
        // the coins.
        post(context, SdkApi.addCoin(), request, AddCoinResultBean.class, callback);
    }

    /** Tells the server of coins that the host app minted. */
    public static void reportThirdpartyMintage(Context context, String appId, int gameSec, int coin, int type) {
        CoinRewardRequest request = new CoinRewardRequest(context);
        request.setGame_id(appId);
        request.setTime_sec(gameSec);
        request.setCoins(coin);
        request.setCoins_scene_type(type);
        // The answer is decoded as a plain Object and handed to CoinIgnoreCallback, so the caller
        // gets no result.
        post(context, SdkApi.requestUrl + "coin/third_mintage", request, Object.class, new CoinIgnoreCallback(context));
    }

    /** The amounts that can be withdrawn, with the rules' text. */
    public static void getWithdrawPoints(Context context, HttpCallbackDecode callback) {
        // Posted directly, without the config check; the answer is decoded as CoinPointList.
        post(context, SdkApi.requestUrl + "withdraw/points", new BaseUserRequestBean(context), CoinPointList.class, callback);
    }

    public static void withdraw(Context context, int pointId, HttpCallbackDecode callback) {
        PointExchangeRequest request = new PointExchangeRequest(context);
        request.setPoint_id(pointId);
        // The answer is decoded as a plain Object.
        post(context, SdkApi.requestUrl + "withdraw/submit", request, Object.class, callback);
    }

    public static void getWithdrawHistory(Context context, int page, Type type, HttpCallbackDecode callback) {
        PagedRequest request = new PagedRequest(context);
        request.setPage(page);
        // The caller supplies the decoding type, and the page number selects the page; the call is
        // deferred through doRequest like getUserCoin.
        doRequest(context, holder(request, new WithdrawHistoryUrlProvider(), type, callback));
    }

    public static void getBankList(Context context, HttpCallbackDecode callback) {
        // Posted directly; the answer is decoded as BankListResult.
        post(context, SdkApi.requestUrl + "bank/list", new BaseUserRequestBean(context), BankListResult.class, callback);
    }

    public static void bindBank(Context context, String name, String account, int bankCode, HttpCallbackDecode callback) {
        // Name, account and bank code travel together in one WithdrawAccountRequest.
        WithdrawAccountRequest request = new WithdrawAccountRequest(context);
        request.setReal_name(name);
        request.setBank_account(account);
        request.setBank_code(bankCode);
        post(context, SdkApi.requestUrl + "bank/bind", request, Object.class, callback);
    }
}
