/*
 * Gson model that holds the nested ad settings map plus a flag recording where the config came
 * from.
 */
package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Ad settings by app id (or "common"), then "interactionADConfig", then type, then key.
 */
public class CmGameAdConfig {

    @SerializedName("ad_config")
    private Map<String, Object> adConfig;

    /**
     * Transient, so Gson never fills it; it stays false until setFromRemote is called.
     */
    private transient boolean fromRemote;

    public Map<String, Object> getAdConfig() {
        return adConfig;
    }

    public boolean isFromRemote() {
        return fromRemote;
    }

    public void setFromRemote(boolean fromRemote) {
        this.fromRemote = fromRemote;
    }
}
