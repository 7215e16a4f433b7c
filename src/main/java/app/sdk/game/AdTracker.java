/*
 * Callback that GameSdk hands the SDK's ad events to, argument for argument.
 */
package app.sdk.game;

/** Told by the game SDK of each ad event in a game. */
public interface AdTracker {
    void reportAdEvent(String gameId, int adType, int eventType, String adSource);
}
