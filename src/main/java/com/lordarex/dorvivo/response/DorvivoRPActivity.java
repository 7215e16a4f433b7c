/*
 * Holds one activity's data, filled either through a constructor taking twelve values or through
 * setters. The constructor copies those twelve values and sets showOnStart, shareable, authShow
 * and fullscreen to false. It leaves deeplink null and type at 0 until their setters run. Most
 * Boolean and Long getters replace null with false or 0. isInterAdActivity classifies the activity
 * by its type value.
 */
package com.lordarex.dorvivo.response;

public class DorvivoRPActivity {

  /**
   * The started argument replaces the field's initial true, including when the argument is null.
   * The four false assignments repeat values the field initialisers already set.
   */
  public DorvivoRPActivity(Long activityId, String title, String desc, String posterImage,
      String dialogImage, String activityUrl, Boolean started, Long startTime, Long endTime,
      String shareImageUrl, Integer missionType, String buttonText) {
    this.activityId = activityId;
    this.title = title;
    this.desc = desc;
    this.posterImage = posterImage;
    this.dialogImage = dialogImage;
    this.activityUrl = activityUrl;
    this.started = started;
    showOnStart = false;
    shareable = false;
    authShow = false;
    this.startTime = startTime;
    this.endTime = endTime;
    fullscreen = false;
    this.shareImageUrl = shareImageUrl;
    this.missionType = missionType;
    this.buttonText = buttonText;
  }

  private Long activityId;
  private String title;
  private String desc;
  private String posterImage;
  private String dialogImage;
  private String activityUrl;
  /**
   * Field initialisers run before the constructor body, so values assigned in the constructor win
   * over these defaults.
   */
  private Boolean started = true;
  private Long startTime;
  private Long endTime;
  private Boolean showOnStart = false;
  private Boolean shareable = false;
  private Boolean authShow = false;
  private Boolean fullscreen = false;
  private String shareImageUrl;
  private String buttonText;
  private Integer missionType;
  private String deeplink;
  private int type;

  /**
   * Returns 0 for a null id, so a caller cannot tell an unset id from a real 0.
   */
  public long getActivityId() {
    return activityId == null ? 0 : activityId;
  }

  public String getTitle() {
    return title;
  }

  public void setActivityId(Long activityId) {
    this.activityId = activityId;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public String getPosterImage() {
    return posterImage;
  }

  public void setPosterImage(String posterImage) {
    this.posterImage = posterImage;
  }

  public String getDialogImage() {
    return dialogImage;
  }

  public void setDialogImage(String dialogImage) {
    this.dialogImage = dialogImage;
  }

  public String getActivityUrl() {
    return activityUrl;
  }

  public void setActivityUrl(String activityUrl) {
    this.activityUrl = activityUrl;
  }

  public boolean getStarted() {
    return started;
  }

  public void setStarted(Boolean started) {
    this.started = started;
  }

  public void setStartTime(Long startTime) {
    this.startTime = startTime;
  }

  /**
   * A null start time reads as 0, the same as a real zero timestamp.
   */
  public long getStartTime() {
    return startTime == null ? 0 : startTime;
  }

  public void setEndTime(Long endTime) {
    this.endTime = endTime;
  }

  public boolean getShowOnStart() {
    return showOnStart == null ? false : showOnStart;
  }

  public void setShowOnStart(Boolean showOnStart) {
    this.showOnStart = showOnStart;
  }

  public boolean getShareable() {
    return shareable == null ? false : shareable;
  }

  public void setShareable(Boolean shareable) {
    this.shareable = shareable;
  }

  /**
   * Declared as Boolean, but it never returns null because a null field is replaced with false
   * first.
   */
  public Boolean getAuthShow() {
    return authShow == null ? false : authShow;
  }

  public void setAuthShow(Boolean authShow) {
    this.authShow = authShow;
  }

  /**
   * Like getAuthShow, this gives false instead of null.
   */
  public Boolean getFullscreen() {
    return fullscreen == null ? false : fullscreen;
  }

  public void setFullscreen(Boolean fullscreen) {
    this.fullscreen = fullscreen;
  }

  /**
   * A null end time reads as 0.
   */
  public long getEndTime() {
    return endTime == null ? 0 : endTime;
  }

  public String getShareImageUrl() {
    return shareImageUrl;
  }

  public void setShareImageUrl(String shareImageUrl) {
    this.shareImageUrl = shareImageUrl;
  }

  public Integer getMissionType() {
    return missionType;
  }

  public void setMissionType(Integer missionType) {
    this.missionType = missionType;
  }

  public String getButtonText() {
    return buttonText;
  }

  public void setButtonText(String buttonText) {
    this.buttonText = buttonText;
  }

  /**
   * The constructor does not set deeplink, so this is null until setDeeplink is called.
   */
  public String getDeeplink() {
    return deeplink;
  }

  public void setDeeplink(String deeplink) {
    this.deeplink = deeplink;
  }

  /**
   * Because type is a primitive int, an instance built by the constructor reports 0 until setType
   * is called.
   */
  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }
  
  /**
   * Only the exact value 1000 counts: type 1000 gives true, while 0 or 1001 gives false.
   */
  public boolean isInterAdActivity() {
    return type == 1000;
  }
}
