/*
 * Manages user-info buttons in the same way as the other button modules, except that a tap also
 * carries a userInfo object. On a tap with nothing cached, onClick asks the container for
 * getUserInfo through a UserInfoCallback. That callback stores the returned userInfo via
 * setUserInfo and then calls dispatchTap, which sends the event. Later taps reuse the cached
 * object. The two static helpers give the callback class access to the private field and method.
 */
package app.api.modules;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.whitelist.DeviceHelper;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.widget.WXButton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {"createUserInfoButton", "UserInfoButton_destroy", "UserInfoButton_hide", "UserInfoButton_show"})
public final class UserInfoButtonModule extends AbsModule implements View.OnClickListener {
    private Map<Integer, WXButton> buttons = new HashMap<>();
    private AppConfig gamecontainer_config;
    // Null until the first getUserInfo result arrives; it stays null if that result has no
    // userInfo object, so each tap then fetches again.
    private JSONObject userInfo;

    public UserInfoButtonModule(Context context, AppConfig appConfig) {
        super(context);
        this.gamecontainer_config = appConfig;
    }

    // Returns the same object it stored, which may be null.
    public static JSONObject setUserInfo(UserInfoButtonModule module, JSONObject userInfo) {
        module.userInfo = userInfo;
        return userInfo;
    }

    public static void dispatchTap(UserInfoButtonModule module, int buttonId) {
        module.sendTapEvent(buttonId);
    }

    /**
     * API createUserInfoButton
     */
    public final void createUserInfoButton(String callbackId, String args, IApiCallback callback) {
        try {
            JSONObject arguments = new JSONObject(args);
            // An absent or non-numeric buttonId reads as 0.
            int buttonId = arguments.optInt("buttonId");

            // Needs an Activity context; the raw Map cast on the next line stores the View in the
            // WXButton-typed map.
            View wxButton = DeviceHelper.createWxButton((Activity) mContext, gamecontainer_config, arguments);
            ((Map) buttons).put(buttonId, wxButton);
            wxButton.setTag(buttonId);
            wxButton.setOnClickListener(this);
            callback.onResult(packageResultData(callbackId, 0, null));
        } catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
            e.printStackTrace();
        }
    }

    /**
     * API UserInfoButton_destroy
     */
    public final void destroy(String callbackId, String args, IApiCallback callback) {
        try {
            JSONObject arguments = new JSONObject(args);
            int buttonId = arguments.optInt("buttonId");

            if(buttons.containsKey(buttonId)) {
                WXButton view = buttons.get(buttonId);
                // Detaches the view from its parent, then forgets the id.
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.removeView(view);
                buttons.remove(buttonId);
            }
            callback.onResult(packageResultData(callbackId, 0, null));
        } catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
            e.printStackTrace();
        }
    }

    /**
     * API UserInfoButton_hide
     */
    public final void hide(String callbackId, String args, IApiCallback callback) {
        try {
            JSONObject arguments = new JSONObject(args);
            int buttonId = arguments.optInt("buttonId");

            if(buttons.containsKey(buttonId)) {
                WXButton view = buttons.get(buttonId);
                // INVISIBLE keeps the button's layout space.
                view.setVisibility(View.INVISIBLE);
            }
            callback.onResult(packageResultData(callbackId, 0, null));
        } catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
            e.printStackTrace();
        }
    }

    /**
     * Builds the onWXButtonTap payload and dispatches it to the mini-app.
     * The 'userInfo' block is filled from the cached getUserInfo result;
     * a placeholder is used when no user info with a nickName is cached.
     */
    private void sendTapEvent(int buttonId) {
        try {
            JSONObject payload = new JSONObject();
            payload.put("buttonId", buttonId);
            payload.put("errMsg", "ok");
            payload.put("errCode", 0);
            if (userInfo != null && userInfo.has("nickName")) {
                // Reuse the cached userInfo returned by getUserInfo
                payload.put("userInfo", userInfo);
            } else {
                JSONObject ui = new JSONObject();
                ui.put("nickName", "test");
                ui.put("avatarUrl", "");
                ui.put("gender", 0);
                ui.put("country", "test");
                ui.put("province", "test");
                ui.put("city", "test");
                ui.put("language", "en");
                payload.put("userInfo", ui);
            }
            // Both branches end with these four fields as empty strings, so the payload has the
            // same set of keys either way.
            payload.put("rawData", "");
            payload.put("signature", "");
            payload.put("encryptedData", "");
            payload.put("iv", "");
            // Sent with notifyServiceSubscribeHandlerInUi, unlike the plain variant used by the
            // other button modules.
            notifyServiceSubscribeHandlerInUi("onWXButtonTap", payload);
        } catch (JSONException e) {}
    }

    @Override
    public void onClick(View v) {
        int buttonId = (int) v.getTag();
        // No user info cached yet: fetch it first, the callback then sends the tap event.
        if (userInfo == null) {
            // An empty string is passed as the argument JSON. buttonId travels in the callback, so
            // the event goes out for the tapped button once the result arrives. A second tap
            // before then starts a second request.
            getLetoContainer().invoke("getUserInfo", "",
                    new UserInfoCallback(this, "getUserInfo", "", buttonId));
            return;
        }
        // With a cached object, the event goes out at once from this click.
        sendTapEvent(buttonId);
    }

    /**
     * API UserInfoButton_show
     */
    public final void show(String callbackId, String args, IApiCallback callback) {
        try {
            JSONObject arguments = new JSONObject(args);
            int buttonId = arguments.optInt("buttonId");

            if(buttons.containsKey(buttonId)) {
                WXButton view = buttons.get(buttonId);
                // VISIBLE restores a button that hide made invisible.
                view.setVisibility(View.VISIBLE);
            }
            callback.onResult(packageResultData(callbackId, 0, null));
        } catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
            e.printStackTrace();
        }
    }
}
