// Stand-in for the lb mini-game SDK (app.sdk.minigame, not served): keeps the host's configuration,
// login info and ad callback; the SDK's game screens are not rebuilt, so launchGame only records the
// game asked for and logs it.
package app.sdk.minigame;

import android.content.Context;
import android.util.Log;

import app.gamesdk.ImageLoader;
import app.sdk.minigame.config.SdkConfig;

public final class AdSdk {
    private static Context context;
    private static SdkConfig config;
    private static ImageLoader imageLoader;
    private static String loginInfo;
    private static boolean started;
    private static AdTracker gameAdCallback;
    private static String lastGameId;

    private AdSdk() {
    }

    public static void init(Context ctx, SdkConfig sdkConfig, ImageLoader loader, boolean debug) {
        context = ctx.getApplicationContext();
        config = sdkConfig;
        imageLoader = loader;
    }

    public static void setLoginInfo(String info) {
        loginInfo = info;
    }

    public static void start() {
        started = true;
    }

    public static void setGameAdCallback(AdTracker callback) {
        gameAdCallback = callback;
    }

    public static void launchGame(String gameId) {
        lastGameId = gameId;
        Log.i("AdSdk", "launch game " + gameId + (started ? "" : " (not started)"));
    }
}
