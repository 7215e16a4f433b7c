/*
 * Login outcome callback with a success flag and a message, used by the account login calls.
 */
package app.gamesdk;

public interface InitListener {
    void onInit(Boolean success, String msg);
}
