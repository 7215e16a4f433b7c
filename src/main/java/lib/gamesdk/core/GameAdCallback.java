/*
 * GameEventHub forwards each SDK ad event here with all four values unchanged.
 */
package lib.gamesdk.core;

/** Told by the game SDK of each ad event in a game. */
public interface GameAdCallback {
    void onAdEvent(String gameId, int adType, int adAction, String adChannel);
}
