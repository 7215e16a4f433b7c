/*
 * load takes one of two paths. A splash config creates Baidu's splash ad, loads and shows it
 * straight into the container, and wires its callbacks to the listener. Any other config loads a
 * feed and hands on its first response as a task. The static pair lets the caller recognise such a
 * task and report its impression later.
 */
package com.app.ads.handler;

import android.app.Activity;
import android.view.ViewGroup;

import ads.listener.AdEventListener;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.lordarex.apptask.data.AppTask;

import java.util.List;

/**
 * The 百度 (Baidu) source: a splash slot is Baidu's splash ad, shown in the container; a native feed
 * ad is handed on as a task (AppTask.origin holds the response) for the caller to show.
 */
public class BaiduAdHandler extends AdHandler {

    public BaiduAdHandler(Activity activity, AdConfig2 config, AdEventListener listener, ViewGroup container) {
        super(activity, config, listener, container);
    }

    @Override
    public void load() {
        // Splash returns early; its present, click and dismiss callbacks map to expose, click and
        // close.
        if (isSplash()) {
            new SplashAd(activity, config.getAdsId(), new SplashInteractionListener() {
                @Override
                public void onAdPresent() {
                    listener.onExpose(config);
                }

                @Override
                public void onAdClick() {
                    listener.onClick(config);
                }

                @Override
                public void onAdDismissed() {
                    listener.onClose(config);
                }

                @Override
                public void onAdFailed(String reason) {
                    fail(0, reason);
                }
            }).loadAndShow(container);
            return;
        }
        new BaiduNativeManager(activity, config.getAdsId()).loadFeedAd(new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> ads) {
                // A null or empty feed counts as a failure with code 0.
                if (ads == null || ads.isEmpty()) {
                    fail(0, "no ad");
                    return;
                }
                // Only the first response is used, even if the feed holds more.
                NativeResponse ad = ads.get(0);
                AppTask task = toTask(config);
                task.title = ad.getTitle();
                task.desc = ad.getDesc();
                // origin keeps the response so isBaiduAd and exposeAd can find it again.
                task.origin = ad;
                deliver(task);
            }

            @Override
            public void onNativeFail(int code, String message) {
                fail(code, message);
            }
        });
    }

    public static boolean isBaiduAd(AppTask task) {
        return task.origin instanceof NativeResponse;
    }

    /**
     * Records the impression on the shown container, then reports exposure with a config rebuilt
     * from the task by toConfig.
     */
    public static void exposeAd(AppTask task, ViewGroup container, AdEventListener l) {
        ((NativeResponse) task.origin).recordImpression(container);
        l.onExpose(toConfig(task));
    }
}
