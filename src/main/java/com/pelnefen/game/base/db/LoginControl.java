package com.pelnefen.game.base.db;

import android.text.TextUtils;

/** The SDK user's token while the app runs: the player counts as logged in once one is kept. */
public final class LoginControl {
    private static String userToken;

    private LoginControl() {
    }

    public static void saveUserToken(String token) {
        userToken = token;
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(userToken);
    }
}
