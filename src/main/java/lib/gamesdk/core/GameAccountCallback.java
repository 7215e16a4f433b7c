/*
 * GameEventHub feeds this from the SDK's user-id listener and passes the login info string
 * unchanged.
 */
package lib.gamesdk.core;

/** Given the game SDK's account info, to be kept with the app's account. */
public interface GameAccountCallback {
    void onGameAccount(String loginInfo);
}
