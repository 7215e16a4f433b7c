/*
 * Runs on the main thread to tell a WebViewActivity's page that adding a favorite failed, sending
 * status 0 with a failure message to syncAddFavorites, the same function AddFavoriteRunnable calls
 * with status 1.
 */
package app.ui;

import com.vallavan.lib.leto.main.WebViewActivity;
import com.pelnefen.game.base.util.MResource;

import org.json.JSONException;
import org.json.JSONObject;

public final class FavoriteFailRunnable implements Runnable {
    public final GameRecordCallback request;

    public FavoriteFailRunnable(GameRecordCallback request) {
        this.request = request;
    }

    @Override
    public void run() {
        JSONObject result = new JSONObject();
        try {
            result.put("appId", request.appId);
            result.put("status", 0);
            result.put("msg", request.activity.getString(MResource.getIdByName(request.activity, "R.string.leto_message_favorite_fail")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Skipped when the WebView is gone; the JSON goes in single quotes, so the page gets it as
        // a string.
        if (WebViewActivity.getWebView(request.activity) != null) {
            WebViewActivity.getWebView(request.activity).loadUrl("javascript:syncAddFavorites('" + result.toString() + "')");
        }
    }
}
