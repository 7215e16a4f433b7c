/*
 * Gson model of the related-games answer: a common header and the list of related game ids under
 * games.
 */
package com.cmcm.cmgame.gamedata.response;

import com.cmcm.cmgame.bean.CommonRes;
import com.cmcm.cmgame.gamedata.bean.CmRelatedGameBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetGameRelatedGamesRes {

    @SerializedName("resp_common")
    private CommonRes respCommon;

    @SerializedName("games")
    private List<CmRelatedGameBean> cmRelatedGameInfo;

    public boolean isSuccessful() {
        // False when the header is absent or ret is anything but 0.
        return respCommon != null && respCommon.getRet() == 0;
    }

    public List<CmRelatedGameBean> getCmRelatedGameInfo() {
        return cmRelatedGameInfo;
    }
}
