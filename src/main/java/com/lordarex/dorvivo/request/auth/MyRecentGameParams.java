/*
 * Sends only pageSize, besides uid and token, to "my_recent_games"; it stays null until
 * setPageSize is called.
 */
package com.lordarex.dorvivo.request.auth;

import app.net.request.annotation.ParamName;

/** The signed-in user's recently played games, pageSize at most. */
public class MyRecentGameParams extends DorvivoAuthParams {
    @ParamName
    private Integer pageSize;

    @Override
    public String getAuthMethod() {
        return "my_recent_games";
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
