/*
 * Names the SDK's reportable events and maps each one to a number.
 */
package com.pelnefen.game.base.statistic;

/**
 * Events the SDK reports; getValue() is the number sent.
 */
public enum StatisticEvent {
    LETO_GAME_START,
    LETO_GAME_CONTINUE,
    LETO_GAME_SUSPEND,
    LETO_GAME_GET,
    LETO_COIN_GAMECENTER_CLEAR,
    LETO_COIN_GAMECENTER_TIMER_HIDDEN,
    LETO_COIN_GAMECENTER_TIMER_SWITCH,
    LETO_COIN_GAMECENTER_WITHDRAWPAGE,
    LETO_HIGH_COIN_GOT,
    LETO_INGAMEAD_REQUEST,
    LETO_LOCKSCREEN_CLICK_MORE,
    LETO_VIDEO_AD_PLAY_FINISHED;

    public int getValue() {
        // The number is the constant's position in the list (LETO_GAME_START is 0), so inserting
        // or reordering constants changes every later value.
        return ordinal();
    }
}
