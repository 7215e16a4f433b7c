/*
 * Loads the current user's favorites (list type 2) for a WebViewFragment off the main thread. A
 * loading dialog is shown in onPreExecute and closed in onPostExecute. The list is serialized with
 * Gson and handed to FragmentFavoritesNotifier on the main looper, which pushes it into the page.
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

public final class FragmentFavoritesTask extends AsyncTask<Object, Object, Object> {

    public final WebViewFragment fragment;
    /**
     * Set from the fragment in onPreExecute, because doInBackground runs off the UI thread and
     * reads the activity there.
     */
    private Activity activity;

    public FragmentFavoritesTask(WebViewFragment fragment) {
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
			LetoTrace.d(WebViewFragment.getLogTag(fragment), "getFavoritesList user=" + userId);
			List<GameModel> list = GameUtil.loadGameList(activity, userId, 2);
			
			// A null or empty list posts nothing, so the page gets no sync call at all rather than
			// an empty array.
			if (list != null && list.size() > 0) {
				String gameListStr = new Gson().toJson(list);
				LetoTrace.d(WebViewFragment.getLogTag(fragment), "getFavoritesList game List="+gameListStr);
				Handler handler = new Handler(Looper.getMainLooper());
		        handler.post(new FragmentFavoritesNotifier(this, gameListStr));
			}
            return null;
        }

        @Override
        public final void onPostExecute(Object o) {
            DialogUtil.dismissDialog();
        }
	}
