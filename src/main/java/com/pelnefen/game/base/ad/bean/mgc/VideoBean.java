/*
 * Holds what the player needs for one video ad. Only playmonurls starts as an empty list; the
 * other tracker lists stay null until filled, and ext holds the end card.
 */
package com.pelnefen.game.base.ad.bean.mgc;

import java.util.ArrayList;
import java.util.List;

/**
 * The video of a video ad: a plain URL (xmltype 2) or a VAST document (xmltype 1), its texts,
 * end card and tracking URLs.
 */
public class VideoBean {
    public int xmltype;
    public String vastxml;
    public String videourl;
    public String title;
    public String desc;
    public String iconurl;
    public int duration;
    public int width;
    public int height;
    public String endhtml;
    public String endurl;
    public String endimg;
    public List<String> playmonurls = new ArrayList<>();
    public List<String> loadedtrackers;
    public List<String> errortrackers;
    public List<PlayPercentage> playPercentage;
    public VideoExt ext;
}
