/*
 * Event report to "game_event": eventType, the game's sourceId and sourceName, a context string
 * and recommendId, all sent with uid and token. Only eventType is boxed from an int setter; the
 * strings are stored as given.
 */
package com.lordarex.dorvivo.request;

import app.net.request.annotation.ParamName;

import com.lordarex.dorvivo.request.auth.DorvivoAuthParams;

/** An event on a game of a list (type 1: first shown), with the game's source and recommendation. */
public class GameEventParams extends DorvivoAuthParams {
    @ParamName
    private Integer eventType;

    @ParamName
    private String sourceId;

    @ParamName
    private String sourceName;

    /**
     * A free-form context string stored as given; nothing here builds or checks it.
     */
    @ParamName
    private String context;

    @ParamName
    private String recommendId;

    @Override
    public String getAuthMethod() {
        return "game_event";
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }
}
