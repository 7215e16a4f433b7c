/*
 * Reuses the app's API host from DorvivoAuthParams but extends GetRequest directly, so it carries
 * no uid or token. The method path is "guest_login".
 */
package com.lordarex.dorvivo.request;

import app.net.request.GetRequest;
import app.net.request.RequestProvider;
import com.lordarex.dorvivo.request.auth.DorvivoAuthParams;

/**
 * Guest login on the app's API host: no parameters, the answer is the new user with its uid and
 * token.
 */
public class GuestUserLoginParams extends GetRequest {
    public GuestUserLoginParams() {
        super(new RequestProvider() {
            @Override
            public String getBaseUrl() {
                return DorvivoAuthParams.BASE_URL;
            }
        });
    }

    @Override
    public String getRequestMethod() {
        return "guest_login";
    }
}
