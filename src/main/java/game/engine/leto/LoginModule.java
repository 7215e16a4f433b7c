/*
 * Bridges the game's login and getUserInfo calls to SDK HTTP requests and answers through the
 * container callback with JSON. Each call builds a DataRequest. Its onResultError replies with
 * errCode and errMsg taken from the ErrorResult. Its onUDDataReceived replies with the first
 * returned model, merged into an event object by toEventJson. getUserInfo also stores the user
 * info as JSON in preferences and answers from that copy while it is non-empty, so only the first
 * successful call reaches the network.
 */
package game.engine.leto;

import android.content.Context;
import android.text.TextUtils;

import app.net.result.ErrorResult;
import app.prefs.PrefsHelper;
import app.model2.LoginCode;
import app.model2.UserInfo;
import sdk.request.DataRequest;
import sdk.request.model.WxLoginRequest;
import sdk.request.model.WxUserInfoRequest;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.interfaces.ILetoContainer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@LetoApi(names = {"login", "getUserInfo"})
public class LoginModule extends AbsModule {
    // Used by both serializers, by the cache read in getUserInfo and, through getGson, by the
    // cache write, so stored and returned JSON share the same settings.
    private Gson gson = new Gson();

    public LoginModule(Context context, ILetoContainer container) {
        super(container);
    }

    // Puts errCode and errMsg ahead of the serialized object's top-level fields. For example,
    // name "login" with {"code":"x"} gives
    // {"errCode":0,"errMsg":"login","code":"x"}.
    private String toEventJson(String name, Object data) {
        JsonElement tree = gson.toJsonTree(data);
        // Data that serializes to an array or a primitive is returned as-is, without errCode or
        // errMsg. If data has its own errCode or errMsg key, the copy below replaces the header
        // value.
        if (!tree.isJsonObject()) {
            return gson.toJson(tree);
        }
        JsonObject result = new JsonObject();
        result.addProperty("errCode", 0);
        result.addProperty("errMsg", name);
        for (Map.Entry<String, JsonElement> entry : tree.getAsJsonObject().entrySet()) {
            result.add(entry.getKey(), entry.getValue());
        }
        return gson.toJson(result);
    }

    private String toErrorJson(ErrorResult error) {
        // HashMap gives no fixed key order, so readers must look fields up by name. errCode
        // carries the ErrorResult code here, not the 0 used for success.
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("errCode", error.getCode());
        data.put("errMsg", error.getMessage());
        return gson.toJson(data);
    }

    public final void getUserInfo(final String event, String param, final IApiCallback callback) {
        PrefsHelper prefs = null;
        // The cached value is the Gson form of a UserInfo, written in onUDDataReceived below.
        String wxUserInfoData = prefs.getString(getContext(), "qmg_wx_user_info_data");
        // A null or empty string counts as no cache and falls through to the network request.
        if (!TextUtils.isEmpty(wxUserInfoData)) {
            callback.onResult(toEventJson(event, gson.fromJson(wxUserInfoData, UserInfo.class)));
            return;
        }

        DataRequest<WxUserInfoRequest, UserInfo> dataRequest =
                new DataRequest<WxUserInfoRequest, UserInfo>(WxUserInfoRequest.class,
                        UserInfo.class) {
                    @Override
                    public void onResultError(ErrorResult error) {
                        callback.onResult(errorResultJson(LoginModule.this, error));
                    }

                    @Override
                    public void onUDDataReceived(List<UserInfo> models) {
                        // Expects at least one model; get(0) on an empty list throws
                        // IndexOutOfBoundsException before the callback runs.
                        UserInfo wxUserInfo = models.get(0);

                        PrefsHelper prefs = null;
                        // The value is cached before replying, so a getUserInfo call made from the
                        // callback already finds it. This class never clears the cache.
                        prefs.setString(LoginModule.this.getContext(), "qmg_wx_user_info_data",
                                getGson(LoginModule.this).toJson(wxUserInfo));
                        callback.onResult(wrapEventResult(LoginModule.this, event, wxUserInfo));
                    }

                    @Override
                    public void showLoading(boolean isShow) {

                    }
                };
        dataRequest.execute();
    }

    private static String errorResultJson(LoginModule ref, ErrorResult error) {
        return ref.toErrorJson(error);
    }

    private static Gson getGson(LoginModule ref) {
        return ref.gson;
    }

    private static String wrapEventResult(LoginModule ref, String eventName, Object data) {
        return ref.toEventJson(eventName, data);
    }

    // Always goes to the network; unlike getUserInfo, the LoginCode result is not cached.
    public final void login(final String event, String params, final IApiCallback callback) {
        DataRequest<WxLoginRequest, LoginCode> dataRequest =
                new DataRequest<WxLoginRequest, LoginCode>(WxLoginRequest.class, LoginCode.class) {
                    @Override
                    public void onResultError(ErrorResult error) {
                        callback.onResult(errorResultJson(LoginModule.this, error));
                    }

                    @Override
                    public void onUDDataReceived(List<LoginCode> models) {
                        // As in getUserInfo, an empty result list throws here and the callback is
                        // never reached.
                        LoginCode loginCode = models.get(0);
                        callback.onResult(wrapEventResult(LoginModule.this, event, loginCode));
                    }

                    @Override
                    public void showLoading(boolean isShow) {

                    }
                };

        dataRequest.execute();
    }
}
