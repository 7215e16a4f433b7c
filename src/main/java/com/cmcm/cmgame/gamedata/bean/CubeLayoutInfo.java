/*
 * Gson model of one layout card whose description is left as raw JSON.
 */
package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * One card of a layout: its id, its view type (banner, card_three_one, tabs ...) and the raw
 * description that the view type's parser reads.
 */
public class CubeLayoutInfo {

    @SerializedName("id")
    private String id;

    @SerializedName("view")
    private String view;

    /**
     * Kept unparsed so that each view type can convert it into its own description class later.
     */
    @SerializedName("desc")
    private JsonObject desc;

    public String getId() {
        return id;
    }

    public String getView() {
        return view;
    }

    public JsonObject getDesc() {
        return desc;
    }
}
