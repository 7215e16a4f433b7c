/*
 * Removes an app from the current user's favorite list off the main thread and reports the outcome
 * to the WebViewActivity's page. onPreExecute shows a loading dialog, doInBackground edits the
 * stored list and posts CancelFavoriteRunnable to the main looper, and onPostExecute dismisses the
 * dialog.
 */
package app.ui;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.vallavan.lib.leto.main.WebViewActivity;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.MResource;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class FavoriteCancelTask extends AsyncTask<Void, Void, Void> {
    public final WebViewActivity activity;
    public final String appId;

    public FavoriteCancelTask(WebViewActivity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    @Override
    public final void onPostExecute(Void aVoid) {
        DialogUtil.dismissDialog();
    }

    @Override
    public final Void doInBackground(Void... voids) {
        boolean canceledFavorite = false;
        String userId = LoginManager.getUserId(activity);
        // Kind 2 is the list FavoriteAddCallback saves into; a null or empty list skips the loop
        // and reports failure.
        List<GameModel> favoriteGames = GameUtil.loadGameList(activity, userId, 2);
        if (favoriteGames != null && favoriteGames.size() > 0) {
            for (int i = 0; i < favoriteGames.size(); i++) {
                // Ids are compared as strings, ignoring case, and only the first match is removed;
                // breaking right after the removal stops the loop from reading the shifted list.
                // E.g. ids [5, 12] with appId "12" saves [5] and reports status 1.
                if (String.valueOf(favoriteGames.get(i).getId()).equalsIgnoreCase(appId)) {
                    favoriteGames.remove(i);
                    String jsonData = new Gson().toJson(favoriteGames);
                    GameUtil.saveGameList(activity, userId, 2, jsonData);
                    canceledFavorite = true;
                    break;
                }
            }
        }
        JSONObject result = new JSONObject();
        try {
            result.put("appId", appId);
            // Status 1 means the app was removed; 2 means it wasn't in the list.
            result.put("status", canceledFavorite ? 1 : 2);
            result.put("msg", canceledFavorite ?
                    activity.getString(MResource.getIdByName(activity, "R.string.leto_message_cancel_success"))
                    : activity.getString(MResource.getIdByName(activity, "R.string.leto_message_cancel_fail")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // doInBackground runs on a worker thread, so the WebView call is handed to the main
        // looper.
        new Handler(Looper.getMainLooper()).post(new CancelFavoriteRunnable(this, result));
        return null;
    }

    @Override
    public final void onPreExecute() {
        DialogUtil.showDialog(activity, activity.getString(MResource.getIdByName(activity, "R.string.loading")));
    }
}
