/*
 * Manages native buttons for the game-club API. createGameClubButton builds a view through
 * DeviceHelper, stores it in a map under the caller's buttonId and registers this module as its
 * click listener. The destroy, hide and show calls look the view up by that id and either remove
 * it from its parent or change its visibility. They reply with code 0 even when the id is unknown.
 * A tap reads the id back from the view's tag and pushes an onWXButtonTap event carrying it.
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

@LetoApi(names = {"createGameClubButton", "GameClubButton_destroy", "GameClubButton_hide", "GameClubButton_show"})
public final class GameClubButtonModule extends AbsModule implements View.OnClickListener {
    private AppConfig gamecontainer_config;
    // Keyed by the script-supplied buttonId; a second create with the same id replaces the map
    // entry.
    private Map<Integer, WXButton> buttons = new HashMap<>();

    public GameClubButtonModule(Context context, AppConfig appConfig) {
        super(context);
        this.gamecontainer_config = appConfig;
    }

    /**
     * API  createGameClubButton
     */
    public final void createGameClubButton(String callbackId, String args, IApiCallback callback) {
        try {
            JSONObject arguments = new JSONObject(args);
            // optInt yields 0 when buttonId is absent or not numeric, so all such calls share id
            // 0.
            int buttonId = arguments.optInt("buttonId");

            // The cast means this module must be built with an Activity context; the raw Map cast
            // on the next line lets the View be stored in a map typed for WXButton.
            View wxButton = DeviceHelper.createWxButton((Activity) mContext, gamecontainer_config, arguments);
            ((Map) buttons).put(buttonId, wxButton);
            // The tag carries the id to onClick, which unboxes it back to an int.
            wxButton.setTag(buttonId);
            wxButton.setOnClickListener(this);
            callback.onResult(packageResultData(callbackId, 0, null));
        } catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
            e.printStackTrace();
        }
    }

    /**
     * API  GameClubButton_destroy
     */
    public final void destroy(String callbackId, String args, IApiCallback callback) {
        try {
            JSONObject arguments = new JSONObject(args);
            int buttonId = arguments.optInt("buttonId");

            if(buttons.containsKey(buttonId)) {
                WXButton view = buttons.get(buttonId);
                // Detaches the view from whichever parent holds it, then drops the map entry, so
                // later show, hide or destroy calls for this id do nothing.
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
     * API  GameClubButton_hide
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
            // The tag is the boxed buttonId set at creation, so the event tells the script which
            // button was tapped.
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
     * API GameClubButton_show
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
}
