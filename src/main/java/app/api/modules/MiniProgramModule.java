/*
 * Serves the navigation calls. navigateToMiniProgram loads a game by appId and opens it,
 * navigateBackMiniProgram sends a view intent to the source app named in AppConfig, and
 * navigateToMoreMiniProgram opens the Leto game center. Loading is asynchronous: navigateToGame
 * hands a MiniProgramLoadListener to GameInfoLoader. That listener, or a GameListListener for the
 * random fallback, later reports back through the public static helpers here. Those helpers give
 * the outside listeners access to the context, the config and handlerCallBackResult, and each fail
 * helper replies with code 1 and no data.
 */
package app.api.modules;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.whitelist.DeviceHelper;
import game.request.GameInfoLoader;
import game.request.GameRecommendLoader;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {"navigateToMiniProgram", "navigateBackMiniProgram", "navigateToMoreMiniProgram"})
public final class MiniProgramModule extends AbsModule {
    private AppConfig appConfig;

    public MiniProgramModule(Context context, AppConfig appConfig) {
        super(context);
        this.appConfig = appConfig;
    }

    // Helpers used by the loader listeners, which live outside this class.
    public static Context getHostContext(MiniProgramModule module) {
        return module.mContext;
    }

    public static void succeedCallback(MiniProgramModule module, IApiCallback callback, String callbackId) {
        module.handlerCallBackResult(callback, callbackId, 0, null);
    }

    // Requests the host app's recommended list; the chosen game is then opened through openGame
    // without a further fallback.
    public static void navigateToRandomGame(MiniProgramModule module, String callbackId, IApiCallback callback) {
        GameRecommendLoader.load(module.mContext, module.appConfig.getAppId(), new GameListListener(module, callback, callbackId));
    }

    public static void openGame(MiniProgramModule module, String appId, String callbackId, IApiCallback callback) {
        module.navigateToGame(appId, callbackId, callback, false);
    }

    /**
     * Loads the game and starts it; when loading fails and fallbackToRandom is set,
     * a random recommended game is opened instead.
     */
    private void navigateToGame(String appId, String callbackId, IApiCallback callback, boolean fallbackToRandom) {
        GameInfoLoader.loadGameInfo(mContext, appId, new MiniProgramLoadListener(this, callback, callbackId, fallbackToRandom));
    }

    public static AppConfig getAppConfig(MiniProgramModule module) {
        return module.appConfig;
    }

    public static void failGameNotFound(MiniProgramModule module, IApiCallback callback, String callbackId) {
        module.handlerCallBackResult(callback, callbackId, 1, null);
    }

    public static void failNavigation(MiniProgramModule module, IApiCallback callback, String callbackId) {
        module.handlerCallBackResult(callback, callbackId, 1, null);
    }

    public static void failNoRandomGame(MiniProgramModule module, IApiCallback callback, String callbackId) {
        module.handlerCallBackResult(callback, callbackId, 1, null);
    }

    public static void failGameListFetch(MiniProgramModule module, IApiCallback callback, String callbackId) {
        module.handlerCallBackResult(callback, callbackId, 1, null);
    }

    /**
     * API navigateBackMiniProgram
     */
    public final void navigateBackMiniProgram(String callbackId, String args, IApiCallback callback) {
        String backMiniAppId = appConfig.getSrcAppId();
        // With no source app to return to, replies with code 2 and an errMsg, which is distinct
        // from the code 1 used when no activity handles the intent.
        if (TextUtils.isEmpty(backMiniAppId)) {
            JSONObject result = new JSONObject();
            try {
                result.put("errMsg", "No back entry mini app");
            } catch (JSONException e) {

            }
            callback.onResult(packageResultData(callbackId, 2, result));
            return;
        }
        String backMiniAppPath = appConfig.getSrcAppPath();
        // This device-level check is sent as src_in_game_box, while the scheme choice below uses
        // the config's isSrcInGameBox instead.
        boolean backMiniAppInDevice = DeviceHelper.isInGameBox(mContext);
        // When the source is not in the game box, the source app id goes into the scheme and only
        // the path follows the host. Otherwise a fixed scheme is used and both the id and the path
        // go into the URL path.
        String schemeStr = !appConfig.isSrcInGameBox() ? String.format("leto.%s://mgc.com/%s", backMiniAppId, backMiniAppPath) :
                String.format("mgc.game.box://mgc.com/%s/%s", backMiniAppId, backMiniAppPath);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(schemeStr));
            intent.putExtra("app_id", backMiniAppId);
            intent.putExtra("src_app_id", appConfig.getAppId());
            intent.putExtra("src_in_game_box", backMiniAppInDevice);
            intent.putExtra("src_app_path", appConfig.getAppPath());
            intent.putExtra("user_id", appConfig.getUserId());
            intent.putExtra("app_path", backMiniAppPath);
            intent.putExtra("show_kp", false);
            intent.putExtra("more_btn_pos", appConfig.getMorePos());
            intent.putExtra("src_more_btn_pos", appConfig.getMorePos());
            // NEW_TASK lets startActivity work from a non-Activity context and starts the target
            // in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            // Success is reported as soon as startActivity returns, before the target app has
            // handled the link.
            callback.onResult(packageResultData(callbackId, 0, null));
        } catch ( ActivityNotFoundException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
            e.printStackTrace();
        }
    }

    /**
     * API navigateToMiniProgram
     */
    public final void navigateToMiniProgram(String callbackId, String args, IApiCallback callback) {
        try {
            JSONObject arguments = new JSONObject(args);
            String appId = arguments.optString("appId");

            try {
                // Passes true so that a failed info load falls back to a random recommended game;
                // the reply is sent later by a listener, not here.
                navigateToGame(appId, callbackId, callback, true);
            } catch ( ActivityNotFoundException e) {
                callback.onResult(packageResultData(callbackId, 1, null));
            }
        } catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
        }
    }

    /**
     * API navigateToMoreMiniProgram
     */
    public final void navigateToMoreMiniProgram(String callbackId, String args, IApiCallback callback) {
        try {
            Leto.getInstance().startGameCenter(mContext, appConfig.getRequestedOrientation(), appConfig.getAppId(), appConfig.getAppPath());
            callback.onResult(packageResultData(callbackId, 0, null));
        } catch ( ActivityNotFoundException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
            e.printStackTrace();
        }
    }
}
