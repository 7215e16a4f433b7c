/*
 * Sends mcid, page and seed, together with uid and token, to "game_channel_list". Each field is
 * boxed and stays null until its setter runs.
 */
package com.lordarex.dorvivo.request;

import app.net.request.annotation.ParamName;

import com.lordarex.dorvivo.request.auth.DorvivoAuthParams;

/** A channel's games, a page at a time, in the order that the seed shuffles. */
public class GameChannelListParams extends DorvivoAuthParams {
    @ParamName
    private Integer mcid;

    @ParamName
    private Integer page;

    @ParamName
    private Integer seed;

    @Override
    public String getAuthMethod() {
        return "game_channel_list";
    }

    public void setMcid(int mcid) {
        this.mcid = mcid;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSeed(int seed) {
        this.seed = seed;
    }
}
