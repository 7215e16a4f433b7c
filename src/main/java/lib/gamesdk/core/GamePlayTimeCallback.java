/*
 * GameEventHub forwards the SDK's status reports here as a game id and whole seconds played.
 */
package lib.gamesdk.core;

/** Told by the game SDK how long a game was played. */
public interface GamePlayTimeCallback {
    void onGamePlayTime(String gameId, int playTimeInSeconds);
}
