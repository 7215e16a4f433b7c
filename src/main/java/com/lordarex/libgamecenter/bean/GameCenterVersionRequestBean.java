/*
 * Holds a version request with an integer app id and an open token. Unlike GameCenterRequestBean,
 * it has no base class.
 */
package com.lordarex.libgamecenter.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GameCenterVersionRequestBean implements Serializable{
  private int app_id;
  private String open_token = "YOUR_OPEN_TOKEN";

  public int getApp_id() {
    return this.app_id;
  }

  public String getOpen_token() {
    return this.open_token;
  }

  public void setApp_id(int app_id) {
    this.app_id = app_id;
  }

  public void setOpen_token(String open_token) {
    this.open_token = open_token;
  }
}
