/*
 * Holds the token every SDK request carries; subclasses add their own fields, and the token has
 * only a setter because it is only serialized.
 */
package com.pelnefen.game.base.bean;

/**
 * Base of the SDK's request beans, sent as the JSON "data" of a request: the SDK user's token.
 */
public class BaseRequestBean {
    private String user_token;

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }
}
