/*
 * Sync result: the LoginResultBean account, or a string failure code and message.
 */
package com.pelnefen.game.base.listener;

import com.pelnefen.game.base.bean.LoginResultBean;

/** The answer to an account sync: the SDK account, or the failure's code and message. */
public interface SyncUserInfoListener {
    void onSuccess(LoginResultBean data);

    void onFail(String code, String message);
}
