/*
 * Turns game tile shows and clicks into one statistics event type, gamemoneysdk_game_main, whose
 * action field tells them apart. Callers use the shared instance. reportShow, reportClick and
 * report all end in send, which fills every field and submits the event. ReportParams carries the
 * place a game was started from to the game screen, as a Serializable.
 */
package com.cmcm.cmgame.report;

import android.text.TextUtils;

import app.stat.event.StatEvent;

import java.util.List;

/**
 * Reports a game tile's show and click with where it stood: page, section, style version and its
 * x/y position.
 */
public class GameReport {

    /**
     * The action values written into the event: 1 for a show, 2 for a click.
     */
    private static final int ACTION_SHOW = 1;
    private static final int ACTION_CLICK = 2;
    private static final GameReport INSTANCE = new GameReport();

    public static GameReport getInstance() {
        return INSTANCE;
    }

    public void reportShow(String gameId, String keyword, List<String> tags, String page, String section,
                           String styleVer, int x, int y) {
        send(ACTION_SHOW, gameId, keyword, tags, page, section, styleVer, x, y);
    }

    public void reportClick(String gameId, String keyword, List<String> tags, String page, String section,
                            String styleVer, int x, int y) {
        send(ACTION_CLICK, gameId, keyword, tags, page, section, styleVer, x, y);
    }

    /**
     * A click on a home-page tile.
     */
    public void report(String gameId, String keyword, List<String> tags, String page, String section,
                       String styleVer, int x, int y) {
        // Same as reportClick, so the event cannot be told apart from a direct click report.
        reportClick(gameId, keyword, tags, page, section, styleVer, x, y);
    }

    private void send(int action, String gameId, String keyword, List<String> tags, String page, String section,
                      String styleVer, int x, int y) {
        StatEvent event = new StatEvent("gamemoneysdk_game_main");
        event.putInt("action", action);
        event.putString("gameid", gameId);
        event.putString("keyword", keyword);
        // A null list becomes an empty string; ["puzzle", "casual"] becomes "puzzle,casual".
        event.putString("tags", tags == null ? "" : TextUtils.join(",", tags));
        event.putString("page", page);
        event.putString("section", section);
        event.putString("style_ver", styleVer);
        event.putInt("x", x);
        event.putInt("y", y);
        event.submit();
    }

    /**
     * Where a game was started from; handed on to the game screen.
     */
    public static class ReportParams implements java.io.Serializable {
        /**
         * Serializable through the class declaration, so an instance can be put in an Intent extra
         * as it is; the fields are public and mutable.
         */
        public String page;
        public String sectionName;
        public String styleVersion;
        public int groupIndex;
        public int itemIndex;

        public ReportParams(String page, String sectionName, String styleVersion, int groupIndex, int itemIndex) {
            this.page = page;
            this.sectionName = sectionName;
            this.styleVersion = styleVersion;
            this.groupIndex = groupIndex;
            this.itemIndex = itemIndex;
        }
    }
}
