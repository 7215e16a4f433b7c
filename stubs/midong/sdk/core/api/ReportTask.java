// Stand-in for the Midong mission SDK (midong.sdk.core.api): ReportTask, a step report for a mission app. The
// Midong server can't be had: running it logs the report and, when the system property app.server names the
// run's stand-in server, posts it there (path midong/report).
package midong.sdk.core.api;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import midong.sdk.core.api.util.LogUtil;

public class ReportTask implements Runnable {
    private final String appId;
    private final int code;
    private final String from;
    private final String packageName;

    public ReportTask(Context context, String appId, int code, String from, String packageName) {
        this.appId = appId;
        this.code = code;
        this.from = from;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        String server = System.getProperty("app.server");
        try {
            String report = "appId=" + URLEncoder.encode(appId, "UTF-8") + "&code=" + code
                    + "&from=" + URLEncoder.encode(from, "UTF-8") + "&packageName=" + URLEncoder.encode(packageName, "UTF-8");
            LogUtil.debug("mdsdk", "report " + report);
            if (server == null || server.isEmpty()) {
                return;
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(server + "/midong/report").openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(report.getBytes("UTF-8"));
            }
            LogUtil.debug("mdsdk", "report answered " + conn.getResponseCode());
            conn.disconnect();
        } catch (IOException e) {
            LogUtil.debug("mdsdk", "report failed: " + e);
        }
    }
}
