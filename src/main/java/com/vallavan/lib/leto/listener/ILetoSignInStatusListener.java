/*
 * Success carries a SigninStatusBean; a failure carries a string code, not an int, and a message.
 */
package com.vallavan.lib.leto.listener;

import com.pelnefen.game.base.bean.SigninStatusBean;

/** The answer to a sign-in status request: the status, or the error's code and message. */
public interface ILetoSignInStatusListener {
    void onSuccess(SigninStatusBean status);

    void onFail(String code, String message);
}
