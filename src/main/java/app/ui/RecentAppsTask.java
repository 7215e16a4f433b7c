/*
 * Loads the current user's recent-games list off the main thread and hands it to a
 * WebViewActivity's page. onPreExecute shows a loading dialog, doInBackground reads and serializes
 * the list and posts RecentListRunnable to the main looper, and onPostExecute dismisses the
 * dialog.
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

public final class RecentAppsTask extends AsyncTask<Void, Void, Void> {
    public final WebViewActivity activity;

    public RecentAppsTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPostExecute(Void aVoid) {
        DialogUtil.dismissDialog();
    }

    @Override
    public final Void doInBackground(Void... voids) {
        String userId = LoginManager.getUserId(activity);
        Log.d(WebViewActivity.getLogTag(activity), "getRecentApps user=" + userId);
        // Kind 1 is read here, while the favorite classes use kind 2.
        List<GameModel> recentGames = GameUtil.loadGameList(activity, userId, 1);
        // A null or empty list posts nothing, so the page gets no syncRecentList call at all
        // rather than an empty list.
        if (recentGames != null && recentGames.size() > 0) {
            String jsonData = new Gson().toJson(recentGames);
            Log.d(WebViewActivity.getLogTag(activity), "getRecentApps game List=" + jsonData);
            new Handler(Looper.getMainLooper()).post(new RecentListRunnable(this, jsonData));
        }
        return null;
    }

    @Override
    public final void onPreExecute() {
        DialogUtil.showDialog(activity, activity.getResources().getString(MResource.getIdByName(activity, "R.string.loading")));
    }
}
