/*
 * Lucky-draw request on the AP base; hideNaviBar has no setter, so every instance carries 1.
 */
package com.lordarex.appwall.request;

import app.net.request.annotation.ParamName;

public class MartianLuckyDrawParams extends MartianApBaseParams {
    @ParamName
    private int hideNaviBar = 1;

    @Override
    public String getRequestMethod() {
        return "lucky_draw";
    }
}
