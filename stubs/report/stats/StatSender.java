/*
 * Stand-in for the stats-reporting SDK's sender (not served by any registry). It keeps the public
 * values set at init, merges them into each reported event and posts the event as one form-encoded
 * line to the server URL on a background thread. Called members only.
 */
package report.stats;

import android.app.Application;
import android.content.ContentValues;

import report.stats.callback.StatInitListener;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StatSender {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final ContentValues publicValues = new ContentValues();
    /** Table names that the format file declares, one per line as "name:col1,col2,...". */
    private static final Set<String> tables = new HashSet<>();
    private static String serverUrl;
    private static String publicTable;
    private static int productId;
    private static boolean enabled = true;
    private static boolean debugMode;
    private static boolean testEnvironment;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    public static void setTestEnvironment(boolean test) {
        testEnvironment = test;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void loadFormat(InputStream in) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    tables.add(line.substring(0, colon).trim());
                }
            }
        } catch (Exception e) {
            // an unreadable format leaves the table list empty: every table is then accepted
        }
    }

    public static void init(Application application, String table, ContentValues values, int product,
                            StatInitListener listener) {
        publicTable = table;
        productId = product;
        updateValues(values);
    }

    public static void updateValues(ContentValues values) {
        synchronized (publicValues) {
            publicValues.putAll(values);
        }
    }

    public static void reportEvent(String table, ContentValues values, boolean realtime) {
        report(table, values, realtime);
    }

    public static void report(String table, ContentValues values, boolean realtime) {
        if (!enabled || (!tables.isEmpty() && !tables.contains(table))) {
            return;
        }
        StringBuilder line = new StringBuilder();
        synchronized (publicValues) {
            append(line, publicValues);
        }
        append(line, values);
        reportRaw(table, line.toString(), realtime);
    }

    public static void reportRaw(String table, String data, boolean realtime) {
        if (!enabled || serverUrl == null) {
            return;
        }
        final String body = "table=" + table + "&product=" + productId + "&public=" + publicTable + "&test="
                + (testEnvironment ? 1 : 0) + "&data=" + encode(data);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                post(body);
            }
        });
    }

    private static void append(StringBuilder line, ContentValues values) {
        if (values == null) {
            return;
        }
        for (Map.Entry<String, Object> e : values.valueSet()) {
            if (line.length() > 0) {
                line.append('&');
            }
            line.append(e.getKey()).append('=').append(e.getValue() == null ? "" : encode(e.getValue().toString()));
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void post(String body) {
        HttpURLConnection conn = null;
        try {
            // the run's server (system property app.server) takes the reports in place of the SDK's host
            String server = System.getProperty("app.server");
            conn = (HttpURLConnection) new URL((server == null || server.isEmpty() ? serverUrl : server) + "/report").openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            conn.getResponseCode();
        } catch (Exception e) {
            if (debugMode) {
                e.printStackTrace();
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
