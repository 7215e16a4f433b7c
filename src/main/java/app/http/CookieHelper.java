/*
 * In-memory cookie store keyed by host, filled from Set-Cookie response headers and replayed as a
 * Cookie request header to the same host. Only each cookie's name and value are kept, and they
 * last as long as this helper does.
 */
package app.http;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the cookies that servers set, per host, for the run, and sends them back to that host.
 */
public class CookieHelper {
    /**
     * The outer map is concurrent. Each inner map is a plain LinkedHashMap, guarded by
     * synchronizing on itself.
     */
    private final Map<String, Map<String, String>> cookies = new ConcurrentHashMap<>();

    public static CookieHelper create() {
        return new CookieHelper();
    }

    /** Only http and https URLs take part in cookies. */
    public boolean isBlocked(URL url) {
        String p = url.getProtocol();
        // A "file" URL gives true, while "HTTPS" gives false because the check ignores case.
        return !"http".equalsIgnoreCase(p) && !"https".equalsIgnoreCase(p);
    }

    public void setCookie(HttpURLConnection conn) {
        // Matches on the exact host, so cookies saved for "a.example.com" are not sent to
        // "example.com".
        Map<String, String> jar = cookies.get(conn.getURL().getHost());
        if (jar == null || jar.isEmpty()) return;
        StringBuilder sb = new StringBuilder();
        synchronized (jar) {
            for (Map.Entry<String, String> e : jar.entrySet()) {
                // Produces "a=1; b=2" in the order the names were first stored.
                if (sb.length() > 0) sb.append("; ");
                sb.append(e.getKey()).append('=').append(e.getValue());
            }
        }
        conn.setRequestProperty("Cookie", sb.toString());
    }

    public void saveCookie(HttpURLConnection conn) {
        // No Set-Cookie header leaves the store unchanged, and no empty map is created for the
        // host.
        List<String> set = conn.getHeaderFields().get("Set-Cookie");
        if (set == null) return;
        Map<String, String> jar = cookies.get(conn.getURL().getHost());
        if (jar == null) {
            jar = new LinkedHashMap<>();
            cookies.put(conn.getURL().getHost(), jar);
        }
        synchronized (jar) {
            for (String header : set) {
                // From "sid=abc; Path=/; HttpOnly" only "sid=abc" is kept, and attributes such as
                // Path and Expires are dropped.
                String pair = header.split(";", 2)[0];
                int eq = pair.indexOf('=');
                // eq > 0 skips parts with no name, such as "=x", and parts with no "=". A repeated
                // name overwrites the earlier value.
                if (eq > 0) jar.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
    }
}
