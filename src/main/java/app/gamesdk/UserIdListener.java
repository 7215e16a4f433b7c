/*
 * Callback that receives a user id string, registered through setOnUserIdListener.
 */
package app.gamesdk;

public interface UserIdListener {
    void onUserId(String userId);
}
