package com.pelnefen.game.base.db;

import android.content.Context;
import android.text.TextUtils;

import com.pelnefen.game.base.util.LetoFileUtil;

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

    /** The player's city as the IP lookup found it (app.whitelist), and when it was found. */
    private static String cityId;

    public static void setCityId(String id) {
        cityId = id;
    }

    public static String getCityId() {
        return cityId;
    }

    public static void setCityUpdateTime(Context context, long time) {
        LetoFileUtil.saveString(context, String.valueOf(time), "CITY_UPDATE_TIME");
    }

    public static long getCityUpdateTime(Context context) {
        String time = LetoFileUtil.loadStringFromFile(context, "CITY_UPDATE_TIME");
        return TextUtils.isEmpty(time) ? 0L : Long.parseLong(time.trim());
    }
}
