/*
 * Static fields hold the coin settings and totals for the process; they start at defaults and are
 * written from outside. The coin-float methods keep the player's switch, the time the float was
 * hidden and its position in the private leto_mgc preferences. Each write is applied
 * asynchronously.
 */
package com.vallavan.lib.leto.mgc.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's coin state for the run: the server's coin config (filled by CoinConfigCallback), the
 * user's coins (UserCoinCallback), and the player's choices for the floating coin timer, kept on the device.
 */
public final class MGCSharedModel {
    private static final String PREFS = "leto_mgc";

    /**
     * While this is false, MGCApiUtil.doRequest loads the coin config before sending anything.
     */
    public static boolean initOK;
    public static boolean coinEnabled;
    public static boolean coinEnabledH5;
    public static int gameCenterType;
    public static boolean showCoinFloat;
    public static int circleTime;
    /**
     * Stays 10000 until something outside sets it.
     */
    public static int coinRmbRatio = 10000;
    public static boolean clientDecideCoin;
    public static int clientSecCoin;
    public static int coinVideoRatio;
    public static boolean adEnabled;
    public static int circleCoin;
    public static int circleHighCoin;
    public static int highCoinInterval;
    public static boolean thirdpartyCoin;
    public static boolean thirdpartyWithdraw;
    public static boolean thirdLoginEnabled;
    public static boolean thirdGameProgressEnabled;
    public static int myCoin;
    public static int todayCoin;
    public static int todayReceivableCoin;
    public static int leftVideoTimes;

    private MGCSharedModel() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setShowCoinFloat(Context context, boolean show) {
        SharedPreferences.Editor e = prefs(context).edit().putBoolean("show_coin_float", show);
        // Switching the float on also clears any hide time, so it shows at once rather than after
        // a day.
        if (show) {
            e.remove("coin_float_hide_time");
        }
        e.apply();
    }

    /** The player's switch on the "my coins" screen, and no hide time set within the last day. */
    public static boolean shouldShowCoinFloat(Context context) {
        SharedPreferences p = prefs(context);
        return p.getBoolean("show_coin_float", true)
                && System.currentTimeMillis() - p.getLong("coin_float_hide_time", 0) > 24 * 3600 * 1000L;
    }

    public static void setCoinFloatHideTime(Context context, long time) {
        // Stores the caller's time, which shouldShowCoinFloat compares with the system clock in
        // milliseconds.
        prefs(context).edit().putLong("coin_float_hide_time", time).apply();
    }

    public static void setCoinFloatPos(Context context, int x, int y) {
        // x and y are stored under separate keys in one apply.
        prefs(context).edit().putInt("coin_float_x", x).putInt("coin_float_y", y).apply();
    }
}
