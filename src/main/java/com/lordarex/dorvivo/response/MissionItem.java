package com.lordarex.dorvivo.response;

/**
 * A row of the mission list: built by MissionCenter for each mission type, or sent by the server
 * in MissionBonusList with the coins, money and bonus count of a type.
 */
public class MissionItem {

  private int type;
  private String title;
  private String desc;
  private String buttonText;
  private String icon;
  private String url;
  public int iconRes;
  private boolean show;
  private boolean finished;
  private int coins;
  private int money;
  private Integer bonusCount;
  private boolean showMoney;
  private boolean openUrl;

  public MissionItem() {
  }

  public MissionItem(int type, String title, String desc, String buttonText, boolean show,
      int iconRes, boolean finished, int coins, int money, boolean showMoney, boolean openUrl) {
    this(type, iconRes, title, desc, show, finished, coins, money, showMoney, openUrl);
    this.buttonText = buttonText;
  }

  public MissionItem(int type, int iconRes, String title, String desc, boolean show,
      boolean finished, int coins, int money, boolean showMoney, boolean openUrl) {
    this.type = type;
    this.iconRes = iconRes;
    this.title = title;
    this.desc = desc;
    this.show = show;
    this.finished = finished;
    this.coins = coins;
    this.money = money;
    this.showMoney = showMoney;
    this.openUrl = openUrl;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public String getTitle() {
    return title;
  }

  public String getDesc() {
    return desc;
  }

  public String getIcon() {
    return icon;
  }

  public MissionItem setIcon(String icon) {
    this.icon = icon;
    return this;
  }

  public String getUrl() {
    return url;
  }

  public MissionItem setUrl(String url) {
    this.url = url;
    return this;
  }

  public boolean getFinished() {
    return finished;
  }

  public int getCoins() {
    return coins;
  }

  public int getMoney() {
    return money;
  }

  public Integer getBonusCount() {
    return bonusCount;
  }
}
