/*
 * Adapts the game SDK's listener types to the app's own. Each setter registers an anonymous SDK
 * listener that forwards its arguments unchanged to the app listener it captured. Each of the five
 * teardown methods clears exactly one SDK listener, noted at each one below, so a screen that set
 * several listeners needs every matching call.
 */
package app.sdk.game;

import app.gamesdk.AccountResultListener;
import app.gamesdk.CmGameSdk;
import app.gamesdk.StatusListener;
import app.gamesdk.UserIdListener;

/**
 * The app's side of the in-tree game SDK (app.gamesdk.CmGameSdk): starts its account and hands
 * the SDK's game, play-time, ad and login callbacks to the screen that set them last.
 */
public class GameSdk {

    public static void init() {
        CmGameSdk.initAccount();
    }

    public static void setGameEnterListener(final GameEnterListener listener) {
        CmGameSdk.setOnAccountListener(new AccountResultListener() {
            @Override
            public void onResult(String gameName, String gameId) {
                listener.onGameEntered(gameName, gameId);
            }
        });
    }

    public static void setGamePlayListener(final GamePlayListener listener) {
        CmGameSdk.setOnStatusListener(new StatusListener() {
            @Override
            public void onStatus(String gameId, int seconds) {
                listener.onGamePlayed(gameId, seconds);
            }
        });
    }

    public static void setAdTrackerListener(final AdTracker tracker) {
        CmGameSdk.setOnEventListener(new app.gamesdk.AdTracker() {
            @Override
            public void onEvent(String gameId, int adType, int eventType, String adSource) {
                tracker.reportAdEvent(gameId, adType, eventType, adSource);
            }
        });
    }

    public static void setLoginRequiredListener(final LoginRequiredListener listener) {
        CmGameSdk.setOnUserIdListener(new UserIdListener() {
            @Override
            public void onUserId(String loginInfo) {
                listener.onLoginRequired(loginInfo);
            }
        });
    }

    /**
     * Clears only the account listener that setGameEnterListener registers.
     */
    public static void pause() {
        CmGameSdk.clearAccountListener();
    }

    /**
     * Clears only the status listener that setGamePlayListener registers.
     */
    public static void destroy() {
        CmGameSdk.clearStatusListener();
    }

    /**
     * Clears only the event listener that setAdTrackerListener registers.
     */
    public static void clearListeners() {
        CmGameSdk.clearEventListener();
    }

    /**
     * Clears only the user-id listener that setLoginRequiredListener registers.
     */
    public static void release() {
        CmGameSdk.clearUserIdListener();
    }

    /**
     * Clears the SDK's message listener, which none of the setters here registers.
     */
    public static void stop() {
        CmGameSdk.clearMessageListener();
    }
}
