/*
 * Request for "toutiao_video_click" carrying tid, which has no default, so getTid returns null
 * until set.
 */
package com.lordarex.dorvivo.request.auth;

import app.net.request.annotation.ParamName;

public class VideoClickParams extends DorvivoAuthParams {

  @ParamName
  private Long tid;

  public Long getTid() {
    return tid;
  }

  public void setTid(Long tid) {
    this.tid = tid;
  }

  @Override
  public String getAuthMethod() {
    return "toutiao_video_click";
  }
}
