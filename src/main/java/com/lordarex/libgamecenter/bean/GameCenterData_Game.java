/*
 * Holds one game's details as plain fields, each with a getter and setter that store and return
 * the value unchanged. Nothing checks or converts, so strings stay null and ints 0 until set. As a
 * Serializable with no transient fields and no declared serialVersionUID, every field is written
 * when it is serialized. Adding, removing or renaming a field changes the derived version, so
 * copies serialized before the change no longer read back.
 */
package com.lordarex.libgamecenter.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** One game of a game center section, as the game center server sends it. */
@Keep
public class GameCenterData_Game implements Serializable {
    /**
     * GameCenterHomeFragment turns this into the app id it opens with String.valueOf, so an unset
     * id opens game "0".
     */
    private int id;
    private String name;
    private String icon;
    private String pic;
    private String version;
    /**
     * Kept as a number here; nothing in this class maps it to a screen orientation.
     */
    private int deviceOrientation;
    private int classify;
    private int play_num;
    private String publicity;
    private String packageurl;
    private String tags;
    private String marker;
    /**
     * Both colors are kept as text; nothing here parses them, so a malformed value fails only
     * where it is read.
     */
    private String backgroundcolor;
    private String textcolor;
    private String game_date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getDeviceOrientation() {
        return deviceOrientation;
    }

    public void setDeviceOrientation(int deviceOrientation) {
        this.deviceOrientation = deviceOrientation;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    /**
     * The accessor names keep the field's underscore, as getGame_date does below.
     */
    public int getPlay_num() {
        return play_num;
    }

    public void setPlay_num(int play_num) {
        this.play_num = play_num;
    }

    public String getPublicity() {
        return publicity;
    }

    public void setPublicity(String publicity) {
        this.publicity = publicity;
    }

    public String getPackageurl() {
        return packageurl;
    }

    public void setPackageurl(String packageurl) {
        this.packageurl = packageurl;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public String getBackgroundcolor() {
        return backgroundcolor;
    }

    public void setBackgroundcolor(String backgroundcolor) {
        this.backgroundcolor = backgroundcolor;
    }

    public String getTextcolor() {
        return textcolor;
    }

    public void setTextcolor(String textcolor) {
        this.textcolor = textcolor;
    }

    public String getGame_date() {
        return game_date;
    }

    public void setGame_date(String game_date) {
        this.game_date = game_date;
    }
}
