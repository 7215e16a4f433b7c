/*
 * Gson model of one game: its ids, name, icons, tags, type, and H5 play and ad details. It also
 * has three transient fields that code sets for display and reporting. clone gives a shallow copy
 * that callers can mark, for example with a show type, without changing the shared original.
 */
package com.cmcm.cmgame.gamedata.bean;

import android.graphics.Point;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One H5 game as the game-info and layout answers give it.
 */
public class GameInfo implements Cloneable {

    /**
     * Type of a game that is played in the pay activity.
     */
    public static final int TYPE_PAY = 2;

    @SerializedName("game_id")
    private String gameId;

    @SerializedName("name")
    private String name;

    @SerializedName("icon_url")
    private String iconUrl;

    @SerializedName("icon_url_square")
    private String iconUrlSquare;

    @SerializedName("slogan")
    private String slogan;

    /**
     * Compared against TYPE_PAY; it is 0 when the JSON has no type.
     */
    @SerializedName("type")
    private int type;

    @SerializedName("type_tag_list")
    private List<String> typeTagList;

    @SerializedName("h5_game")
    private H5Game h5Game;

    @SerializedName("h5_extend")
    private H5Extend h5Extend;

    /**
     * Row kind in the search list (title, hot key, hot game, empty); not sent by the server.
     */
    private transient int showType;

    /**
     * showType, point and needReportVisible are all transient: Gson skips them, so after parsing
     * they are 0, null and false until set.
     */
    private transient Point point;

    private transient boolean needReportVisible;

    public GameInfo() {
    }

    @Override
    public GameInfo clone() {
        // Object.clone copies fields one by one, so the tag list, the H5 objects and the point
        // stay shared with the original. Changing showType on the copy leaves the original alone.
        try {
            return (GameInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable as long as the class implements Cloneable.
            return null;
        }
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconUrlSquare() {
        return iconUrlSquare;
    }

    public String getSlogan() {
        return slogan;
    }

    public int getType() {
        return type;
    }

    public List<String> getTypeTagList() {
        return typeTagList;
    }

    public H5Game getH5Game() {
        return h5Game;
    }

    public H5Extend getH5Extend() {
        return h5Extend;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public boolean isNeedReportVisible() {
        return needReportVisible;
    }

    public void setNeedReportVisible(boolean needReportVisible) {
        this.needReportVisible = needReportVisible;
    }

    /**
     * Holds the game's page URL string as sent.
     */
    public static class H5Game {

        @SerializedName("h5_game_url")
        private String h5_game_url;

        public String getH5_game_url() {
            return h5_game_url;
        }
    }

    /**
     * Ad slot ids for the game's rewarded video, full-screen video and express interaction ads;
     * each is null when its key is absent.
     */
    public static class H5Extend {

        @SerializedName("reward_video_id")
        private String rewardVideoID;

        @SerializedName("full_video_id")
        private String fullVideoID;

        @SerializedName("express_interaction_id")
        private String expressInteractionID;

        public String getRewardVideoID() {
            return rewardVideoID;
        }

        public String getFullVideoID() {
            return fullVideoID;
        }

        public String getExpressInteractionID() {
            return expressInteractionID;
        }
    }
}
