/*
 * Single-method listener that reports an integer status code to its implementer.
 */
package app.gamecenter.callback;

public interface GameCenterCallback {
    void onStatus(int status);
}
