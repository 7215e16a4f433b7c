/*
 * Callback that GameSdk calls with the game's name and id on entry.
 */
package app.sdk.game;

/** Told by the game SDK when the user enters a game. */
public interface GameEnterListener {
    void onGameEntered(String gameName, String gameId);
}
