/*
 * Gson model of the config-support answer, which carries an H5 pay URL.
 */
package com.cmcm.cmgame.gamedata.response;

import com.cmcm.cmgame.bean.CommonRes;
import com.google.gson.annotations.SerializedName;

public class GetConfigSupportRes {

    @SerializedName("resp_common")
    private CommonRes respCommon;

    @SerializedName("h5_pay_url")
    private String h5PayUrl;

    public boolean isSuccessful() {
        // A missing resp_common counts as failure; only ret 0 succeeds.
        return respCommon != null && respCommon.getRet() == 0;
    }

    public String getH5PayUrl() {
        return h5PayUrl;
    }
}
