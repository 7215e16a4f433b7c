/*
 * Base of every source handler. A subclass's load asks its SDK or server, then reports through
 * shared helpers: fail turns a code and message into a config error, and deliver either mounts a
 * view in the position's container or wraps the ad as a one-item task list. toTask and toConfig
 * convert between the config and the task the caller later shows, so the static expose methods can
 * report events with a rebuilt config.
 */
package com.app.ads.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import ads.listener.AdEventListener;
import app.net.result.ErrorResult;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.data.ViewWrapper;

/**
 * Asks one source of the waterfall for the ad of one config and hands every outcome to the
 * manager's listener: a shown ad as exposed / clicked / closed (and a verified reward for a reward
 * video), an ad without a container as a task list, a failure as a config error.
 */
public abstract class AdHandler {
    /**
     * Matched exactly against the config's ads type by isRewardVideo, isInterstitial and isSplash.
     */
    public static final String REWARD_VIDEO = "激励视频";
    public static final String INTERSTITIAL = "插屏";
    public static final String SPLASH = "开屏";

    /**
     * One main-thread handler shared by all handlers, used to post answers that arrive on other
     * threads or must come asynchronously.
     */
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final Activity activity;
    protected final AdConfig2 config;
    protected final AdEventListener listener;
    protected final ViewGroup container;

    public AdHandler(Activity activity, AdConfig2 config, AdEventListener listener, ViewGroup container) {
        this.activity = activity;
        this.config = config;
        this.listener = listener;
        this.container = container;
    }

    /** Requests the ad; the answer reaches the listener on the main thread. */
    public abstract void load();

    protected void fail(int code, String message) {
        listener.onConfigError(config, new ErrorResult(code, message));
    }

    protected boolean isRewardVideo() {
        return REWARD_VIDEO.equals(config.getAdsType());
    }

    protected boolean isInterstitial() {
        return INTERSTITIAL.equals(config.getAdsType());
    }

    /** A splash ad shows in the container and ends itself: its end reaches the listener as the close. */
    protected boolean isSplash() {
        return SPLASH.equals(config.getAdsType());
    }

    /**
     * A ready ad view goes into the position's container; without one it is handed on as a task
     * whose view the caller exposes, and render runs when that view is first shown.
     */
    protected void deliver(View adView, Object origin, final Runnable render) {
        if (container != null) {
            // The container is emptied first so the new ad is its only child.
            container.removeAllViews();
            container.addView(adView);
            // With a container the view is already attached, so render runs at once.
            render.run();
            return;
        }
        AppTask task = toTask(config);
        task.origin = origin;
        // Without a container, render is put off to the wrapper's onInit, so the view renders only
        // when the caller shows it.
        task.customView = new ViewWrapper(adView) {
            @Override
            public void onInit() {
                render.run();
            }
        };
        deliver(task);
    }

    /**
     * A single task is wrapped in a fresh list, since the listener takes lists.
     */
    protected void deliver(AppTask task) {
        AppTaskList list = new AppTaskList();
        list.getApps().add(task);
        listener.onTaskListReady(config, list);
    }

    static AppTask toTask(AdConfig2 c) {
        AppTask t = new AppTask();
        t.adsPosition = c.getAdsPosition();
        t.source = c.getSource();
        t.adsType = c.getAdsType();
        t.id = c.getAdsId();
        t.gid = c.getGid();
        t.ecpm = c.getEcpm();
        t.priceTag = c.isPriceTag();
        return t;
    }

    /**
     * Only position, source, type, id and gid survive the round trip; weight is set to 1, and ecpm
     * and priceTag stay at their defaults.
     */
    static AdConfig2 toConfig(AppTask t) {
        return AdConfig2.create(t.adsPosition, t.source, t.adsType, t.id, 1).setGid(t.gid);
    }
}
