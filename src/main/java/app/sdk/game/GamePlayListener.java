/*
 * Callback that GameSdk calls with a game id and its play seconds.
 */
package app.sdk.game;

/** Told by the game SDK how long a game was played. */
public interface GamePlayListener {
    void onGamePlayed(String gameId, int playTimeInSeconds);
}
