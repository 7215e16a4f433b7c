package game.request;

import android.content.Context;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.base.bean.BaseRequestBean;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.HttpParamsBuild;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.util.MResource;

/**
 * HTTP request to verify user identity via the user token
 */
public final class UserVerifier {

    /**
     * Verifies user identity with the backend service
     *
     * @param context context used for resources and as request tag
     * @param accountToken user token sent with the request
     * @param resultCallback callback notified of verification result
     */
    public static void verifyUser(final Context context, String accountToken,
                                  final LoginResultCallback resultCallback) {
        // Any exception while building or sending the request is swallowed, so resultCallback is
        // never called in that case.
        try {
            // Build request body with token
            BaseRequestBean bodyBean = new BaseRequestBean();
            bodyBean.setUser_token(accountToken);
            // The token is sent as the JSON form of the bean, wrapped as the POST body.
            String requestBody = new Gson().toJson(bodyBean);

            HttpParamsBuild params = new HttpParamsBuild(requestBody);

            HttpCallbackDecode<LoginResultBean> callback =
                    new VerifyCallbackDecode(context, resultCallback);
            callback.setShowTs(true);
            // The loading indicator cannot be cancelled by the user while the request runs.
            callback.setLoadingCancel(false);
            callback.setShowLoading(true);
            // Throws if the "R.string.loading" resource cannot be resolved, which ends in the
            // catch below.
            callback.setLoadMsg(context.getResources().getString(
                    MResource.getIdByName(context, "R.string.loading")));

            // The context is used as the request tag.
            new RxVolley.Builder().url(SdkApi.verifyUser())
                    .params(params.getHttpParams()).httpMethod(RxVolley.Method.POST)
                    .callback(callback).setTag(context).doTask();
        } catch (Exception e) {
            // Errors while building or starting the request are ignored
        }
    }

    /**
     * Callback for login verification result
     */
    public interface LoginResultCallback {
        void onSuccess(LoginResultBean data);
        void onFail();
    }
}
