/*
 * Parameters for the "#/feedback/categories" route under FeedbackUrlProvider, carrying a single
 * enableNotification flag.
 */
package com.lordarex.libfeedback.request.url;

import app.net.request.annotation.ParamName;

public class FeedbackUrlParams extends FeedbacklUrlHttpGetParams {

  /**
   * A primitive boolean, so it is false until set.
   */
  @ParamName
  private boolean enableNotification;

  public boolean isEnableNotification() {
    return enableNotification;
  }

  public void setEnableNotification(boolean enableNotification) {
    this.enableNotification = enableNotification;
  }

  @Override
  public String getRequestMethod() {
    return "#/feedback/categories";
  }
}
