/*
 * Supplies the AP base URL from the ConfigSingleton environment flags: the test host, the beta
 * host, or the HTTPS default.
 */
package com.lordarex.appwall.request;

import app.net.request.RequestProvider;

import com.lordarex.libmars.common.ConfigSingleton;

public class MartianApUrlProvider extends RequestProvider {
    @Override
    public String getBaseUrl() {
        // Test is checked first, so the test host wins if both flags are set.
        if (ConfigSingleton.getInstance().isTestEnv()) {
            return "http://testap.reading-service.example/";
        }
        if (ConfigSingleton.getInstance().isBetaEnv()) {
            return "http://betaap.reading-service.example/";
        }

        return "https://ap.reading-service.example/";
    }
}
