/*
 * Answers the setting calls and manages the open-setting buttons. getSetting reports an
 * authSetting map in which every scope is true, except scope.record on Android 6.0 and later,
 * where it reflects the runtime RECORD_AUDIO grant. openSetting replies success with no data. The
 * button calls work like those in GameClubButtonModule: create stores a DeviceHelper-built view
 * under its buttonId and listens for taps. destroy, hide and show act on that view only if the id
 * is known, and a tap sends onWXButtonTap with the id.
 */
package app.api.modules;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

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

@LetoApi(names = {"getSetting", "openSetting", "createOpenSettingButton", "OpenSettingButton_show", "OpenSettingButton_hide", "OpenSettingButton_destroy"})
public final class SettingModule extends AbsModule implements View.OnClickListener {
    // The only record of which buttons exist, so a button missing here cannot be shown, hidden or
    // destroyed through this module.
    private Map<Integer, WXButton> buttons = new HashMap<>();

    private AppConfig gamecontainer_config;

    public SettingModule(Context context, AppConfig appConfig) {
        super(context);
        gamecontainer_config = appConfig;
    }

    /**
     * API createOpenSettingButton
     */
    public final void createOpenSettingButton(String callbackId, String args, IApiCallback callback) {
        try {
            JSONObject arguments = new JSONObject(args);
            // An absent or non-numeric buttonId reads as 0.
            int buttonId = arguments.optInt("buttonId");

            // Requires mContext to be an Activity; the raw Map cast on the next line stores the
            // View in the WXButton-typed map.
            View wxButton = DeviceHelper.createWxButton((Activity) mContext, gamecontainer_config, arguments);
            ((Map) buttons).put(buttonId, wxButton);
            // onClick reads this tag back to report which button was tapped.
            wxButton.setTag(buttonId);
            wxButton.setOnClickListener(this);
            callback.onResult(packageResultData(callbackId, 0, null));
        } catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
            e.printStackTrace();
        }
    }

    /**
     * API OpenSettingButton_destroy
     */
    public final void destroy(String callbackId, String args, IApiCallback callback) {
        try {
            JSONObject arguments = new JSONObject(args);
            int buttonId = arguments.optInt("buttonId");

            if(buttons.containsKey(buttonId)) {
                WXButton view = buttons.get(buttonId);
                ViewGroup parent = (ViewGroup) view.getParent();
                // The view is detached before its map entry is dropped, because once the entry is
                // removed this module can no longer find the view.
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
     * API getSetting
     */
    public final void getSetting(String callbackId, String args, IApiCallback callback) {
        JSONObject ret = new JSONObject();
        try {
            JSONObject authSetting = new JSONObject();
            // Runtime permissions exist only from API 23 (M); below that they are granted at
            // install, so scope.record is simply reported as true.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                authSetting.put("scope.userInfo", true);
                authSetting.put("scope.userLocation", true);
                authSetting.put("scope.address", true);
                authSetting.put("scope.invoiceTitle", true);
                authSetting.put("scope.werun", true);

                // On Android 6.0 and later the microphone grant is read at runtime: a denied
                // RECORD_AUDIO gives "scope.record": false, and a granted one gives true.
                int permission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO);
                if(permission == PackageManager.PERMISSION_GRANTED) {
                    authSetting.put("scope.record", true);
                } else {
                    authSetting.put("scope.record", false);
                }
                authSetting.put("scope.writePhotosAlbum", true);
                authSetting.put("scope.camera", true);
            } else {
                authSetting.put("scope.userInfo", true);
                authSetting.put("scope.userLocation", true);
                authSetting.put("scope.address", true);
                authSetting.put("scope.invoiceTitle", true);
                authSetting.put("scope.werun", true);
                authSetting.put("scope.record", true);
                authSetting.put("scope.writePhotosAlbum", true);
                authSetting.put("scope.camera", true);
            }
            // The reply looks like {"authSetting":{"scope.userInfo":true,...}} with code 0; the
            // catch only covers a JSONException from put.
            ret.put("authSetting", authSetting);
            callback.onResult(packageResultData(callbackId, 0, ret));
        } catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
            e.printStackTrace();
        }
    }

    /**
     * API OpenSettingButton_hide
     */
    public final void hide(String callbackId, String args, IApiCallback callback) {
        try {
            JSONObject arguments = new JSONObject(args);
            int buttonId = arguments.optInt("buttonId");

            if(buttons.containsKey(buttonId)) {
                WXButton view = buttons.get(buttonId);
                // INVISIBLE hides the button but keeps its layout space.
                view.setVisibility(View.INVISIBLE);
            }
            callback.onResult(packageResultData(callbackId, 0, null));
        } catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Unboxes the Integer tag that was stored when the button was created.
            int buttonId = (int) v.getTag();
            JSONObject ret = new JSONObject();
            ret.put("buttonId", buttonId);
            ret.put("errMsg", "ok");
            ret.put("errCode", 0);
            notifyServiceSubscribeHandler("onWXButtonTap", ret);
        } catch (JSONException e) {
        }
    }

    /**
     * API OpenSettingButton_show
     */
    public final void show(String callbackId, String args, IApiCallback callback) {
        try {
            JSONObject arguments = new JSONObject(args);
            int buttonId = arguments.optInt("buttonId");

            if(buttons.containsKey(buttonId)) {
                WXButton view = buttons.get(buttonId);
                view.setVisibility(View.VISIBLE);
            }
            callback.onResult(packageResultData(callbackId, 0, null));
        } catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
            e.printStackTrace();
        }
    }

    /**
     * API openSetting
     */
    public final void openSetting(String callbackId, String args, IApiCallback callback) {
        // Replies success at once, without reading args or opening any screen.
        callback.onResult(packageResultData(callbackId, 0, null));
    }
}
