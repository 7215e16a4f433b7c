/*
 * Gson model of a game card: a title, a cursor string, the list of game id strings and an optional
 * action. It also holds a map from game id to grid point, which code fills in after parsing rather
 * than reading it from JSON.
 */
package com.cmcm.cmgame.gamedata.bean;

import android.graphics.Point;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A card of game ids. The layout parser gives each game its grid point.
 */
public class GameCardDescInfo extends BaseCardDescInfo {

    @SerializedName("title")
    private String title;

    @SerializedName("cursor")
    private String cursor;

    @SerializedName("data")
    private List<String> data;

    @SerializedName("action")
    private ActionInfo action;

    /**
     * Transient, so Gson neither reads nor writes it. If the object is built without running field
     * initializers, the map starts null, and both accessors handle that case.
     */
    private transient Map<String, Point> gamePoints = new HashMap<>();

    public String getTitle() {
        return title;
    }

    public String getCursor() {
        return cursor;
    }

    public List<String> getData() {
        return data;
    }

    public ActionInfo getAction() {
        return action;
    }

    public Point getGamePoint(String gameId) {
        // Returns null for an unknown id or when the map is missing.
        return gamePoints == null ? null : gamePoints.get(gameId);
    }

    public void putGamePoint(String gameId, Point point) {
        if (gamePoints == null) {
            gamePoints = new HashMap<>();
        }
        // A repeated id replaces the earlier point.
        gamePoints.put(gameId, point);
    }

    public static class ActionInfo {

        /**
         * "text" or "icon".
         */
        @SerializedName("type")
        private String type;

        @SerializedName("text")
        private String text;

        @SerializedName("icon")
        private String icon;

        @SerializedName("target")
        private String target;

        @SerializedName("rule")
        private String rule;

        public String getType() {
            return type;
        }

        public String getText() {
            return text;
        }

        public String getIcon() {
            return icon;
        }

        public String getTarget() {
            return target;
        }

        public String getRule() {
            return rule;
        }
    }
}
