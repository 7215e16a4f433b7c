/*
 * Holds one process-wide SDK object created by init. It keeps the host app's optional callbacks
 * for coins, login, ads and customer service, and routes every game launch through launch so that
 * the last launch can be run again. init must run before getInstance returns anything. The launch
 * methods differ in whether the game's detail is fetched first and whether the launch counts as
 * coming from the host app.
 */
package com.vallavan.lib.leto;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import app.ad.AdManager;
import app.core.kit.event.EventBus;
import app.launcher.GameJumper;
import app.launcher.ModuleBridge;
import game.request.GameInfoLoader;
import sdk.base.core.common.event.GameRestartInfo;
import sdk.base.core.common.event.MoreGameEvent;

import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.http.SdkConstant;
import com.pelnefen.game.base.listener.IJumpListener;
import com.pelnefen.game.base.listener.ILoginListener;
import com.pelnefen.game.base.listener.JumpError;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.MD5;
import com.vallavan.lib.leto.listener.ILetoAdRewardListener;
import com.vallavan.lib.leto.listener.ILetoCustomerServiceListener;
import com.vallavan.lib.leto.listener.ILetoLoginCallBack;
import com.vallavan.lib.leto.listener.ILetoShareListener;
import com.vallavan.lib.leto.mgc.thirdparty.IMintage;
import com.vallavan.lib.leto.mgc.thirdparty.IWithdraw;

/**
 * The SDK's entry: the host app initialises it and launches games through it.
 */
public final class Leto {
    private static final String VERSION = "3.4.0";
    /**
     * Null until the first init with a non-null context; after that it is set once and never
     * replaced.
     */
    private static Leto instance;

    private final Context context;
    /**
     * The last launch as a task that can be replayed; every launch overwrites it, and
     * retryLastLaunch reads it.
     */
    private Runnable lastLaunch;
    private boolean lastLaunchIsRootApp;
    private ILetoShareListener shareListener;

    private Leto(Context context) {
        // Only the application context is kept, so the singleton never holds on to an activity
        // passed in.
        this.context = context.getApplicationContext();
    }

    public static Leto getInstance() {
        return instance;
    }

    public static String getVersion() {
        return VERSION;
    }

    /**
     * Starts the SDK for a player the host app doesn't know (a temporary SDK user).
     */
    public static boolean init(Context context) {
        // A null context returns false without touching the instance.
        if (context == null) {
            return false;
        }
        // Only the first call builds the singleton, hashes the device id into
        // SdkConstant.deviceMd5 and creates the AdManager; later calls skip all three.
        if (instance == null) {
            instance = new Leto(context);
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A missing Android id is hashed as an empty string, so the field is always set.
            SdkConstant.deviceMd5 = MD5.md5(androidId == null ? "" : androidId);
            new AdManager(context.getApplicationContext());
        }
        // Runs on every call, not only the first.
        LoginManager.getUserId(context);
        return true;
    }

    /**
     * Starts the SDK for the host app's logged-in user.
     */
    public static boolean init(Context context, String uid, String mobile, String city, String avatar) {
        // Only a non-empty uid is stored, together with its mobile; an empty uid leaves the user
        // set up by the plain init as it is.
        if (!init(context)) {
            return false;
        }
        if (!TextUtils.isEmpty(uid)) {
            LoginManager.setUser(context, uid, mobile);
        }
        return true;
    }

    /**
     * The host app's launch: fetches the game's detail, then starts it by its classify.
     */
    public void jumpMiniGameWithAppId(final Context context, final String appId, final IJumpListener listener) {
        // Counts as a host-app launch. The detail is fetched through the retrying loader; on
        // success it goes to the jumper with no source game and the GAME scene, and on failure the
        // listener gets CANNOT_GET_INFO.
        launch(true, () -> GameInfoLoader.loadGameInfoWithRetry(context, appId, true, true, 2, new GameInfoLoader.GameInfoListener() {
            @Override
            public void onSuccess(GameModel model) {
                GameJumper.jumpToGameWithListener(context, null, appId, model, LetoScene.GAME, BaseAppUtil.getChannelID(context), listener);
            }

            @Override
            public void onError(String msg) {
                // The listener may be null, and the failure is then dropped.
                if (listener != null) {
                    listener.onError(JumpError.CANNOT_GET_INFO, msg);
                }
            }
        }));
    }

    /** A launch from inside the SDK (srcAppId: the game or screen it comes from). */
    public void jumpMiniGameWithAppId(final Context context, final String srcAppId, final String appId, final LetoScene scene) {
        // Counts as an in-SDK launch, so lastLaunchIsRootApp becomes false.
        launch(false, () -> GameJumper.launchGame(context, srcAppId, appId, scene, BaseAppUtil.getChannelID(context), 0, 0));
    }

    /** A launch of a game whose detail the caller already has. */
    public void jumpGameWithGameInfo(final Context context, final String srcAppId, final String appId, final GameModel model,
                                     final LetoScene scene, final IJumpListener listener) {
        // No detail is fetched; the given model goes straight to the jumper, and the launch counts
        // as in-SDK.
        launch(false, () -> GameJumper.jumpToGameWithListener(context, srcAppId, appId, model, scene, BaseAppUtil.getChannelID(context), listener));
    }

    private void launch(boolean rootApp, Runnable launch) {
        // The task is stored before it runs, so even a launch that fails at once can be rerun by
        // retryLastLaunch. The task keeps its context, appId and listener referenced until the
        // next launch.
        lastLaunch = launch;
        lastLaunchIsRootApp = rootApp;
        launch.run();
    }

    /** The listener of the share in progress, told by the optional share module. */
    public void setShareListener(ILetoShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /** The game center of the optional mini-game module, when the app has it. */
    public void startGameCenter(Context context) {
        ModuleBridge.launchGameCenter(context);
    }

    /** The game center from inside a game (navigateToMoreMiniProgram), in the game's orientation. */
    public void startGameCenter(Context context, int orientation, String appId, String appPath) {
        // Any orientation other than portrait, including sensor or unspecified values, is sent as
        // landscape.
        ModuleBridge.startGameCenter(context, BaseAppUtil.getChannelID(context), appId,
                orientation == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? "portrait" : "landscape");
    }

    /** A game's "more games" button: the game center in the game's orientation. */
    public void onMoreGame(Context context, MoreGameEvent event) {
        // Turns the event's orientation string back into a constant, with anything other than
        // "landscape" becoming portrait; the other overload then turns it into text again.
        startGameCenter(context, "landscape".equals(event.getOrientation())
                        ? android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                event.getAppId(), event.getAppPath());
    }

    /** Starts a game again from the game it comes from. */
    public void onRestartGame(GameRestartInfo info) {
        // Reruns through jumpGameWithGameInfo with no listener, so the restart also replaces
        // lastLaunch and counts as an in-SDK launch.
        jumpGameWithGameInfo(info.getContext(), info.getSourceAppId(), info.getAppId(), info.getGameModel(), info.getScene(), null);
    }

    /** Runs the last launch again (the retry button of the launch error dialog). */
    public void retryLastLaunch() {
        // Does nothing before the first launch; a rerun leaves lastLaunchIsRootApp unchanged.
        if (lastLaunch != null) {
            lastLaunch.run();
        }
    }

    /** Whether the last launch came from the host app rather than from inside the SDK. */
    public boolean lastLaunchIsRootApp() {
        return lastLaunchIsRootApp;
    }

    /** The host app's listener for rewarded videos watched to the end, if it gave one. */
    public ILetoAdRewardListener getLetoAdRewardListener() {
        return adRewardListener;
    }

    public void setLetoAdRewardListener(ILetoAdRewardListener listener) {
        this.adRewardListener = listener;
    }

    /** The host app's customer service (the withdraw screen's service button), if it gave one. */
    public ILetoCustomerServiceListener getLetoCustomerServiceListener() {
        return customerServiceListener;
    }

    public void setLetoCustomerServiceListener(ILetoCustomerServiceListener listener) {
        this.customerServiceListener = listener;
    }

    /** The host app's coin minting and withdrawal, used when the coin config hands coins to the host. */
    public IMintage getThirdpartyMintage() {
        return thirdpartyMintage;
    }

    public void setThirdpartyMintage(IMintage mintage) {
        this.thirdpartyMintage = mintage;
    }

    public IWithdraw getThirdpartyWithdraw() {
        return thirdpartyWithdraw;
    }

    public void setThirdpartyWithdraw(IWithdraw withdraw) {
        this.thirdpartyWithdraw = withdraw;
    }

    /** The host app's own login, if it gave one (the SDK then logs in through it). */
    public ILetoLoginCallBack getLoginCallBack() {
        return loginCallBack;
    }

    public void setLoginCallBack(ILetoLoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    public void showCustomLogin(Context context, ILoginListener listener) {
        // Without a login callback the request is dropped and the listener is never called.
        if (loginCallBack != null) {
            loginCallBack.show(context, listener);
        }
    }

    /**
     * These host-supplied callbacks start as null and are each replaced only by their setter, so
     * their getters may return null.
     */
    private ILetoCustomerServiceListener customerServiceListener;
    private IMintage thirdpartyMintage;
    private IWithdraw thirdpartyWithdraw;
    private ILetoLoginCallBack loginCallBack;
    private ILetoAdRewardListener adRewardListener;

    /** Deletes the games' downloaded and unpacked files. */
    public void clearCache(Context context) {
        // Removes only the apps folder; each user's game data stays.
        com.pelnefen.game.base.util.StorageUtil.clearCache(context);
    }

    /** The result of unpacking a game that comes in the app's assets. */
    public interface AssetUnzipListener {
        void a(boolean result);
    }

    /** Hands a game's message to the app's subscribers of its key, on the posting thread. */
    public void dispatchMGCMessage(String msg, Object data) {
        new EventBus().post(msg, data);
    }
}
