package com.lordarex.libfeedback.request;

/**
 * Request for "feedback/info" on the feedback host: a count for the user (uid and token when bound).
 */
public class FeedbackInfoParams extends FeedbacklTaskHttpGetParams {

  @Override
  public String getRequestMethod() {
    return "feedback/info";
  }
}
