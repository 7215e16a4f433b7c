/*
 * Callback with no arguments, registered through the facade's setOnCloseListener.
 */
package app.gamesdk;

public interface DoneListener {
    void onDone();
}
