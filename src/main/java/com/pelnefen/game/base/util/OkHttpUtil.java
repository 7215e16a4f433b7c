/*
 * Sends the SDK's HTTP calls through one shared OkHttpClient, whose interceptor passes every
 * request through route() before it goes out. Calls are always asynchronous: enqueue starts them
 * and returns the Call so a caller can cancel it, and downLoadFile and postFile are thin forms of
 * it. postFile builds a multipart body from JSON form fields, headers and a file, and wraps it so
 * upload progress reaches a listener.
 */
package com.pelnefen.game.base.util;

import android.net.Uri;

import app.http.upload.ProgressRequestBody;

import com.pelnefen.game.base.listener.IProgressListener;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The SDK's okhttp transport. The system property "app.server" (read in route() only) sends every
 * request to that server with its own path; without it the request's host stands.
 */
public final class OkHttpUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(chain -> chain.proceed(route(chain.request())))
            .build();

    private OkHttpUtil() {
    }

    /**
     * The property is read on every request, so setting or clearing it takes effect from the next
     * call.
     */
    static Request route(Request request) {
        String server = System.getProperty("app.server");
        // An empty or unparsable property leaves the request unchanged, because HttpUrl.parse
        // returns null for text that isn't an http or https url.
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (target == null) {
            return request;
        }
        // Only the scheme, host and port come from the property; the request keeps its own path
        // and query, and any path in the property is ignored.
        HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return request.newBuilder().url(url).build();
    }

    public static Call enqueue(Request request, Callback callback) {
        Call call = CLIENT.newCall(request);
        call.enqueue(callback);
        return call;
    }

    public static Call downLoadFile(Request request, Callback callback) {
        return enqueue(request, callback);
    }

    public static String appendUrlParam(String url, String key, String value) {
        // Uri.Builder encodes the key and value and adds the pair after any existing parameters,
        // even one with the same key.
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }

    /** A JSON object's members as strings (empty for null). */
    public static Map<String, String> parseJsonToMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optString turns numbers and booleans into text, so every value can become a form
                // field or a header.
                map.put(key, json.optString(key));
            }
        }
        return map;
    }

    /**
     * Uploads a file as the multipart field name, with the form fields and headers given; the
     * listener hears percent, bytes sent and total while the body goes out.
     */
    public static Call postFile(String url, String name, JSONObject header, JSONObject formData,
                                final IProgressListener listener, Callback callback, File file) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> field : parseJsonToMap(formData).entrySet()) {
            body.addFormDataPart(field.getKey(), field.getValue());
        }
        // The file part comes after the form fields; the file is streamed from disk when the body
        // is written, not read here.
        body.addFormDataPart(name, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        final RequestBody multipart = body.build();
        RequestBody counted = new ProgressRequestBody(multipart, listener);
        // Headers.of throws on a header name or value with characters HTTP doesn't allow, so bad
        // header JSON fails here before anything is sent.
        Request request = new Request.Builder().url(url).headers(Headers.of(parseJsonToMap(header))).post(counted).build();
        return enqueue(request, callback);
    }
}
