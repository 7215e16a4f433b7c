/*
 * Base for GET requests whose @ParamName fields uid and token are added to each subclass's own
 * parameters; both start null and are filled only through the two setters.
 */
package com.lordarex.libmars.comm.request;

import app.net.request.GetRequest;
import app.net.request.RequestProvider;
import app.net.request.annotation.ParamName;

/**
 * GET params of the libmars hosts: the provider gives the host, uid and token go in the query once
 * an authorizing task has set them.
 */
public abstract class MTHttpGetParams extends GetRequest {
    @ParamName
    private Long uid;

    @ParamName
    private String token;

    public MTHttpGetParams(RequestProvider requestProvider) {
        super(requestProvider);
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
