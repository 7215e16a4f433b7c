package com.kymjs.rxvolley.client;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for RxVolley's HttpParams (the library is not served): form fields and headers of a
 * request.
 */
public class HttpParams {
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    /**
     * This is the same map that getHeaderMap returns, and the RxVolley stub never sends it.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    /** The body sent: the form-encoded fields. */
    public String getBody() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /** The fields as a URL query, starting with '?' (for pages loaded with the params). */
    public StringBuilder getUrlParams() {
        return new StringBuilder("?").append(getBody());
    }

    public Map<String, String> getHeaderMap() {
        return headers;
    }
}
