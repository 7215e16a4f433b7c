/*
 * Holds the manager class and the class of each placement kind of one ad platform as name strings,
 * each with a getter and setter. A name that matches no class fails only when reflection tries to
 * create it.
 */
package com.pelnefen.game.base.ad.bean;

/**
 * Class names of one ad platform's manager and placements, created by AdManager by reflection.
 */
public class AdClassMapping {
    private String manager;
    private String banner;
    private String splash;
    private String interstitial;
    private String video;

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getSplash() {
        return splash;
    }

    public void setSplash(String splash) {
        this.splash = splash;
    }

    public String getInterstitial() {
        return interstitial;
    }

    public void setInterstitial(String interstitial) {
        this.interstitial = interstitial;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
