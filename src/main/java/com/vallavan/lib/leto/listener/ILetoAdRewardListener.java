/*
 * Both identifiers arrive as strings: placeId first, then the game's id.
 */
package com.vallavan.lib.leto.listener;

/**
 * Told when a mini-game's rewarded video was watched to the end: the ad platform and the game.
 */
public interface ILetoAdRewardListener {
    void onVideoAdComplete(String placeId, String gameId);
}
