/*
 * Lottery-day request on the AP base whose only field is the night-mode flag.
 */
package com.lordarex.appwall.request;

import app.net.request.annotation.ParamName;

public class MartianLotteryDayParams extends MartianApBaseParams {
    // 是否是夜间模式。
    @ParamName
    private boolean nightMode = false;

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    @Override
    public String getRequestMethod() {
        return "lottery_day";
    }
}
