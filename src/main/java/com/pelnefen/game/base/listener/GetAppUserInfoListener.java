/*
 * Callbacks for looking up the host user: the ThirdUser, or a string code and message.
 */
package com.pelnefen.game.base.listener;

import com.pelnefen.game.base.bean.ThirdUser;

/** The host app's user as the SDK server knows it. */
public interface GetAppUserInfoListener {
    void onSuccess(ThirdUser user);

    void onFail(String code, String message);
}
