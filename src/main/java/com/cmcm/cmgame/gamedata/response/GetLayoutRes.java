/*
 * Gson model of a layout answer, pairing the card list with the game records it refers to and an
 * order version.
 */
package com.cmcm.cmgame.gamedata.response;

import com.cmcm.cmgame.bean.CommonRes;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfoWrapper;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the layout requests: the cards and the games they name.
 */
public class GetLayoutRes {

    @SerializedName("resp_common")
    private CommonRes respCommon;

    @SerializedName("layout")
    private List<CubeLayoutInfo> layout;

    @SerializedName("data")
    private List<GameInfoWrapper> data;

    /**
     * 0 when the key is absent, because Gson leaves primitive fields at their defaults.
     */
    @SerializedName("order_version")
    private int orderVersion;

    public CommonRes getRespCommon() {
        return respCommon;
    }

    public List<CubeLayoutInfo> getLayout() {
        return layout;
    }

    public List<GameInfoWrapper> getData() {
        return data;
    }

    public int getOrderVersion() {
        return orderVersion;
    }

    public boolean isNotSuccessful() {
        // True for a missing header or any nonzero ret, so callers can test it before reading the
        // lists.
        return respCommon == null || respCommon.getRet() != 0;
    }
}
