/*
 * Progress callback with a task name and a progress value, set through setOnStatusListener.
 */
package app.gamesdk;

public interface StatusListener {
    void onStatus(String taskName, int progress);
}
