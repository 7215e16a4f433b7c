/*
 * Receives the getUserInfo result for a tapped user-info button, caches its userInfo object on the
 * owning module and then sends the tap event for the stored buttonId. If the result is not valid
 * JSON, neither step runs and no event is sent.
 */
package app.api.modules;

import app.module.runtime.ApiCallbackBase;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfoCallback extends ApiCallbackBase {
    public final UserInfoButtonModule owner;
    public final int buttonId;

    public UserInfoCallback(UserInfoButtonModule owner, String apiName, String jsonParams, int buttonId) {
        super(apiName, jsonParams);
        this.owner = owner;
        this.buttonId = buttonId;
    }

    @Override
    public final void onResult(String result) {
        try {
            JSONObject userInfoObj = new JSONObject(result);
            // optJSONObject gives null when userInfo is missing, so the cache stays empty and the
            // next tap fetches again.
            UserInfoButtonModule.setUserInfo(owner, userInfoObj.optJSONObject("userInfo"));
            UserInfoButtonModule.dispatchTap(owner, buttonId);
        } catch (JSONException e) {
        }
    }
}
