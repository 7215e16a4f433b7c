/*
 * Fills user_id and the token from LoginManager once, when the bean is built. A bean built before
 * a login therefore keeps the id from before it.
 */
package com.vallavan.lib.leto.mgc.bean;

import android.content.Context;

import com.pelnefen.game.base.bean.BaseRequestBean;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.login.LoginManager;

/**
 * A coin request of the SDK's current player: user id (the synced account's, else the host's uid or a
 * temporary id) and token.
 */
public class BaseUserRequestBean extends BaseRequestBean {
    private String user_id;

    public BaseUserRequestBean(Context context) {
        LoginResultBean account = LoginManager.getUserLoginInfo(context);
        // Uses the stored account's mem_id when an account exists and that id is non-null;
        // otherwise it uses LoginManager.getUserId.
        user_id = account != null && account.getMem_id() != null ? account.getMem_id() : LoginManager.getUserId(context);
        setUser_token(LoginManager.getUserToken(context));
    }
}
