/*
 * Callback that GameSdk calls with the string from the SDK's user-id listener.
 */
package app.sdk.game;

/** Given the game SDK's login info, to be kept with the app's account. */
public interface LoginRequiredListener {
    void onLoginRequired(String loginInfo);
}
