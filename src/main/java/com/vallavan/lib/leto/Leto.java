package com.vallavan.lib.leto;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.pelnefen.game.base.http.SdkConstant;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.MD5;

/**
 * The SDK's entry: the host app initialises it and launches games through it.
 */
public final class Leto {
    private static final String VERSION = "3.4.0";
    private static Leto instance;

    private final Context context;

    private Leto(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Leto getInstance() {
        return instance;
    }

    public static String getVersion() {
        return VERSION;
    }

    /**
     * Starts the SDK for a player the host app doesn't know (a temporary SDK user).
     */
    public static boolean init(Context context) {
        if (context == null) {
            return false;
        }
        if (instance == null) {
            instance = new Leto(context);
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            SdkConstant.deviceMd5 = MD5.md5(androidId == null ? "" : androidId);
        }
        LoginManager.getUserId(context);
        return true;
    }

    /**
     * Starts the SDK for the host app's logged-in user.
     */
    public static boolean init(Context context, String uid, String mobile, String city, String avatar) {
        if (!init(context)) {
            return false;
        }
        if (!TextUtils.isEmpty(uid)) {
            LoginManager.setUser(context, uid, mobile);
        }
        return true;
    }
}
