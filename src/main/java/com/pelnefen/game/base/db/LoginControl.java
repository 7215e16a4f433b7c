/*
 * Holds SDK-wide session state in static fields for the life of the process: the user token, the
 * looked-up city, the channel and the "more games" badge. Only the city's update time is written
 * to the device, through LetoFileUtil. Everything else resets when the process restarts, and
 * channelName stays null until init is called.
 */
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

    /**
     * Gets its token only through saveUserToken, which LoginManager.saveLoginInfo calls. A null or
     * empty token counts as logged out.
     */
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

    /**
     * A missing or empty saved value gives 0, so the city looks never updated. The value is
     * trimmed before parsing, so " 1700 " reads as 1700, but any text that is not a number throws
     * NumberFormatException.
     */
    public static long getCityUpdateTime(Context context) {
        String time = LetoFileUtil.loadStringFromFile(context, "CITY_UPDATE_TIME");
        return TextUtils.isEmpty(time) ? 0L : Long.parseLong(time.trim());
    }

    /** The host app's channel, known once init has run. */
    private static String channelName;

    /**
     * Reads the channel from the host app through BaseAppUtil and must run before getChannelName,
     * which otherwise returns null.
     */
    public static void init(Context context) {
        channelName = com.pelnefen.game.base.util.BaseAppUtil.getChannelID(context);
    }

    public static String getChannelName() {
        return channelName;
    }

    /** The "more games" button's badge: its number, whether it was shown, and the day it was set. */
    private static int moreGameNumber;
    /**
     * The badge fields live in memory only and start at 0, false and 0 after each launch.
     */
    private static boolean moreGameShow;
    private static long moreGameDate;

    public static int getMoreGameNumber() {
        return moreGameNumber;
    }

    public static void setMoreGameNumber(int number) {
        moreGameNumber = number;
    }

    public static boolean getMoreGameShow() {
        return moreGameShow;
    }

    public static void setMoreGameShow(boolean show) {
        moreGameShow = show;
    }

    public static long getMoreGameDate() {
        return moreGameDate;
    }

    public static void setMoreGameDate(long date) {
        moreGameDate = date;
    }
}
