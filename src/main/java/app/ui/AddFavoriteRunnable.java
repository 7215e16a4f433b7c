/*
 * Runs on the main thread after FavoriteAddCallback has saved the game, telling the fragment's
 * page that adding a favorite succeeded by calling syncAddFavorites with a JSON object.
 */
package app.ui;

import com.vallavan.lib.leto.main.WebViewFragment;
import com.pelnefen.game.base.util.MResource;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddFavoriteRunnable implements Runnable {
    public final FavoriteAddCallback callback;

    public AddFavoriteRunnable(FavoriteAddCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        JSONObject result = new JSONObject();
        // Status 1 marks success; FavoriteFailRunnable sends 0 to the same function. If a put
        // fails, the keys added before it are still sent.
        try {
            result.put("appId", callback.appId);
            result.put("status", 1);
            result.put("msg", callback.fragment.getActivity().getString(MResource.getIdByName(callback.fragment.getActivity(), "R.string.leto_message_favorite_success")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (WebViewFragment.getWebView(callback.fragment) != null) {
            // The JSON text is wrapped in single quotes, so the page function receives a string,
            // not an object.
            WebViewFragment.getWebView(callback.fragment).loadUrl("javascript:syncAddFavorites('" + result.toString() + "')");
        }
    }
}
