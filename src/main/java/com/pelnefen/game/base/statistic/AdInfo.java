/*
 * A setter-only bean. The keys follow the field names, so ad_type, app_id, channel_id, mobile and
 * origin must match what the statistics server expects. The int fields ad_type and origin send 0
 * when never set, and unset strings stay null.
 */
package com.pelnefen.game.base.statistic;

/**
 * The ad part of a game statistic record (sent as JSON): ad type, game, channel, user and the ad
 * config the ad came from.
 */
public class AdInfo {
    private int ad_type;
    private String app_id;
    private String channel_id;
    private String mobile;
    private int origin;

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }
}
