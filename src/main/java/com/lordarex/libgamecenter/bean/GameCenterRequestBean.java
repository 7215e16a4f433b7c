/*
 * Carries the parameters of a game center data request, on top of the fields inherited from
 * BaseRequestBean. dt selects which kind of data to return, using the DATA_TYPE constants. app_id,
 * device and timestamp can only be set, not read.
 */
package com.lordarex.libgamecenter.bean;

import androidx.annotation.Keep;

import com.pelnefen.game.base.bean.BaseRequestBean;

import java.io.Serializable;

@Keep
public class GameCenterRequestBean extends BaseRequestBean implements Serializable{
  private String open_token = "YOUR_OPEN_TOKEN";


  /**
   * These constants are the allowed values for dt, from 0 for all data to 4 for new games.
   */
  public static final int DATA_TYPE_ALL = 0;
  public static final int DATA_TYPE_CATEGORY = 1;
  public static final int DATA_TYPE_RANK = 2;
  public static final int DATA_TYPE_RECOMMENDED = 3;
  public static final int DATA_TYPE_NEW_GAME = 4;

  /**
   * dt is left at 0, which is DATA_TYPE_ALL, unless setDt is called.
   */
  private int dt;
  private String app_id;
  private String device;
  private long timestamp;

  public int getDt() {
    return this.dt;
  }

  public String getOpen_token() {
    return this.open_token;
  }

  public void setDt(int dt) {
    this.dt = dt;
  }

  public void setOpen_token(String open_token) {
    this.open_token = open_token;
  }

  public void setApp_id(String app_id) {
    this.app_id = app_id;
  }

  public void setDevice(String device) {
    this.device = device;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }
}
