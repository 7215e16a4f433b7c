/*
 * Carries one game's catalog data (ids, URLs, names, texts, type and screen orientation) and can
 * pass between Android components as a Parcelable. writeToParcel and the Parcel constructor move
 * the twelve fields in the same fixed order, which lets CREATOR rebuild an equal object. Type and
 * screen are kept as raw ints. getGameType maps the type through the nested Type enum, and
 * isLandscapeScreen compares screen to LANDSCAPE.
 */
package com.lordarex.qmgame.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui2.LogUtil;

public class QMGame implements Parcelable {
  /**
   * Values for the screen field; only LANDSCAPE is tested, by isLandscapeScreen.
   */
  public static final int PORTRAIT = 0;
  public static final int LANDSCAPE = 1;

  private String gid;
  private int type;
  private String version;
  private String apkgUrl;
  private String gameName;
  private String icon;
  private String shapeIcon;
  private String intro;
  private String category;
  private String tags;
  private int screen;
  private String poster;

  /**
   * Used by the Android framework to rebuild instances from a Parcel through the Parcel
   * constructor.
   */
  public static final Parcelable.Creator<QMGame> CREATOR = new Parcelable.Creator<QMGame>(){

    @Override
    public QMGame createFromParcel(Parcel in) {
      return new QMGame(in);
    }

    @Override
    public QMGame[] newArray(int size) {
      return new QMGame[size];
    }
  };

  /**
   * Names the int kinds that the type field holds; each constant's number is the stored value.
   */
  public enum Type {
    WX_MINI(0),
    H5(1),
    LB(2),
    H5_MINI(3);

    public int value;
    Type(int v) {
      this.value = v;
    }

    /**
     * Searches the constants in order. An unknown value is logged and mapped to WX_MINI instead of
     * throwing, e.g. get(7) logs an error and returns WX_MINI.
     */
    public static Type get(int value) {
      for (Type t : values()) {
        if (t.value == value) {
          return t;
        }
      }
      LogUtil.error("Unknown Game Type: " + value);
      return WX_MINI;
    }

    public int getValue() {
      return value;
    }

    public void setValue(int value) {
      this.value = value;
    }
  }

  public QMGame() {
  }

  /**
   * Reads must follow writeToParcel exactly, string by string and int by int. Adding, removing or
   * reordering a field on one side only shifts every later value.
   */
  public QMGame(Parcel parcel) {
    gid = parcel.readString();
    type = parcel.readInt();
    version = parcel.readString();
    apkgUrl = parcel.readString();
    gameName = parcel.readString();
    icon = parcel.readString();
    shapeIcon = parcel.readString();
    intro = parcel.readString();
    category = parcel.readString();
    tags = parcel.readString();
    screen = parcel.readInt();
    poster = parcel.readString();
  }

  @Override
  public int describeContents() {
    // 0 means no file descriptors or other special objects are flattened into the parcel.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(gid);
    dest.writeInt(type);
    dest.writeString(version);
    dest.writeString(apkgUrl);
    dest.writeString(gameName);
    dest.writeString(icon);
    dest.writeString(shapeIcon);
    dest.writeString(intro);
    dest.writeString(category);
    dest.writeString(tags);
    dest.writeInt(screen);
    dest.writeString(poster);
  }

  public String getApkgUrl() {
    return apkgUrl;
  }

  public String getCategory() {
    return category;
  }

  public String getGameName() {
    return gameName;
  }

  /**
   * Goes through Type.get, so an unrecognized stored int comes back as WX_MINI; getType returns
   * the raw int.
   */
  public Type getGameType() {
    return Type.get(type);
  }

  public String getGid() {
    return gid;
  }

  public String getIcon() {
    return icon;
  }

  public String getIntro() {
    return intro;
  }

  public String getPoster() {
    return poster;
  }

  public int getScreen() {
    return screen;
  }

  public String getShapeIcon() {
    return shapeIcon;
  }

  public String getTags() {
    return tags;
  }

  public int getType() {
    return type;
  }

  public String getVersion() {
    return version;
  }

  /**
   * Only 1 counts as landscape; 0 and any other value are treated as not landscape.
   */
  public boolean isLandscapeScreen() {
    return screen == LANDSCAPE;
  }

  public void setApkgUrl(String apkgUrl) {
    this.apkgUrl = apkgUrl;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setGameName(String gameName) {
    this.gameName = gameName;
  }

  public void setGid(String gid) {
    this.gid = gid;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setIntro(String intro) {
    this.intro = intro;
  }

  public void setPoster(String poster) {
    this.poster = poster;
  }

  public void setScreen(int screen) {
    this.screen = screen;
  }

  public void setShapeIcon(String shapeIcon) {
    this.shapeIcon = shapeIcon;
  }

  public void setTags(String tags) {
    this.tags = tags;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setVersion(String version) {
    this.version = version;
  }
}
