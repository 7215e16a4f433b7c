/*
 * Adds start, pause and completion of video playback to the placement events.
 */
package com.pelnefen.game.base.ad;

/**
 * Events of a video ad: those of every ad plus the playback ones.
 */
public interface IVideoAdListener extends IAdListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();
}
