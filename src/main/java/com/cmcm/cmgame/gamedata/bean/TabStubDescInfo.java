/*
 * Gson model of a sub_tab card whose data holds nested layout cards, each with its own raw
 * description to parse.
 */
package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One tab: its title and the cards shown under it.
 */
public class TabStubDescInfo extends BaseCardDescInfo {

    @SerializedName("title")
    private String title;

    @SerializedName("data")
    private List<CubeLayoutInfo> data;

    public String getTitle() {
        return title;
    }

    public List<CubeLayoutInfo> getData() {
        return data;
    }
}
