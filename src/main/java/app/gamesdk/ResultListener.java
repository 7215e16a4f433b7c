/*
 * Callback that receives a result string and its text.
 */
package app.gamesdk;

public interface ResultListener {
    void onResult(String result, String text);
}
