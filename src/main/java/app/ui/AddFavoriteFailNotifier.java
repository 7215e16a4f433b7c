/*
 * Builds a failure result for an add-favorite request and delivers it to the fragment's web view
 * through syncAddFavorites. The result carries the app id, status 0 and a localized failure
 * message. It reads appId and fragment from the FavoriteAddCallback it was given.
 */
package app.ui;

import com.google.gson.Gson;
import com.vallavan.lib.leto.main.WebViewFragment;
import com.pelnefen.game.base.util.MResource;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddFavoriteFailNotifier implements Runnable {

    public final FavoriteAddCallback addTask;

    public AddFavoriteFailNotifier(FavoriteAddCallback addTask) {
        this.addTask = addTask;
    }

        @Override
        public final void run() {
			JSONObject data = new JSONObject();
	    	try {
				data.put("appId", addTask.appId);
				data.put("status", 0);
				data.put("msg", addTask.fragment.getActivity().getString(MResource.getIdByName(addTask.fragment.getActivity(), "R.string.leto_message_favorite_fail")));
			} catch (JSONException e) {
				e.printStackTrace();
			}
	    	if (WebViewFragment.getWebView(addTask.fragment) != null) {
	    		// toJson turns the text into a quoted, escaped JS string literal, so
	    		// syncAddFavorites receives a string.
	    		WebViewFragment.getWebView(addTask.fragment).loadUrl("javascript:syncAddFavorites("+new Gson().toJson(data.toString())+")");
	    	}
		}
	}
