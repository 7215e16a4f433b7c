/*
 * Builds a JSON result with appId, status 1 and the localized success message, and passes it to
 * the page's syncAddFavorites function. The call goes through the WebView from X and is skipped
 * when X gives null. GameRecordCallback posts it to the main looper after saving the record.
 */
package app.ui;

import com.vallavan.lib.leto.main.WebViewActivity;
import com.pelnefen.game.base.util.MResource;

import org.json.JSONException;
import org.json.JSONObject;

// 通知网页收藏成功
public final class FavoriteSyncRunnable implements Runnable {
    public final GameRecordCallback callback;

    public FavoriteSyncRunnable(GameRecordCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", this.callback.appId);
            jsonObject.put("status", 1);
            jsonObject.put("msg", this.callback.activity.getString(MResource.getIdByName(this.callback.activity, "R.string.leto_message_favorite_success")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (WebViewActivity.X(this.callback.activity) != null) {
            WebViewActivity.X(this.callback.activity).loadUrl("javascript:syncAddFavorites('" + jsonObject.toString() + "')");
        }
    }
}
