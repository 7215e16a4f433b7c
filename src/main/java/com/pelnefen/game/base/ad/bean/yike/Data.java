/*
 * Maps one ad of the Yike answer, with display texts, click target, tracker lists, creatives,
 * download app details and two video forms held in nested classes. Field names match the answer's
 * keys. allCreativeUrls flattens the creatives into a plain URL list for display.
 */
package com.pelnefen.game.base.ad.bean.yike;

import com.pelnefen.game.base.ad.bean.mgc.PlayPercentage;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad of a Yike answer. adt is its kind (4 image, 5 video, 6 rewarded video, 7 other), adStyle
 * its click action; type "sdk" hands the slot over to the platform source / appId / adPositionId.
 */
public class Data {
    public String adId;
    public String adt;
    public String adStyle;
    public String adPos;
    public String adTitle;
    public String adDescription;
    public String source;
    public String type;
    public String appId;
    public String adPositionId;
    public String clickUrl;
    public List<String> impression_trackers;
    public List<String> click_tracker;
    public List<Creative> creatives;
    public AppInfo appInfo;
    public Video video;
    public IncVideo incVideo;

    /** The URLs of all creatives, in their order. */
    public List<String> allCreativeUrls() {
        List<String> urls = new ArrayList<>();
        if (creatives != null) {
            for (Creative creative : creatives) {
                urls.add(creative.url);
            }
        }
        return urls;
    }

    public static class Creative {
        public String url;
    }

    /**
     * Describes the app an ad installs: name, size, package, deeplink and four URL lists named
     * dsul, dful, sful and dpul.
     */
    public static class AppInfo {
        public String name;
        public long size;
        public String pkgName;
        public String deeplink;
        public List<String> dsul;
        public List<String> dful;
        public List<String> sful;
        public List<String> dpul;
    }

    /**
     * Wraps the playback checkpoints used by both Video and IncVideo.
     */
    public static class PlayTrackers {
        public List<PlayPercentage> playPercentage;
    }

    public static class Video {
        public String videoUrl;
        public String ctaText;
        public PlayTrackers vpt;
    }

    /**
     * Describes the longer video form: file, size, duration and trackers, plus an end card given
     * as HTML, URL, image or structured EndCardInfo.
     */
    public static class IncVideo {
        public String videoUrl;
        public int duration;
        public int videoWidth;
        public int videoHeight;
        public List<String> loadedTrackers;
        public List<String> errorTrackers;
        public PlayTrackers playTrackers;
        public String endCardHtml;
        public String endCardUrl;
        public String endCardImg;
        public EndCardInfo endCardInfo;
    }

    public static class EndCardInfo {
        public String endimgurl;
        public String endiconurl;
        public String endtitle;
        public String enddesc;
        public String endbutton;
        public String endbuttonurl;
        public long endcomments;
        public float endrating;
    }
}
