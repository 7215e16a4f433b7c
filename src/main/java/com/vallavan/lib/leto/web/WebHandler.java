package com.vallavan.lib.leto.web;

/**
 * Holds a web page's event callback, the lock and the answer that the {@code app.web.tasks}
 * runnables use; nothing creates it.
 */
public class WebHandler {
    private final Object lock = new Object();
    private Callback callback;
    private String result;

    public static Callback getCallback(WebHandler handler) {
        return handler.callback;
    }

    public static Object getLock(WebHandler handler) {
        return handler.lock;
    }

    public static void setResult(WebHandler handler, String result) {
        handler.result = result;
    }

    public interface Callback {
        void dispatchEvent(String event, String data, String extra);

        String dispatchEventForResult(String event, String data, String extra, boolean sync);
    }
}
