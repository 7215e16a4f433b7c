/*
 * Logs a play's start and end under its own tag, ReportTaskManager, stamping each line with the
 * client and service keys last set on the instance. Set the keys before sending, because the lines
 * read the fields at call time.
 */
package com.pelnefen.game.base.statistic;

import android.content.Context;

import com.vallavan.lib.leto.trace.LetoTrace;

/**
 * A game's start and end logs for one play (its client key), logged as GameStatisticManager logs.
 */
public class ReportTaskManager {
    private static final String TAG = "ReportTaskManager";
    private String clientKey;
    private String serviceKey;

    public ReportTaskManager(Context context) {
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    public void sendStartLog(Context context, String appId, int event, int scene, String extra) {
        // A key that was never set prints as "null", because string concatenation turns a null
        // field into that word.
        LetoTrace.d(TAG, "start " + appId + " event=" + event + " scene=" + scene + " client=" + clientKey + " service=" + serviceKey);
    }

    public void sendEndLog(Context context, String appId, int event, int scene) {
        LetoTrace.d(TAG, "end " + appId + " event=" + event + " scene=" + scene + " client=" + clientKey);
    }
}
