package com.vallavan.lib.leto.web;

import android.os.Handler;
import android.os.Looper;

import app.web.tasks.WebCallbackRunnable;
import app.web.tasks.WebSyncCallbackRunnable;

/**
 * Hands a web page's events to its callback on the main thread; {@link #dispatchForResult} with sync
 * set waits there for the callback's answer.
 */
public class WebHandler {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object lock = new Object();
    private final Callback callback;
    private String result;

    public WebHandler(Callback callback) {
        this.callback = callback;
    }

    public static Callback getCallback(WebHandler handler) {
        return handler.callback;
    }

    public static Object getLock(WebHandler handler) {
        return handler.lock;
    }

    public static void setResult(WebHandler handler, String result) {
        handler.result = result;
    }

    public void dispatch(String event, String data, String extra) {
        mainHandler.post(new WebCallbackRunnable(this, event, data, extra));
    }

    public String dispatchForResult(String event, String data, String extra, boolean sync) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new WebSyncCallbackRunnable(this, false, event, data, extra).run();
            return result;
        }
        synchronized (lock) {
            mainHandler.post(new WebSyncCallbackRunnable(this, sync, event, data, extra));
            if (sync) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return result;
        }
    }

    public interface Callback {
        void dispatchEvent(String event, String data, String extra);

        String dispatchEventForResult(String event, String data, String extra, boolean sync);
    }
}
