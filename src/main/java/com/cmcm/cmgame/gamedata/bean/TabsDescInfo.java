/*
 * Gson model of a tab row whose cards are kept as layout entries with raw descriptions.
 */
package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A tab row: each entry is a sub_tab card.
 */
public class TabsDescInfo extends BaseCardDescInfo {

    @SerializedName("data")
    private List<CubeLayoutInfo> data;

    public List<CubeLayoutInfo> getData() {
        return data;
    }
}
