/*
 * Builds the shared parameters and a key from one JSON string, so the data parameter and the auth
 * key always describe the same payload.
 */
package com.pelnefen.game.base.http;

import com.kymjs.rxvolley.client.HttpParams;
import com.pelnefen.game.base.util.MD5;

/** The common parameters of a request whose data is the given JSON, and its auth key. */
public class HttpParamsBuild {
    private final HttpParams httpParams;
    private final String authkey;

    /**
     * The auth key is MD5.md5 of the exact JSON sent. Changing json after this call would leave
     * the key and the data out of step, which is why both are built here and the fields are final.
     */
    public HttpParamsBuild(String json) {
        httpParams = SdkApi.getCommonHttpParams(json);
        authkey = MD5.md5(json);
    }

    public String getAuthkey() {
        return authkey;
    }

    public HttpParams getHttpParams() {
        return httpParams;
    }
}
