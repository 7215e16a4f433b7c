/*
 * Keeps two kinds of identity. A user id and phone live in SharedPreferences, and a temporary id
 * is created on first read if none is stored. The SDK account is stored as JSON through
 * LetoFileUtil. Reads of the phone and the token go through the saved account, and every account
 * save also updates LoginControl's in-memory token, so isLogin follows the latest save.
 */
package com.pelnefen.game.base.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnefen.game.base.db.LoginControl;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.util.LetoFileUtil;

import java.util.UUID;

/**
 * The player the SDK runs for: the host app's user id given to Leto.init, or a temporary id kept
 * on the device until the host logs in; and the SDK account saved by the login calls.
 */
public final class LoginManager {
    /**
     * Preference file and keys; changing them orphans the values already stored on devices.
     */
    private static final String PREFS = "leto_login";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_MOBILE = "mobile";
    private static final String TEMP_PREFIX = "temp_";

    private LoginManager() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setUser(Context context, String userId, String mobile) {
        prefs(context).edit().putString(KEY_USER_ID, userId).putString(KEY_MOBILE, mobile).apply();
    }

    /**
     * The first read with nothing stored makes "temp_" plus a 32-character hex UUID and saves it,
     * so later calls return the same id until setUser replaces it. apply() writes in the
     * background, but the value is readable at once.
     */
    public static String getUserId(Context context) {
        String userId = prefs(context).getString(KEY_USER_ID, null);
        if (TextUtils.isEmpty(userId)) {
            userId = TEMP_PREFIX + UUID.randomUUID().toString().replace("-", "");
            prefs(context).edit().putString(KEY_USER_ID, userId).apply();
        }
        return userId;
    }

    /**
     * A null id also counts as temporary, so callers need no separate null check.
     */
    public static boolean isTempAccount(String userId) {
        return userId == null || userId.startsWith(TEMP_PREFIX);
    }

    /**
     * A non-empty phone in the saved account takes priority. Otherwise the phone given to setUser
     * is used, or "" when neither exists.
     */
    public static String getMobile(Context context) {
        LoginResultBean info = getUserLoginInfo(context);
        if (info != null && !TextUtils.isEmpty(info.getMobile())) {
            return info.getMobile();
        }
        return prefs(context).getString(KEY_MOBILE, "");
    }

    /**
     * Never returns null: a missing account or token gives "".
     */
    public static String getUserToken(Context context) {
        LoginResultBean info = getUserLoginInfo(context);
        return info == null || info.getUser_token() == null ? "" : info.getUser_token();
    }

    public static LoginResultBean getUserLoginInfo(Context context) {
        return LetoFileUtil.loadUserInfo(context);
    }

    /**
     * A null info is ignored and leaves both the file and the token as they were. Writing the file
     * before setting the token keeps LoginControl.isLogin in step with the stored account.
     */
    public static void saveLoginInfo(Context context, LoginResultBean info) {
        if (info != null) {
            LetoFileUtil.saveJson(context, new Gson().toJson(info), LetoFileUtil.DEFAULT_USER_INFO);
            LoginControl.saveUserToken(info.getUser_token());
        }
    }

    /**
     * Does nothing when no account is saved. Otherwise it edits the loaded copy and saves it back
     * through saveLoginInfo, which also re-sets the token. setPortrait follows the same steps.
     */
    public static void setNickname(Context context, String nickname) {
        LoginResultBean info = getUserLoginInfo(context);
        if (info != null) {
            info.setNickname(nickname);
            saveLoginInfo(context, info);
        }
    }

    public static void setPortrait(Context context, String portrait) {
        LoginResultBean info = getUserLoginInfo(context);
        if (info != null) {
            info.setPortrait(portrait);
            saveLoginInfo(context, info);
        }
    }
}
