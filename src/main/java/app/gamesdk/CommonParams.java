/*
 * Builds the JSON bodies of common request fields that identify the app, device, client build and
 * signed-in account. Both builders make a fresh JSONObject on every call, reading AppInfo2,
 * DeviceInfo2, BuildInfo and the AccountManager singleton each time, so each result reflects
 * current state and carries its own request_id and echo_token. The two differ only in how uid is
 * written and in the extra fields buildParams adds.
 */
package app.gamesdk;

import android.content.Context;
import android.util.Log;

import app.device.AppInfo2;
import app.device.BuildInfo;
import app.device.DeviceInfo2;
import app.device.SpUtil;
import app.gamesdk.AccountManager;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonParams {

    /**
     * Joins the current time in milliseconds and a random value in [0, Integer.MAX_VALUE) as
     * lowercase hex with a dash between them, so 255 ms and 16 give "ff-10".
     */
    private String generateRequestId() {
        return Long.toHexString(System.currentTimeMillis()) + '-' + Integer.toHexString(new Random().nextInt(Integer.MAX_VALUE));
    }

    /**
     * Returns the value stored under sp_layout_payload, with an empty string as the default.
     */
    private String loadPayload() {
        return SpUtil.getString("sp_layout_payload", "");
    }

    public JSONObject buildParams() {
        JSONObject params = new JSONObject();
        Context context = AppInfo2.getContext();
        try {
            params.put("app_id", AppInfo2.getGameId());
            params.put("device_id", DeviceInfo2.getAndroidId(context));
            params.put("client_ver", Integer.toString(BuildInfo.getVersionCode(context)));
            params.put("client_cn", "");
            params.put("client_iid", AppInfo2.getClientIid());
            params.put("token", AccountManager.getInstance().getToken2());
            params.put("uid", Long.toString(AppInfo2.getUid()));
            params.put("restore_payload", AccountManager.getInstance().getRestorePayload());
            // Whole seconds since the epoch, because integer division drops the milliseconds: 5999
            // ms gives "5".
            params.put("echo_token", Long.toString(System.currentTimeMillis() / 1000L));
            params.put("access_key", "YOUR_ACCESS_KEY");
            params.put("request_id", generateRequestId());
            params.put("payload", loadPayload());
            params.put("sdk_ver", AppInfo2.getVersionName());
        } catch (JSONException e) {
            // A failing put is only logged, and the partly filled object is still returned with
            // every field put before the failure.
            Log.e("CommonParamBuilder", "build ", e);
        }
        return params;
    }

    public JSONObject buildPayload() {
        JSONObject params = new JSONObject();
        Context context = AppInfo2.getContext();
        try {
            params.put("app_id", AppInfo2.getGameId());
            params.put("device_id", DeviceInfo2.getAndroidId(context));
            params.put("client_ver", Integer.toString(BuildInfo.getVersionCode(context)));
            params.put("client_cn", "");
            params.put("client_iid", AppInfo2.getClientIid());
            params.put("token", AccountManager.getInstance().getToken2());
            // Unlike buildParams, uid here is prefixed with the game id, so game "g1" and uid 42
            // give "g1:42".
            params.put("uid", AppInfo2.getGameId() + ":" + AppInfo2.getUid());
            params.put("echo_token", Long.toString(System.currentTimeMillis() / 1000L));
            params.put("request_id", generateRequestId());
        } catch (JSONException e) {
            Log.e("CommonParamBuilder", "getPayload ", e);
        }
        return params;
    }
}
