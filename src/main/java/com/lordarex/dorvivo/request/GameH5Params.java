/*
 * Asks "h5_game" for a game by sourceName and sourceId. The base class supplies uid, token and the
 * API host, so only the two source fields are set here.
 */
package com.lordarex.dorvivo.request;

import app.net.request.annotation.ParamName;

import com.lordarex.dorvivo.request.auth.DorvivoAuthParams;

/** The page of an H5 game on the app's host; uid and token go along when signed in. */
public class GameH5Params extends DorvivoAuthParams {
    @ParamName
    private String sourceName;

    @ParamName
    private String sourceId;

    @Override
    public String getAuthMethod() {
        return "h5_game";
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
