/*
 * Callback that receives a single text string.
 */
package app.gamesdk;

public interface TextListener {
    void onText(String text);
}
