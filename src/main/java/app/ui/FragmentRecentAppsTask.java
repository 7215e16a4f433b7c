/*
 * Loads the current user's recent-apps list (list type 1) for a WebViewFragment in the background
 * while a loading dialog shows. The list is serialized with Gson and posted to RecentListNotifier
 * on the main looper, which calls syncRecentList in the page. onPostExecute closes the dialog.
 */
package app.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.vallavan.lib.leto.main.WebViewFragment;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.MResource;

import java.util.List;

public final class FragmentRecentAppsTask extends AsyncTask<Object, Object, Object> {

    public final WebViewFragment fragment;
    /**
     * Captured in onPreExecute; doInBackground uses it to read the user id and load the list.
     */
    private Activity activity;

    public FragmentRecentAppsTask(WebViewFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        public final void onPreExecute() {
            activity = fragment.getActivity();
            DialogUtil.showDialog(fragment.getActivity(), fragment.getResources().getString(MResource.getIdByName(fragment.getActivity(), "R.string.loading")));
		}
        @Override
        public final Object doInBackground(Object[] objects) {
        	String userId = LoginManager.getUserId(activity);
			LetoTrace.d(WebViewFragment.getLogTag(fragment), "getRecentApps user=" + userId);
			List<GameModel> list = GameUtil.loadGameList(activity, userId, 1);
			
			// When there is no list or it is empty, no notifier is posted and the page is not
			// updated, but the dialog still closes in onPostExecute.
			if (list != null && list.size() > 0) {
				String gameListStr = new Gson().toJson(list);
				LetoTrace.d(WebViewFragment.getLogTag(fragment), "getRecentApps game List="+gameListStr);
				Handler handler = new Handler(Looper.getMainLooper());
		        handler.post(new RecentListNotifier(this, gameListStr));
			}
            return null;
        }

        @Override
        public final void onPostExecute(Object o) {
            DialogUtil.dismissDialog();
        }
	}
