/*
 * Commission-withdraw request on the AP base with one optional night-mode flag.
 */
package com.lordarex.appwall.request;

import app.net.request.annotation.ParamName;

public class WithdrawCommissionParams extends MartianApBaseParams {
    // 是否是夜间模式。
    @ParamName
    private Boolean night_mode;

    public Boolean getNight_mode() {
        return night_mode;
    }

    public void setNight_mode(Boolean night_mode) {
        this.night_mode = night_mode;
    }

    @Override
    public String getRequestMethod() {
        return "commission_withdraw";
    }
}
