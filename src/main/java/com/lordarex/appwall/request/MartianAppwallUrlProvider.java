/*
 * Chooses the appwall base URL from ConfigSingleton environment flags, which are read on every
 * call rather than cached.
 */
package com.lordarex.appwall.request;

import app.net.request.RequestProvider;

import com.lordarex.libmars.common.ConfigSingleton;

public class MartianAppwallUrlProvider extends RequestProvider {
    @Override
    public String getBaseUrl() {
        // Test outranks beta, and with neither flag set the default host is returned.
        if (ConfigSingleton.getInstance().isTestEnv()) {
            return "http://testappwall.content-host.example/";
        }
        if (ConfigSingleton.getInstance().isBetaEnv()) {
            return "http://betaappwall.content-host.example/";
        }

        return "http://appwall.content-host.example/";
    }
}
