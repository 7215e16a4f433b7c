/*
 * Holds one game entry for lists and detail pages: its source name and id, display texts, images,
 * reward coins and money, a play count, a last-played time and view state such as screen, exposure
 * and selection. Its main logic builds a subtitle: getDesc tries the intro first, then a play
 * count, then a last-played time, and getTypeDesc lets the caller choose which of these to try
 * first. getUniqId joins the source name and id into one key.
 */
package com.lordarex.dorvivo.response;

import app.util2.StringUtils;
import dorreren.account.dialog.MoneyFormatter;

public class QGame {

  private String sourceName;

  private String sourceId;

  private String recommendId;

  private String recommend;

  private String  context;

  private String icon;

  private String gameName;

  private String url; //h5游戏地址

  private String intro;

  private String shapeIcon;

  private Integer coins;

  private Integer money;

  private Integer playNum;

  /**
   * -1 marks that no time is known; getModifiedOn and getDesc both treat it that way.
   */
  private Long modifiedOn = -1L;

  private Integer screen = 0;//当前屏数

  private Boolean exposed = false;

  private String categoryName;

  private String tags;

  private String poster;//详情页游戏海报
  private String deeplink;

  private boolean isSelect = false;

  /**
   * Builds an entry for a category tile. Every other field keeps its default, so getCoins and
   * getMoney give 0 and getDesc gives an empty string unless intro, playNum or modifiedOn are set
   * later.
   */
  public static QGame buildCategoryGame(String icon, String categoryName, String sourceName) {
    QGame item = new QGame();
    item.setIcon(icon);
    item.setCategoryName(categoryName);
    item.setSourceName(sourceName);
    return item;
  }

  public String getCategoryName() {
    return categoryName;
  }

  public Integer getCoins() {
    return coins == null ? 0 : coins;
  }

  public String getContext() {
    return context;
  }

  public String getDeeplink() {
    return deeplink;
  }

  public String getDesc() {
    // Three sources are tried in order: a non-empty intro, then a positive play count, then any
    // time other than -1. For example, an empty intro with playNum 1200 gives the formatted count
    // plus the play-count text. Unlike getTypeDesc, a time of 0 still counts here, and with no
    // source at all the result is an empty string.
    if (!StringUtils.isEmpty(intro)) {
      return intro;
    }
    if (playNum != null && playNum > 0) {
      return MoneyFormatter.formatCount(playNum) + "人在玩";
    }
    if (modifiedOn != null && modifiedOn != -1L) {
      return MoneyFormatter.formatTime(modifiedOn) + " 玩过";
    }
    return "";
  }

  public Boolean getExposed() {
    return exposed;
  }

  public String getGameName() {
    return gameName;
  }

  public String getIcon() {
    return icon;
  }

  public String getIntro() {
    return intro;
  }

  public Long getModifiedOn() {
    return modifiedOn == null ? -1L : modifiedOn;
  }

  public Integer getMoney() {
    return money == null ? 0 : money;
  }

  public Integer getPlayNum() {
    return playNum == null ? 0 : playNum;
  }

  public String getPoster() {
    return poster;
  }

  public String getRecommend() {
    return recommend;
  }

  public String getRecommendId() {
    return recommendId;
  }

  public Integer getScreen() {
    return screen == null ? 0 : screen;
  }

  public String getShapeIcon() {
    return shapeIcon;
  }

  public String getSourceId() {
    return sourceId;
  }

  public String getSourceName() {
    return sourceName;
  }

  public String getTags() {
    return tags;
  }

  public String getTypeDesc(int type) {
    // Type 0 prefers the intro, 1 the play count, 2 a positive last-played time and 3 the play
    // count with a liking text. When the chosen source is empty, or the type is any other number,
    // it falls back to getDesc. For example, type 2 with modifiedOn -1 goes to getDesc, which may
    // then return the intro.
    if (type == 0 && !StringUtils.isEmpty(intro)) {
      return intro;
    }
    if (type == 1 && playNum != null && playNum > 0) {
      return MoneyFormatter.formatCount(playNum) + "人在玩";
    }
    if (type == 2 && modifiedOn != null && modifiedOn > 0) {
      return MoneyFormatter.formatTime(modifiedOn) + " 玩过";
    }

    if (type == 3 && playNum != null && playNum > 0) {
      return MoneyFormatter.formatCount(playNum) + "人也喜欢";
    }
    return getDesc();
  }

  public String getUniqId() {
    // A null part is printed as the text null, so two entries that both lack a source name and id
    // get the same key.
    return sourceName + "_" + sourceId;
  }
  public String getUrl() {
    return url;
  }

  public boolean isSelect() {
    return isSelect;
  }

  public void setCategoryName(String categoryName) {
    this.categoryName = categoryName;
  }

  public void setCoins(Integer coins) {
    this.coins = coins;
  }

  public void setContext(String context) {
    this.context = context;
  }

  public void setDeeplink(String deeplink) {
    this.deeplink = deeplink;
  }

  public void setExposed(Boolean exposed) {
    this.exposed = exposed;
  }

  public void setGameName(String gameName) {
    this.gameName = gameName;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setIntro(String intro) {
    this.intro = intro;
  }

  public void setModifiedOn(Long modifiedOn) {
    this.modifiedOn = modifiedOn;
  }

  public void setMoney(Integer money) {
    this.money = money;
  }

  public void setPlayNum(Integer playNum) {
    this.playNum = playNum;
  }

  public void setPoster(String poster) {
    this.poster = poster;
  }

  public void setRecommend(String recommend) {
    this.recommend = recommend;
  }

  public void setRecommendId(String recommendId) {
    this.recommendId = recommendId;
  }

  public void setScreen(Integer screen) {
    this.screen = screen;
  }

  public void setSelect(boolean select) {
    isSelect = select;
  }

  public void setShapeIcon(String shapeIcon) {
    this.shapeIcon = shapeIcon;
  }

  public void setSourceId(String sourceId) {
    this.sourceId = sourceId;
  }

  public void setSourceName(String sourceName) {
    this.sourceName = sourceName;
  }

  public void setTags(String tags) {
    this.tags = tags;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
