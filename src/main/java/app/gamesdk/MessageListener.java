/*
 * Callback that receives a message string, registered through setOnMessageListener.
 */
package app.gamesdk;

public interface MessageListener {
    void onMessage(String message);
}
