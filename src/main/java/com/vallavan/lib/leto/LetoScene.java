/*
 * Launch origins. Because the ordinal is what gets reported, reordering or inserting constants
 * changes the numbers reported for existing ones.
 */
package com.vallavan.lib.leto;

/**
 * Where a game launch comes from; its ordinal goes to the statistics.
 */
public enum LetoScene {
    GAME,
    GUESS_YOU_LIKE,
    LOCK_SCREEN_GAME,
    LOCK_SCREEN_GAME_CENTER,
    PLAYED_LIST
}
