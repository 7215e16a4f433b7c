/*
 * Callback for ad events, carrying the ad name, total and remaining counts, and an error string.
 */
package app.gamesdk;

public interface AdTracker {
    void onEvent(String adName, int total, int remain, String error);
}
