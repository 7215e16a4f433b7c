/*
 * Pairs a playback point with the URLs to call there; a checkpoint of 0.5 means half the video has
 * played.
 */
package com.pelnefen.game.base.ad.bean.mgc;

import java.util.List;

/**
 * The URLs to report when the video has played the given part (0 to 1).
 */
public class PlayPercentage {
    public double checkpoint;
    public List<String> trackers;
}
