/*
 * Supplies the base URL for feedback task requests by environment: test is checked before beta,
 * and with neither flag the production host is returned.
 */
package com.lordarex.libfeedback.request;

import app.net.request.RequestProvider;

import com.lordarex.libmars.common.ConfigSingleton;

public class FeedbackTaskUrlProvider extends RequestProvider {
  @Override
  public String getBaseUrl() {
    String host = "http://feedback.reader.example/";
    if (ConfigSingleton.getInstance().isTestEnv()) {
      host = "http://testfeedback.reader.example/";
    } else if (ConfigSingleton.getInstance().isBetaEnv()) {
      host = "http://betafeedback.reader.example/";
    }
    return host;
  }
}
