/*
 * post() and Builder.doTask() add the request to the shared queue and call onPreStart on the
 * caller's thread. The HTTP exchange runs on a pooled thread, and the result is handed back on the
 * main looper. A cancelled request gets no callbacks there.
 */
package com.kymjs.rxvolley;

import android.os.Handler;
import android.os.Looper;

import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for RxVolley (not served on Maven Central): the Builder and post() that the code calls,
 * doing the real request over HttpURLConnection on a worker thread. The system property
 * "app.server" (read in route() only) sends every request to the stand-in server with its own path.
 */
public class RxVolley {

    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final RequestQueue QUEUE = new RequestQueue();

    public static void post(String url, HttpParams params, HttpCallback callback) {
        new Builder().url(url).params(params).httpMethod(Method.POST).callback(callback).doTask();
    }

    public static RequestQueue getRequestQueue() {
        return QUEUE;
    }

    static String route(String url) {
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty()) return url;
        int start = url.indexOf("://");
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        return server + (path < 0 ? "/" : url.substring(path));
    }

    /** Pending requests by tag; cancelAll drops their callbacks. */
    public static class RequestQueue {
        private final List<Builder> pending = new ArrayList<>();
        private final Cache cache = new Cache();

        public synchronized void cancelAll(Object tag) {
            for (Iterator<Builder> it = pending.iterator(); it.hasNext(); ) {
                Builder b = it.next();
                if (b.tag == tag) {
                    b.cancelled = true;
                    it.remove();
                }
            }
        }

        public Cache getCache() {
            return cache;
        }

        synchronized void add(Builder b) {
            pending.add(b);
        }

        synchronized void remove(Builder b) {
            pending.remove(b);
        }
    }

    /** Nothing is cached by this stand-in. */
    public static class Cache {
        public void clear() {
        }
    }

    public static class Builder {
        private String url;
        private HttpParams params;
        private int method = Method.GET;
        private HttpCallback callback;
        private Object tag;
        private volatile boolean cancelled;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(HttpParams params) {
            this.params = params;
            return this;
        }

        public Builder httpMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder callback(HttpCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder shouldCache(boolean shouldCache) {
            return this;
        }

        public void doTask() {
            QUEUE.add(this);
            if (callback != null) callback.onPreStart();
            POOL.execute(new Runnable() {
                @Override
                public void run() {
                    int code = -1;
                    String body;
                    try {
                        HttpURLConnection conn = (HttpURLConnection) new URL(route(url)).openConnection();
                        conn.setConnectTimeout(4000);
                        conn.setReadTimeout(8000);
                        if (method == Method.POST) {
                            conn.setRequestMethod("POST");
                            conn.setDoOutput(true);
                            // The headers in params are never set on the connection here, unlike
                            // RxVolley, which sends them with the request.
                            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                            OutputStream out = conn.getOutputStream();
                            out.write((params == null ? "" : params.getBody()).getBytes("UTF-8"));
                            out.close();
                        }
                        code = conn.getResponseCode();
                        InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                        ByteArrayOutputStream buf = new ByteArrayOutputStream();
                        byte[] b = new byte[4096];
                        for (int n; in != null && (n = in.read(b)) != -1; ) buf.write(b, 0, n);
                        body = buf.toString("UTF-8");
                        conn.disconnect();
                    } catch (Exception e) {
                        body = e.toString();
                    }
                    final int status = code;
                    final String text = body;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            QUEUE.remove(Builder.this);
                            if (cancelled || callback == null) return;
                            if (status >= 200 && status < 300) callback.onSuccess(text);
                            else callback.onFailure(status, text);
                            callback.onFinish();
                        }
                    });
                }
            });
        }
    }
}
