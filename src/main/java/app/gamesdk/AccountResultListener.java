/*
 * Callback for account results, registered through the facade's setOnAccountListener and cleared
 * again by clearAccountListener.
 */
package app.gamesdk;

public interface AccountResultListener {
    void onResult(String result, String text);
}
