/*
 * Loads the current user's favorites (list type 2) for a WebViewActivity in the background. A
 * loading dialog is shown in onPreExecute and dismissed in onPostExecute. The list is serialized
 * with Gson and posted to ActivityFavoritesListNotifier on the main looper, which sends it to the
 * page.
 */
package app.ui;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.vallavan.lib.leto.main.WebViewActivity;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.MResource;

import java.util.List;

public final class WebActivityFavoritesTask extends AsyncTask<Object, Object, Object> {

    public final WebViewActivity activity;

    public WebActivityFavoritesTask(WebViewActivity activity) {
        this.activity = activity;
    }

        @Override
        public final void onPreExecute() {
            DialogUtil.showDialog(activity, activity.getResources().getString(MResource.getIdByName(activity, "R.string.loading")));
		}
        @Override
        public final Object doInBackground(Object[] objects) {
        	String userId = LoginManager.getUserId(activity);
			Log.d(WebViewActivity.getLogTag(activity), "getFavoritesList user=" + userId);
			List<GameModel> list = GameUtil.loadGameList(activity, userId, 2);
			
			// With no list or an empty list nothing is posted, so the page is not told, though the
			// dialog still closes.
			if (list != null && list.size() > 0) {
				String gameListStr = new Gson().toJson(list);
				Log.d(WebViewActivity.getLogTag(activity), "getFavoritesList game List="+gameListStr);
				// The notifier touches the web view, so it is posted to the main thread instead of
				// running on this worker thread.
				Handler handler = new Handler(Looper.getMainLooper());
		        handler.post(new ActivityFavoritesListNotifier(this, gameListStr));
			}
            return null;
        }

        @Override
        public final void onPostExecute(Object o) {
            DialogUtil.dismissDialog();
        }
	}
