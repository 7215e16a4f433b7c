/*
 * Money-withdraw request on the AP base whose method name, unlike those of the other AP requests,
 * carries an .html suffix.
 */
package com.lordarex.appwall.request;

import app.net.request.annotation.ParamName;

public class WithdrawMoneyParams extends MartianApBaseParams {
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
        return "money_withdraw.html";
    }
}
