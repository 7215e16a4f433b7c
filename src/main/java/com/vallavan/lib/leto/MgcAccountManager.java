/*
 * Binds a host user only after the coin config is loaded. If MGCSharedModel.initOK is already set,
 * the sync request goes out at once; otherwise the config is fetched first, with a callback object
 * that carries all of the user's arguments. Both overloads follow this order and differ only in
 * whether nickname and avatar are sent.
 */
package com.vallavan.lib.leto;

import android.content.Context;

import app.launcher.AccountSyncCallback;
import app.launcher.ExtendedAccountSyncCallback;

import com.pelnefen.game.base.listener.SyncUserInfoListener;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;

import game.request.UserSyncApi;

/**
 * Binds the host app's user to the SDK account on the SDK server (once the coin config is there),
 * so that the game's coins and orders are the host user's.
 */
public final class MgcAccountManager {
    private MgcAccountManager() {
    }

    /** A logged-in (or not) host user by id and phone. */
    public static void syncAccount(Context context, String guid, String mobile, boolean isLogin, SyncUserInfoListener listener) {
        if (MGCSharedModel.initOK) {
            doSyncAccount(context, guid, mobile, isLogin, listener);
        } else {
            // Nothing is synced directly on this path; the user's arguments are handed to the
            // callback object instead.
            MGCApiUtil.getCoinConfig(context, new AccountSyncCallback(context, context, guid, mobile, isLogin, listener));
        }
    }

    /** A host user with its nickname and avatar. */
    public static void syncAccount(Context context, String guid, String mobile, String nickname, String avatar,
                                   boolean isLogin, SyncUserInfoListener listener) {
        if (MGCSharedModel.initOK) {
            doSyncAccount(context, guid, mobile, nickname, avatar, isLogin, listener);
        } else {
            MGCApiUtil.getCoinConfig(context,
                    new ExtendedAccountSyncCallback(context, context, guid, mobile, nickname, avatar, isLogin, listener));
        }
    }

    public static void doSyncAccount(Context context, String guid, String mobile, boolean isLogin, SyncUserInfoListener listener) {
        // Both doSyncAccount forms pass an empty string in the fourth position and are public, so
        // calling them directly skips the initOK check.
        UserSyncApi.syncLoggedAccount(context, guid, mobile, "", isLogin, listener);
    }

    public static void doSyncAccount(Context context, String guid, String mobile, String nickname, String avatar,
                                     boolean isLogin, SyncUserInfoListener listener) {
        UserSyncApi.syncAccount(context, guid, mobile, "", nickname, avatar, isLogin, listener);
    }
}
