package com.app.ads.handler;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import ads.listener.AdEventListener;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.lordarex.apptask.data.AppTask;

import java.util.List;

/**
 * The 百度 (Baidu) source: native feed ads. With a container the ad is shown there at once;
 * without one it is handed on as a task (AppTask.origin holds the response) for the caller to show.
 */
public class BaiduAdHandler extends AdHandler {

    public BaiduAdHandler(Activity activity, AdConfig2 config, AdEventListener listener, ViewGroup container) {
        super(activity, config, listener, container);
    }

    @Override
    public void load() {
        new BaiduNativeManager(activity, config.getAdsId()).loadFeedAd(new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> ads) {
                if (ads == null || ads.isEmpty()) {
                    fail(0, "no ad");
                    return;
                }
                final NativeResponse ad = ads.get(0);
                AppTask task = toTask(config);
                task.title = ad.getTitle();
                task.desc = ad.getDesc();
                task.origin = ad;
                if (container == null) {
                    deliver(task);
                    return;
                }
                final TextView view = new TextView(activity);
                view.setText(ad.getTitle());
                view.setOnClickListener(v -> {
                    listener.onClick(config);
                    ad.handleClick(v, true);
                });
                container.removeAllViews();
                container.addView(view);
                exposeAd(task, container, listener);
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

    public static void exposeAd(AppTask task, ViewGroup container, AdEventListener l) {
        ((NativeResponse) task.origin).recordImpression(container);
        l.onExpose(toConfig(task));
    }
}
