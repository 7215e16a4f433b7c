/*
 * Base for POST requests whose single @ParamFile field carries a JSON string built from any
 * object.
 */
package com.lordarex.libmars.comm.request;

import app.net.data.GsonFactory;
import app.net.request.PostRequest;
import app.net.request.RequestProvider;
import app.net.request.annotation.ParamFile;

/**
 * POST params whose whole body is the JSON of the request object given to setRequest.
 */
public abstract class MTJsonPostParams extends PostRequest {
    @ParamFile
    private String request;

    public MTJsonPostParams(RequestProvider requestProvider) {
        super(requestProvider);
    }

    /**
     * The object is serialized at once with the shared Gson, so later changes to it do not reach
     * the request; call again to refresh.
     */
    public void setRequest(Object request) {
        this.request = GsonFactory.getGson().toJson(request);
    }
}
