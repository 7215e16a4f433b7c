/*
 * The manager supplies the task; load only checks whether it is there and answers through the base
 * class.
 */
package com.app.ads.handler;

import android.app.Activity;
import android.view.ViewGroup;

import ads.listener.AdEventListener;

import com.lordarex.apptask.data.AppTask;

/** The 打底 / 闲玩 sources: the app's own task given by the manager stands in for an ad. */
public class FallbackAdHandler extends AdHandler {
    private final AppTask task;

    public FallbackAdHandler(Activity activity, AdConfig2 config, AdEventListener listener, ViewGroup container,
                             AppTask task) {
        super(activity, config, listener, container);
        this.task = task;
    }

    @Override
    public void load() {
        // Posting keeps the answer asynchronous and on the main thread, as the other sources'
        // answers are; a null task becomes a config error with code 0.
        MAIN.post(() -> {
            if (task == null) {
                fail(0, "no fallback task");
            } else {
                deliver(task);
            }
        });
    }
}
