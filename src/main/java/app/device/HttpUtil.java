/*
 * Wraps OkHttp for the SDK's network calls. The synchronous posts build a fresh OkHttpClient per
 * call and block. getAsync and postAsync instead enqueue on the shared client from OkHttpProvider
 * and report through HttpCallback. Every request URL passes through route, and optional query
 * parameters are joined onto the URL by appendQueryParams. postJsonAsync and postOctetStreamAsync
 * build headers with buildHeaders from the exact body string they send.
 */
package app.device;

import android.text.TextUtils;
import android.util.Log;

import com.gm.commonlib.gpvm;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.gamesdk.CommonParams;
import app.log.LogHelper;

public class HttpUtil {

    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType OCTET_STREAM_TYPE = MediaType.parse("application/octet-stream");

    /**
     * Blocks the calling thread, so it must not run on the main thread. An empty url or a non-2xx
     * response raises RuntimeException, and network errors raise IOException. An absent or empty
     * body gives null; otherwise Gson maps the body onto clazz.
     */
    public static <T> T postSync(String url, Headers headers, Map<String, Object> params, String jsonStr, Class<T> clazz) throws IOException {
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("postSync Url can not be null.");
        }

        if (params != null) {
            url = appendQueryParams(params, url);
        }

        LogHelper.debug("gamesdk_HttpUtil","post: url=" + url + " json=" + jsonStr);

        OkHttpClient client = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();

        if (headers != null) {
            requestBuilder.headers(headers);
        }

        // Without a JSON body no method is set, so OkHttp sends a GET.
        if (!TextUtils.isEmpty(jsonStr)) {
            RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, jsonStr);
            requestBuilder.post(requestBody);
        }
        Request request = requestBuilder.url(route(url)).build();
        Response response = client.newCall(request).execute();

        if (!response.isSuccessful()) {
            throw new RuntimeException("Request post failed. Http code = " + response.code());
        }

        ResponseBody body = response.body();

        if (body != null) {
            // An OkHttp response body can be consumed only once, so the text is kept in a local
            // and used for both the log and Gson.
            String responseBody = body.string();

            LogHelper.debug("gamesdk_HttpUtil","postSync code:" + response.code() + "  url: " + url + " responseBody: " + responseBody);

            if (!TextUtils.isEmpty(responseBody)) {
                Gson gson = new Gson();
                return gson.fromJson(responseBody, clazz);
            }
        }

        return null;
    }


    /**
     * Builds {"common": ...} by string concatenation around the string form of the common
     * parameters.
     */
    public static String getCommonJson() {
        String commonParams = new CommonParams().buildParams().toString();
        String paramJsonStr = "{\"common\":" + commonParams + "}";
        return paramJsonStr;
    }


    /**
     * Unlike postSync, an empty url returns an empty string and the HTTP status is not checked.
     * The body text of any response comes back as is.
     */
    public static String postSyncForBody(String url, Map<String, Object> params, String jsonStr) throws IOException {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (params != null) {
            url = appendQueryParams(params, url);
        }
        LogHelper.debug("gamesdk_HttpUtil","post: url=" + url + " json=" + jsonStr);
        OkHttpClient client = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        if (!TextUtils.isEmpty(jsonStr)) {
            RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, jsonStr);
            requestBuilder.post(requestBody);
        }
        Request request = requestBuilder.url(route(url)).build();
        Response response = client.newCall(request).execute();
        if (response.body() != null) {
            return response.body().string();
        }
        return "";

    }


    /**
     * Appends "?" and then key=value pairs joined by "&" in the map's iteration order, writing
     * each value's string form without encoding. For example, {a=1, b=2} on "/p" gives
     * "/p?a=1&b=2". Null or empty params, or an empty url, leave the url unchanged.
     */
    private static String appendQueryParams(Map<String, Object> params, String url) {
        if (params != null && !params.isEmpty() && !TextUtils.isEmpty(url)) {

            StringBuilder sb = new StringBuilder();
            sb.append(url).append("?");
            Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> item = it.next();
                Object value = item.getValue();
                sb.append(item.getKey()).append("=").append(value);
                if (it.hasNext()) {
                    sb.append("&");
                }
            }
            return sb.toString();
        }
        return url;
    }

    /**
     * The access key is the game id joined to a fixed key by a colon, the timestamp is in whole
     * seconds, and the device id comes from DeviceInfo2. The signature is computed over json, so
     * callers pass the same string they send as the body.
     */
    public static Headers buildHeaders(String json) {
        Headers.Builder header = new Headers.Builder();

        // signature of the request body, computed in native code
        String md5Secret = gpvm.stringFromJNI(json,json.length());
        String accessKey = AppInfo2.getGameId() + ":" + "YOUR_ACCESS_KEY";

        header.add("X-Md5-Secret", md5Secret);
        header.add("X-Access-Key", accessKey);
        header.add("X-Ts", currentTimestampSeconds());
        header.add("X-Cf-Appid", AppInfo2.getGameId());
        header.add("X-Cf-Uid", Long.toString(AppInfo2.getUid()));

        header.add("X-Cf-Device-Id", DeviceInfo2.getAndroidId(AppInfo2.getContext()));
        header.add("X-Cf-Platform", "android");

        header.add("Content-Type", "application/json");

        return header.build();
    }


    /**
     * An empty url returns without calling the callback. Callbacks run on OkHttp's dispatcher
     * thread, not the caller's. A non-2xx status reaches onError with the status message, and a
     * missing body reaches onError with a RuntimeException.
     */
    public static void getAsync(String url, Map<String, Object> params, final HttpCallback callback) {
        if (TextUtils.isEmpty(url)) {

            return;
        }

        if (params != null) {
            url = appendQueryParams(params, url);
        }

        LogHelper.debug("gamesdk_HttpUtil","get: " + url);


        OkHttpClient httpClient = OkHttpProvider.getInstance().getDefaultClient();
        Request request = new Request.Builder()
                .url(route(url))
                .get()
                .header("Content-Type", "application/json")
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    if (callback != null) {
                        callback.onError(new IOException(response.message()));
                    }
                    return;
                }

                if (callback != null) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        String responseBody = body.string();
                        callback.onSuccess(responseBody);
                    } else {
                        callback.onError(new RuntimeException("ResponseBody was null."));
                    }
                }
            }
        });
    }

    /**
     * Sends jsonStr as an octet-stream body, together with the headers buildHeaders computes over
     * that same string.
     */
    public static boolean postOctetStreamAsync(String url, String jsonStr, HttpCallback callback) {
        RequestBody requestBody = RequestBody.create(OCTET_STREAM_TYPE, jsonStr);
        return postAsync(url,HttpUtil.buildHeaders(jsonStr), requestBody, callback);

    }
    
    /**
     * Returns false only for an empty url; true means the call was enqueued, not that it
     * succeeded. Headers passed in replace any the builder held.
     */
    public static boolean postAsync(String url, Headers headers, RequestBody requestBody, final HttpCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Request.Builder requestBuilder = new Request.Builder()
                .url(route(url))
                .post(requestBody);

        if (headers != null) {
            requestBuilder.headers(headers);
        }

        Request request = requestBuilder.build();
        OkHttpClient httpClient = OkHttpProvider.getInstance().getDefaultClient();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // A non-2xx response calls onError and is logged. A 2xx response with no body
                // calls neither callback method.
                if (!response.isSuccessful()) {
                    if (callback != null) {
                        callback.onError(new IOException(response.message()));
                    }
                    LogHelper.error("gamesdk_HttpUtil","failure " + response.message());
                    return;
                }

                if (callback != null) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        callback.onSuccess(body.string());
                    }
                }
            }
        });
        return true;
    }

    public static boolean postBodyAsync(String url, RequestBody body, HttpCallback callback) {
        return postAsync(url, null, body, callback);
    }

    /**
     * With the system property app.server set, the request goes to that server under the URL's own
     * path; without it the URL stands.
     */
    static String route(String url) {
        // For example, with the property set, a URL whose host is followed by "/v1/list?x=1"
        // becomes server + "/v1/list?x=1". A URL with no "://", or with no "/" after the host,
        // becomes server + "/".
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int start = url.indexOf("://");
        // The search starts after "://" so the scheme's slashes are skipped.
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        return server + (path < 0 ? "/" : url.substring(path));
    }

    /**
     * Milliseconds are divided by 1000 with truncation: 12345678 becomes "12345".
     */
    private static String currentTimestampSeconds() {
        long millis = System.currentTimeMillis();
        long secondTimestamps = millis/1000;
        return Long.toString(secondTimestamps);
    }

    /**
     * Builds one JSON object with the common parameters under "common" and each param entry at top
     * level, so a param named "common" replaces them. A JSONException is logged and skips the
     * remaining entries, and the object built so far is still sent.
     */
    public static boolean postJsonAsync(String url, Map<String,Object> param, HttpCallback callback) {



            JSONObject jsonObject=new JSONObject();
            try {


            jsonObject.put("common",new CommonParams().buildParams());
            for(Map.Entry<String,Object> entry: param.entrySet()){
                Log.i("gamesdk_HttpUtil", "key= " + entry.getKey() + " and value= " + entry.getValue());
                jsonObject.put(entry.getKey(), entry.getValue());
        }

    } catch (JSONException e) {
        Log.e("TAG","context",e);
    }
        String jsonStr = jsonObject.toString();

        RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, jsonStr);
        return postAsync(url, buildHeaders(jsonStr), requestBody, callback);

    }

    /**
     * Callers get onSuccess with the body text or onError with the failure; both run on OkHttp's
     * callback thread.
     */
    public interface HttpCallback {
        void onSuccess(String result);

        void onError(Throwable error);
    }


}
