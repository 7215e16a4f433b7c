/*
 * Plain holder for one ad or app task, with public fields that other code reads and writes
 * directly. The two transient fields hold live ad objects, which both Java serialization and Gson
 * skip. A copy made through JSON therefore loses them, as AppwallTaskDetailActivity's JSON intent
 * extra does.
 */
package com.lordarex.apptask.data;

import java.util.List;

/**
 * One ad or app task as a list shows it: where it was asked for (position, source, type, id), what
 * it shows (title, text, images, button), and, for an ad network's ad, the network's own object
 * (origin) or its ready view (customView).
 */
public class AppTask {
    public String adsPosition;
    public String source;
    public String adsType;
    public String id;
    public String gid;
    public String title;
    public String desc;
    public String posterUrl;
    public String iconUrl;
    public String appType;
    public String buttonText;
    public boolean priceTag;
    public int ecpm;
    public boolean rendered;
    public boolean exposed;
    public transient ViewWrapper customView;
    public transient Object origin;
    public List<String> exposeReportUrls;
    public List<String> clickReportUrls;
    /**
     * homepageUrl is the page AppwallTaskDetailActivity opens after starting a subtask when the
     * app cannot be launched.
     */
    public String homepageUrl;
    /** An app task's app: its package and the apk file it downloads to. */
    public String packageName;
    public String filename;
    /** When this task was made (ms), to age out pending installs. */
    public long createdOn = System.currentTimeMillis();

    /**
     * The getters return the public fields unchanged, null included.
     */
    public String getGid() {
        return gid;
    }

    public boolean isPriceTag() {
        return priceTag;
    }

    public int getEcpm() {
        return ecpm;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    /** The ad mark shown beside an ad's title. */
    public int adsIconRes() {
        // Returns the same drawable whatever the task's source is.
        return com.lordarex.apptask.R.drawable.apptask_ads_logo;
    }

    /** Destroys the ad network's view of this ad, if it has one. */
    public void destoryView() {
        // When there is no ready view nothing happens, so the call is harmless on a plain app
        // task.
        if (customView != null) {
            customView.destroy();
        }
    }

    /** An app's name and how its download is offered; isInstalled marks a task whose app is already here. */
    public String name;
    public boolean downloadDirectly;
    public boolean downloadHint;
    public boolean isInstalled;
    /** The SNMI ad network's app id, key and slot that fill a "shenmi" task. */
    public String smappid;
    public String smapikey;
    public String smlid;
    /** A video ad plays in videoView instead of showing its poster. */
    public boolean isVideoAd;
    public transient ViewWrapper videoView;
    /** A short line about the task, shown where there is no description. */
    public String shortDesc;
    /** The app detail page's size, promotion line and screenshots. */
    public String appSizeInMB;
    public String appPromote;
    public List<String> displayImageUrls;
    /** A task that pays coins: what it asks, how long the app must stay active, and its coins. */
    public String taskDesc;
    /**
     * activateSeconds counts seconds and taskCoins counts coins; both stay 0 unless something sets
     * them.
     */
    public int activateSeconds;
    public int taskCoins;
    /** The splash ad's picture. */
    public String splashImageUrl;
}
