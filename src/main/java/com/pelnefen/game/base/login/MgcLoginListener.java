/*
 * Callback pair for the SDK's own login: the account on success, or a LoginErrorMsg on failure.
 */
package com.pelnefen.game.base.login;

import com.pelnefen.game.base.bean.LoginErrorMsg;
import com.pelnefen.game.base.bean.LoginResultBean;

/** The SDK's own login: the account, or why it failed. */
public interface MgcLoginListener {
    void loginSuccess(LoginResultBean result);

    void loginError(LoginErrorMsg error);
}
