package com.vallavan.lib.leto.model;

import com.pelnefen.game.base.bean.BaseRequestBean;

/** Asks the SDK server for the host app's user bound to the SDK account. */
public class RefreshUserInfoRequestBean extends BaseRequestBean {
    private String app_id;
    private String agent_token;
    private int type;

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setAgent_token(String agent_token) {
        this.agent_token = agent_token;
    }

    public void setType(int type) {
        this.type = type;
    }
}
