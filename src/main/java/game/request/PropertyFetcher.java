/*
 * Queries the property data tied to a mobile number and routes the reply to a PropertyCallback
 * through PropertyRequestCallback. When no user is logged in, it fails at once and builds no
 * request. Otherwise the number is wrapped in a request bean, serialized with Gson, encoded by
 * HttpParamsBuild and sent as a POST tagged with the context.
 */
package game.request;

import android.content.Context;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.base.bean.MgcPropertyRequestBean;
import com.pelnefen.game.base.bean.MgcPropertyResultBean;
import com.pelnefen.game.base.db.LoginControl;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.HttpParamsBuild;
import com.pelnefen.game.base.http.SdkApi;

public final class PropertyFetcher {

    public interface PropertyCallback {
        void onSuccess(MgcPropertyResultBean result);

        void onFail(String error_code, String msg);
    }


    /**
     * The listener must not be null, because the logged-out branch calls it without a check.
     */
    public void queryProperty(Context context, String mobile, final PropertyCallback listener) {
        if (!LoginControl.isLogin()) {
            listener.onFail("-1", "未登录");
            return;
        }


        MgcPropertyRequestBean param = new MgcPropertyRequestBean();
        param.setMobile(mobile);

        HttpParamsBuild httpParams = new HttpParamsBuild(new Gson().toJson(param));

        // The auth key comes from the params object built just above, so the callback can only be
        // created after it.
        HttpCallbackDecode<MgcPropertyResultBean> mCallback = new PropertyRequestCallback(this, context, httpParams.getAuthkey(), listener);
        mCallback.setShowTs(true);
        mCallback.setLoadingCancel(false);
        // Loading is neither shown nor cancellable, while showTs is on, unlike the sync requests
        // in UserSyncApi.
        mCallback.setShowLoading(false);

        RxVolley.Builder b = new RxVolley.Builder()
                .url(SdkApi.getMgcProperty()).params(httpParams.getHttpParams())
                .httpMethod(RxVolley.Method.POST)
                .callback(mCallback).setTag(context);

        b.doTask();
    }
}
