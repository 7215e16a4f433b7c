/*
 * Asks "game_mission_details" for a game named by sourceId and sourceName, the same pair
 * GameInfoParams uses. Uid and token come from the base class.
 */
package com.lordarex.dorvivo.request;

import app.net.request.annotation.ParamName;

import com.lordarex.dorvivo.request.auth.DorvivoAuthParams;

/** The play missions of one game by its source. */
public class GameMissionDetailsParams extends DorvivoAuthParams {
    @ParamName
    private String sourceId;

    @ParamName
    private String sourceName;

    @Override
    public String getAuthMethod() {
        return "game_mission_details";
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }
}
