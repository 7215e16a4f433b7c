/*
 * Removes one game from the signed-in user's favorites list off the main thread and reports the
 * outcome to the web page. onPreExecute captures the activity and shows a loading dialog.
 * doInBackground loads list type 2, drops the first entry whose id matches appId, saves the rest
 * and posts a CancelFavoriteNotifier to the main looper. onPostExecute closes the dialog.
 */
package app.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.vallavan.lib.leto.main.WebViewFragment;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.MResource;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class CancelFavoriteTask extends AsyncTask<String, Object, Void> {

    public final WebViewFragment fragment;
    public final String appId;
    /**
     * Set in onPreExecute on the UI thread, so the background step works with the same activity.
     */
    private Activity activity;

    public CancelFavoriteTask(WebViewFragment fragment, String appId) {
        this.fragment = fragment;
        this.appId = appId;
    }

        @Override
        public final void onPreExecute() {
            activity = fragment.getActivity();
            DialogUtil.showDialog(fragment.getActivity(), fragment.getActivity().getString(MResource.getIdByName(fragment.getActivity(), "R.string.loading")));
		}
    	@Override
    	public final Void doInBackground(String... params) {
			String userId = LoginManager.getUserId(activity);
			String gameListStr;
			
			List<GameModel> list = GameUtil.loadGameList(activity, userId, 2);
			boolean removeSuccess = false;
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					GameModel gameModel = list.get(i);
					// Ids are compared as text, ignoring case. Only the first match is removed, so
					// duplicate entries stay in the saved list.
					if (String.valueOf(gameModel.getId()).equalsIgnoreCase(appId)) {
						list.remove(i);
						gameListStr = new Gson().toJson(list);
						GameUtil.saveGameList(activity, userId, 2, gameListStr);
						removeSuccess = true;
						break;
					}
				}
			}
			
			JSONObject data = new JSONObject();
			try {
				data.put("appId", appId);
				// Status 1 means the entry was removed; 2 means no match or no list. For example,
				// an appId of 42 that is not in the list gives status 2 with the cancel-fail
				// message.
				data.put("status", removeSuccess?1:2);
				data.put("msg", removeSuccess ? activity.getString(MResource.getIdByName(activity, "R.string.leto_message_cancel_success")) : 
					activity.getString(MResource.getIdByName(activity, "R.string.leto_message_cancel_fail")));
			} catch (JSONException e) {
				e.printStackTrace();
			}
					        
	        Handler handler = new Handler(Looper.getMainLooper());
	        handler.post(new CancelFavoriteNotifier(this, data));
			return null;
		}
    	 @Override
    	 public final void onPostExecute(Void result) {
    		 DialogUtil.dismissDialog();
         }
	}
