/*
 * Base for POST requests whose @ParamName fields uid and token join each subclass's own
 * parameters; both start null and are filled only through the two setters.
 */
package com.lordarex.libmars.comm.request;

import app.net.request.PostRequest;
import app.net.request.RequestProvider;
import app.net.request.annotation.ParamName;

/**
 * POST params of the libmars hosts: uid and token go in the form body once an authorizing task has
 * set them.
 */
public abstract class MTHttpPostParams extends PostRequest {
    @ParamName
    private Long uid;

    @ParamName
    private String token;

    public MTHttpPostParams(RequestProvider requestProvider) {
        super(requestProvider);
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
