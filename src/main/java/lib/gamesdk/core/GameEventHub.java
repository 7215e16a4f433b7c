/*
 * Bridges CmGameSdk to the app's callbacks. Each register method wraps an app callback in an
 * anonymous SDK listener that forwards every argument unchanged, and the matching release method
 * clears that listener in the SDK. Loading game infos works differently: the listener is kept in
 * one static field, and the load callback reads that field only when the result arrives. Releasing
 * or replacing the listener in the meantime therefore changes where the result goes, or whether it
 * goes anywhere. All state here is static.
 */
package lib.gamesdk.core;

import app.game.callback.LoadCallback;
import app.gamesdk.AccountResultListener;
import app.gamesdk.AdTracker;
import app.gamesdk.CmGameSdk;
import app.gamesdk.StatusListener;
import app.gamesdk.UserIdListener;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

import lib.gamesdk.core.listener.GameInfoListener;

/**
 * The app's side of the in-tree game SDK (CmGameSdk): starts its account, hands its game, play
 * time, ad and account events to the registered callbacks and its game infos to the info listener.
 */
public class GameEventHub {

    /**
     * Read when a result is delivered, not captured when loading starts; while it is null, results
     * are dropped.
     */
    private static GameInfoListener infoListener;

    public static void init() {
        CmGameSdk.initAccount();
    }

    /**
     * The SDK's account-result listener is the one that reports game clicks; release() is the
     * matching clear.
     */
    public static void registerCallback(final GameClickCallback callback) {
        CmGameSdk.setOnAccountListener(new AccountResultListener() {
            @Override
            public void onResult(String gameName, String gameId) {
                callback.onGameClick(gameName, gameId);
            }
        });
    }

    public static void registerPlayCallback(final GamePlayTimeCallback callback) {
        CmGameSdk.setOnStatusListener(new StatusListener() {
            @Override
            public void onStatus(String gameId, int seconds) {
                callback.onGamePlayTime(gameId, seconds);
            }
        });
    }

    public static void registerAdCallback(final GameAdCallback callback) {
        CmGameSdk.setOnEventListener(new AdTracker() {
            @Override
            public void onEvent(String gameId, int adType, int adAction, String adChannel) {
                callback.onAdEvent(gameId, adType, adAction, adChannel);
            }
        });
    }

    public static void registerAccountCallback(final GameAccountCallback callback) {
        CmGameSdk.setOnUserIdListener(new UserIdListener() {
            @Override
            public void onUserId(String loginInfo) {
                callback.onGameAccount(loginInfo);
            }
        });
    }

    /** Loads the SDK's game infos; they go to the listener unless it was released meanwhile. */
    public static void addInfoListener(GameInfoListener listener) {
        // Set before the load starts, so a callback that fires at once still finds the listener,
        // including one served from the cache.
        infoListener = listener;
        CmGameSdk.loadLayoutList(new LoadCallback() {
            @Override
            public void onLoaded(List<GameInfo> gameInfos, boolean fromCache) {
                // Whichever listener is set when the answer arrives gets it, and after
                // releaseInfoCallback both success and failure are silently dropped.
                if (infoListener != null) {
                    infoListener.onSuccess(gameInfos, fromCache);
                }
            }

            @Override
            public void onFailure(Throwable tr) {
                if (infoListener != null) {
                    infoListener.onError(tr);
                }
            }
        });
    }

    /**
     * Clears the listener that registerCallback set, despite the general name.
     */
    public static void release() {
        CmGameSdk.clearAccountListener();
    }

    public static void releasePlayCallback() {
        CmGameSdk.clearStatusListener();
    }

    public static void releaseAdCallback() {
        CmGameSdk.clearEventListener();
    }

    public static void releaseAccountCallback() {
        CmGameSdk.clearUserIdListener();
    }

    /**
     * Only forgets the listener: a load already started still calls back, and its result is then
     * discarded.
     */
    public static void releaseInfoCallback() {
        infoListener = null;
    }
}
