/*
 * Plain Gson bean describing how one pop-up is displayed and how often it may appear, with
 * read-only getters.
 */
package com.cmcm.cmgame.magicdialog.bean;

/**
 * One pop-up of the game center (Gson bean): its image, what a tap on it does (click_type 1 opens
 * on_click as a web page, 2 starts the game of that id) and when it may show.
 */
public class PopItemBean {
    private String popups_id;
    private String picture_url;
    /**
     * Only 1 and 2 have a meaning in the class comment; any other value is stored unchanged.
     */
    private int click_type;
    private String on_click;
    private boolean clicked;
    private int frequency;
    private long interval;
    private int new_user_days;
    private long start_time;
    private long end_time;

    public String getPopups_id() {
        return popups_id;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public int getClick_type() {
        return click_type;
    }

    public String getOn_click() {
        return on_click;
    }

    /** Whether the pop-up stops showing once tapped. */
    public boolean isClicked() {
        return clicked;
    }

    /** How often it shows at most. */
    public int getFrequency() {
        return frequency;
    }

    /** The seconds between two showings at least. */
    public long getInterval() {
        return interval;
    }

    public int getNew_user_days() {
        return new_user_days;
    }

    /** Epoch seconds. */
    public long getStart_time() {
        return start_time;
    }

    /** Epoch seconds. */
    public long getEnd_time() {
        return end_time;
    }
}
