/*
 * Exposes three window calls to the script side: reading brightness through BrightnessUtil,
 * overriding the current window's brightness, and toggling keep-screen-on. Each method parses its
 * JSON argument, acts on the Activity window reached through context, and answers through the
 * handler with status 0 from packageResultData, even when parsing fails.
 */
package app.module.runtime.media;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import app.whitelist.BrightnessUtil;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.trace.LetoTrace;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 屏幕信息控制
 */
@LetoApi(names = {"getScreenBrightness", "setKeepScreenOn", "setScreenBrightness"})
public final class ScreenModule extends AbsModule {
    // Same Context as the constructor argument; the setters cast it to Activity, so they need the
    // module to be built with an Activity.
    public Context context;

    public ScreenModule(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 获取屏幕亮度
     */
    public final void getScreenBrightness(String event, String jsonObject, IApiCallback handler) {
        JSONObject jsRet = new JSONObject();
        try {
            jsRet.put("value", BrightnessUtil.getBrightness(context));
        } catch (JSONException e) {
            LetoTrace.e("JsApi", "getScreenBrightness parse params exception!");
        }
        // Status 0 is sent even when the put failed, in which case the payload is an empty object.
        handler.onResult(packageResultData(event, 0, jsRet));
    }

    /**
     * 设置屏幕亮度
     */
    public final void setScreenBrightness(String event, String jsonObject, IApiCallback handler) {
        JSONObject jsRet = new JSONObject();
        try {
            JSONObject json = new JSONObject(jsonObject);
            double value = json.getDouble("value");
            // Maps the 0..1 input onto 0..255, e.g. 0.5 gives (int) 127.5 = 127, which later
            // becomes 127/255 ≈ 0.498 for the window.
            int level = (int) (value * 255);

            Context context = this.context;

            // In automatic mode the code first tries to switch the global setting to manual; if
            // the app may not write system settings, the SecurityException is logged and the
            // window override below is still applied.
            if (BrightnessUtil.isAutoBrightness(context)) {
                try {
                    Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                } catch (SecurityException e) {
                    LetoTrace.e("JsApi", "setScreenBrightness cannot change brightness mode!");
                }
            }

            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            // Clamp to 1..255 so the window value never reaches 0: input 0 becomes 1 (≈0.0039),
            // and input 2.0 gives 510, which is cut to 255 (1.0).
            if (level <= 0) {
                level = 1;
            }
            if (level > 255) {
                level = 255;
            }

            float fLevel = Float.valueOf(level);
            lp.screenBrightness = fLevel * (1f / 255f);
            ((Activity) context).getWindow().setAttributes(lp);

            // Echoes the requested value, not the clamped one, so an input of 2.0 is reported back
            // as 2.0.
            jsRet.put("value", value);
        } catch (JSONException e) {
            LetoTrace.e("JsApi", "setScreenBrightness parse params exception!");
        }
        handler.onResult(packageResultData(event, 0, jsRet));
    }

    /**
     * 设置屏幕常亮
     */
    public final void setKeepScreenOn(String event, String json, IApiCallback callbackId) {
        try {
            JSONObject jo = new JSONObject(json);
            boolean keepScreenOn = jo.getBoolean("keepScreenOn");
            Window window = ((Activity) context).getWindow();
            if (keepScreenOn) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (JSONException e) {
            LetoTrace.e("JsApi", "setKeepScreenOn parse params exception!");
        }
        // Status 0 is reported whether or not the flag was actually changed.
        callbackId.onResult(packageResultData(event, 0, null));
    }
}
