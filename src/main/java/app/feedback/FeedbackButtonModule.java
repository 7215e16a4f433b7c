/*
 * Exposes native feedback buttons to the scripted side. createFeedbackButton builds a button from
 * the JSON params, stores it in a map under the caller's buttonId and tags the view with that id.
 * The destroy, hide and show handlers later look the button up by the same id. The module is its
 * own click listener, so every tap goes through onClick, which reads the tag back and emits an
 * onWXButtonTap event. Each handler answers its callback with code 0 on the normal path and 1 when
 * the params are not valid JSON.
 */
package app.feedback;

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

@LetoApi(names = {"createFeedbackButton", "FeedbackButton_destroy", "FeedbackButton_hide", "FeedbackButton_show"})
public final class FeedbackButtonModule extends AbsModule implements View.OnClickListener {

    private AppConfig appConfig;
    // Holds the live buttons by buttonId; only createFeedbackButton adds entries and only destroy
    // removes them.
    private Map<Integer, WXButton> buttons = new HashMap<>();

    public FeedbackButtonModule(Context context, AppConfig appConfig) {
        super(context);
        this.appConfig = appConfig;
    }

    public final void createFeedbackButton(String event, String params, IApiCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            // optInt yields 0 when buttonId is absent, so all buttons created without an id share
            // key 0.
            int buttonId = jsonObject.optInt("buttonId");
            View button = DeviceHelper.createWxButton((Activity) this.mContext, this.appConfig, jsonObject);
            ((Map) this.buttons).put(Integer.valueOf(buttonId), button);
            // onClick reads this tag to learn which id was tapped, so it must match the map key.
            button.setTag(Integer.valueOf(buttonId));
            button.setOnClickListener(this);
            callback.onResult(AbsModule.packageResultData(event, 0, null));
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
            e.printStackTrace();
        }
    }

    public final void destroy(String event, String params, IApiCallback callback) {
        try {
            int buttonId = new JSONObject(params).optInt("buttonId");
            // An unknown id is skipped silently and the call still reports success.
            if (this.buttons.containsKey(Integer.valueOf(buttonId))) {
                WXButton wXButton = this.buttons.get(Integer.valueOf(buttonId));
                ((ViewGroup) wXButton.getParent()).removeView(wXButton);
                this.buttons.remove(Integer.valueOf(buttonId));
            }
            callback.onResult(AbsModule.packageResultData(event, 0, null));
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
            e.printStackTrace();
        }
    }

    public final void hide(String event, String params, IApiCallback callback) {
        try {
            int buttonId = new JSONObject(params).optInt("buttonId");
            if (this.buttons.containsKey(Integer.valueOf(buttonId))) {
                // 4 is View.INVISIBLE, so the button keeps its layout space while hidden; show
                // restores it with View.VISIBLE (0).
                this.buttons.get(Integer.valueOf(buttonId)).setVisibility(4);
            }
            callback.onResult(AbsModule.packageResultData(event, 0, null));
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View view) {
        try {
            // The tag set at creation is always an Integer, so unboxing it recovers the buttonId.
            int intValue = ((Integer) view.getTag()).intValue();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("buttonId", intValue);
            jsonObject.put("errMsg", "ok");
            jsonObject.put("errCode", 0);
            notifyServiceSubscribeHandler("onWXButtonTap", jsonObject);
        } catch (JSONException ignored) {
        }
    }

    public final void show(String event, String params, IApiCallback callback) {
        try {
            int buttonId = new JSONObject(params).optInt("buttonId");
            if (this.buttons.containsKey(Integer.valueOf(buttonId))) {
                this.buttons.get(Integer.valueOf(buttonId)).setVisibility(0);
            }
            callback.onResult(AbsModule.packageResultData(event, 0, null));
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
            e.printStackTrace();
        }
    }
}
