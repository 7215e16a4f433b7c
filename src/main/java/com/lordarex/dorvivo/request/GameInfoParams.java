/*
 * Looks up one game through "game_info" by the pair sourceId and sourceName. Both are plain
 * strings stored as given, beside the inherited uid and token.
 */
package com.lordarex.dorvivo.request;

import app.net.request.annotation.ParamName;

import com.lordarex.dorvivo.request.auth.DorvivoAuthParams;

/** One game by its source: its current coins and details. */
public class GameInfoParams extends DorvivoAuthParams {
    @ParamName
    private String sourceId;

    @ParamName
    private String sourceName;

    @Override
    public String getAuthMethod() {
        return "game_info";
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }
}
