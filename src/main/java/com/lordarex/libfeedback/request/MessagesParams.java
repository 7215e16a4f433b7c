/*
 * Paged GET parameters for the "push/history" feedback task request.
 */
package com.lordarex.libfeedback.request;

import app.net.request.annotation.ParamName;

public class MessagesParams extends FeedbacklTaskHttpGetParams {

  @ParamName
  private Integer page;
  @ParamName
  private Integer pageSize = 5;

  /**
   * A null page reads as 0 and a null pageSize reads as 5, which matches the field's initial
   * value.
   */
  public Integer getPage() {
    return page == null ? 0 : page;
  }

  public Integer getPageSize() {
    return pageSize == null ? 5 : pageSize;
  }

  public void setPage(Integer page) {
    this.page = page;
  }

  public void setPageSize(Integer pageSize) {
    this.pageSize = pageSize;
  }

  @Override
  public String getRequestMethod() {
    return "push/history";
  }
}
