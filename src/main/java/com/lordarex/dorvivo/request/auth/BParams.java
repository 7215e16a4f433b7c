/*
 * Sends bt and extra, with uid and token, to method "b". setBt takes an Integer, so null may be
 * passed and stays null.
 */
package com.lordarex.dorvivo.request.auth;

import app.net.request.annotation.ParamName;

/**
 * Reports a device check to the app's API ("b"): bt names the check that found something, extra
 * what it found.
 */
public class BParams extends DorvivoAuthParams {
    @ParamName
    private Integer bt;

    @ParamName
    private String extra;

    @Override
    public String getAuthMethod() {
        return "b";
    }

    public void setBt(Integer bt) {
        this.bt = bt;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
