/*
 * Maps one game of the SDK server for Gson: identity, display fields, the URLs that deliver it,
 * and flags for collection, more games and reward coins. Private fields have plain getter and
 * setter pairs, and only is_open_ad is a bare public field.
 */
package com.pelnefen.game.base.bean;

/**
 * A game of the SDK server (Gson bean): classify 7 is a mini game package, 10/11 an H5 URL,
 * 12 a packaged H5 game.
 */
public class GameModel {
    private int id;
    /**
     * Serialized under the key appid but reached through getAppId and setAppId.
     */
    private String appid;
    private String name;
    private String icon;
    private String version;
    private int classify;
    private String packageurl;
    private String apkurl;
    private String apkpackagename;
    private int is_collect;
    private int is_more;
    private int highrewardcoin;
    private int deviceOrientation;
    /**
     * Kept as the server's text, not as a number.
     */
    private String play_num;
    private String publicity;
    private String splash_pic;
    private int compact;
    /**
     * Public with no accessors, unlike the other fields.
     */
    public int is_open_ad;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppId() {
        return appid;
    }

    public void setAppId(String appid) {
        this.appid = appid;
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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public String getPackageurl() {
        return packageurl;
    }

    public void setPackageurl(String packageurl) {
        this.packageurl = packageurl;
    }

    public String getApkurl() {
        return apkurl;
    }

    public void setApkurl(String apkurl) {
        this.apkurl = apkurl;
    }

    public String getApkpackagename() {
        return apkpackagename;
    }

    public void setApkpackagename(String apkpackagename) {
        this.apkpackagename = apkpackagename;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getIs_more() {
        return is_more;
    }

    public void setIs_more(int is_more) {
        this.is_more = is_more;
    }

    public int getHighrewardcoin() {
        return highrewardcoin;
    }

    public void setHighrewardcoin(int highrewardcoin) {
        this.highrewardcoin = highrewardcoin;
    }

    public int getDeviceOrientation() {
        return deviceOrientation;
    }

    public void setDeviceOrientation(int deviceOrientation) {
        this.deviceOrientation = deviceOrientation;
    }

    public String getPlay_num() {
        return play_num;
    }

    public void setPlay_num(String play_num) {
        this.play_num = play_num;
    }

    public String getPublicity() {
        return publicity;
    }

    public void setPublicity(String publicity) {
        this.publicity = publicity;
    }

    public String getSplash_pic() {
        return splash_pic;
    }

    public void setSplash_pic(String splash_pic) {
        this.splash_pic = splash_pic;
    }

    public int getCompact() {
        return compact;
    }

    public void setCompact(int compact) {
        this.compact = compact;
    }
}
