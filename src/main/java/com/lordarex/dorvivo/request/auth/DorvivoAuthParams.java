/*
 * Shared base for the app's authenticated calls. The constructor fixes the base URL through an
 * anonymous RequestProvider, and getRequestMethod forwards to the subclass's getAuthMethod. Uid
 * and token are boxed and stay null until set, so callers fill them in before sending.
 */
package com.lordarex.dorvivo.request.auth;

import app.net.request.GetRequest;
import app.net.request.RequestProvider;
import app.net.request.annotation.ParamName;

/**
 * Base of the app's own API calls that need a signed-in user: uid and token go with every call,
 * and the subclass names the method path.
 */
public abstract class DorvivoAuthParams extends GetRequest {
    /** The app's API host. */
    public static final String BASE_URL = "http://api.dorvivo.example/";

    @ParamName
    private Long uid;

    @ParamName
    private String token;

    public DorvivoAuthParams() {
        super(new RequestProvider() {
            @Override
            public String getBaseUrl() {
                return BASE_URL;
            }
        });
    }

    /**
     * Each subclass returns its method name, such as "game_feeds", and getRequestMethod passes it
     * on unchanged.
     */
    public abstract String getAuthMethod();

    @Override
    public String getRequestMethod() {
        return getAuthMethod();
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
