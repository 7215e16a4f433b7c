/*
 * Sends a rank type and a page to "rank_games". The int setters box into fields that stay null
 * until set, and no range check limits type to the listed values.
 */
package com.lordarex.dorvivo.request;

import app.net.request.annotation.ParamName;

import com.lordarex.dorvivo.request.auth.DorvivoAuthParams;

/** A rank list's games (type 1 hot, 2 amused, 3 recommended), a page at a time. */
public class RankGamesParams extends DorvivoAuthParams {
    @ParamName
    private Integer type;

    @ParamName
    private Integer page;

    @Override
    public String getAuthMethod() {
        return "rank_games";
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
