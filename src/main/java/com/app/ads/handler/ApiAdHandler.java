/*
 * Builds the request url from the config, then fetches and parses it on a new thread. The result
 * is posted to the main thread, where answer turns an error result, a failed envelope or an empty
 * list into a config error. Otherwise it delivers every parsed task, stamped with this config's
 * source.
 */
package com.app.ads.handler;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;

import ads.listener.AdEventListener;
import app.http.HttpUtil;
import app.net.result.CodedListResult;
import app.net.result.ErrCodeParser;
import app.net.result.ErrorResult;
import app.net.result.TimedResult;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;

/**
 * The API source: the app's own server answers the config's api url (with the user's uid) with
 * a list of ad tasks in the errcode envelope; they reach the listener as a task list.
 */
public class ApiAdHandler extends AdHandler {

    public ApiAdHandler(Activity activity, AdConfig2 config, AdEventListener listener, ViewGroup container) {
        super(activity, config, listener, container);
    }

    @Override
    public void load() {
        // A null uid is sent as an empty uid parameter rather than left out.
        final String url = Uri.parse(config.getApiUrl()).buildUpon()
                .appendQueryParameter("uid", config.getUid() == null ? "" : config.getUid()).build().toString();
        new Thread(() -> {
            final TimedResult result = new ErrCodeParser<>(AppTask.class).parseResponse(HttpUtil.get(url));
            // The parsed result is handed back through MAIN so the listener always runs on the
            // main thread.
            MAIN.post(() -> answer(result));
        }).start();
    }

    private void answer(TimedResult result) {
        if (result instanceof ErrorResult) {
            listener.onConfigError(config, (ErrorResult) result);
            return;
        }
        // Any result that is not an ErrorResult is taken to be the errcode envelope.
        CodedListResult<?> coded = (CodedListResult<?>) result;
        if (coded.isFailed()) {
            listener.onConfigError(config, coded.toErrorResult());
            return;
        }
        AppTaskList list = new AppTaskList();
        if (coded.getList() != null) {
            for (Object o : coded.getList()) {
                AppTask t = (AppTask) o;
                // Tasks keep their own position and type when the server gives them; only missing
                // values fall back to the config.
                if (t.adsPosition == null) t.adsPosition = config.getAdsPosition();
                if (t.adsType == null) t.adsType = config.getAdsType();
                // Source is always replaced with the config's, whatever the server sent.
                t.source = config.getSource();
                list.getApps().add(t);
            }
        }
        // A null list and an empty one both end here as the "no ad" error.
        if (list.getApps().isEmpty()) {
            fail(0, "no ad");
        } else {
            listener.onTaskListReady(config, list);
        }
    }
}
