/*
 * Carries one platform's server configuration in public fields that also have getters. The
 * snake_case field names match the JSON keys a default Gson mapping reads, so renaming a field
 * changes which key fills it.
 */
package com.pelnefen.game.base.ad.bean;

/**
 * One ad platform's configuration from the SDK server: its id (reported as the ad's origin), the
 * platform name, its app id and the placement ids.
 */
public class AdConfig {
    public int id;
    public String platform;
    public String app_id;
    public String banner_pos_id;
    public String splash_pos_id;
    public String video_pos_id;
    public String video_horizontal_pos_id;

    public String getPlatform() {
        return platform;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getBanner_pos_id() {
        return banner_pos_id;
    }

    public String getSplash_pos_id() {
        return splash_pos_id;
    }

    public String getVideo_pos_id() {
        return video_pos_id;
    }

    public String getVideo_horizontal_pos_id() {
        return video_horizontal_pos_id;
    }
}
