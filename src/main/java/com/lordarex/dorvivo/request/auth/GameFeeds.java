/*
 * Sends one page number to "game_feeds"; page is boxed and stays null until setPage runs.
 */
package com.lordarex.dorvivo.request.auth;

import app.net.request.annotation.ParamName;

/** A page of the games recommended to the signed-in user, from page 0. */
public class GameFeeds extends DorvivoAuthParams {
    @ParamName
    private Integer page;

    @Override
    public String getAuthMethod() {
        return "game_feeds";
    }

    public void setPage(int page) {
        this.page = page;
    }
}
