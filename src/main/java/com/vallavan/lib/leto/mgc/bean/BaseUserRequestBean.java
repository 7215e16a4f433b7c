package com.vallavan.lib.leto.mgc.bean;

import android.content.Context;

import com.pelnefen.game.base.bean.BaseRequestBean;
import com.pelnefen.game.base.login.LoginManager;

/**
 * A coin request of the SDK's current player: user id (the host's uid, or a temporary id) and token.
 */
public class BaseUserRequestBean extends BaseRequestBean {
    private String user_id;

    public BaseUserRequestBean(Context context) {
        user_id = LoginManager.getUserId(context);
        setUser_token(LoginManager.getUserToken(context));
    }
}
