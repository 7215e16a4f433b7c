/*
 * Carries the feedback content and an optional qq field to "feedback.do". Both are plain strings
 * stored as given, beside uid and token.
 */
package com.lordarex.dorvivo.request.auth;

import app.net.request.annotation.ParamName;

/**
 * Request for "feedback.do": the feedback text and the QQ number the user left, if any.
 */
public class FeedbackParams extends DorvivoAuthParams {

  @ParamName
  private String qq;

  @ParamName
  private String content;

  public void setQq(String qq) {
    this.qq = qq;
  }

  public void setContent(String content) {
    this.content = content;
  }

  @Override
  public String getAuthMethod() {
    return "feedback.do";
  }
}
