/*
 * RequestProvider whose getBaseUrl returns the fixed constant below, unchanged.
 */
package sdk.request;

import app.net.request.RequestProvider;

/** The QM game SDK's API host (its requests add "sdk/" and their path). */
public class SdkRequestConfig extends RequestProvider {
    public static final String BASE_URL = "http://api.qmgame.example/";

    @Override
    public String getBaseUrl() {
        return BASE_URL;
    }
}
