/*
 * GameEventHub feeds this from the SDK's account-result listener and passes the name and id
 * unchanged.
 */
package lib.gamesdk.core;

/** Told by the game SDK when the user opens a game. */
public interface GameClickCallback {
    void onGameClick(String gameName, String gameId);
}
