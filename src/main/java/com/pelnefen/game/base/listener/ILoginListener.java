/*
 * Login outcome: the user id, the token and a login flag, or cancellation.
 */
package com.pelnefen.game.base.listener;

/** The host app's own login, shown for the SDK: the user id and token it logged in with. */
public interface ILoginListener {
    void onLoginSuccess(String userId, String token, boolean isLogin);

    void onCancel();
}
