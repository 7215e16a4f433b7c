/*
 * Fetches a URL with HTTP GET and returns the body as a string. Failed attempts are retried
 * recursively, with the attempt count lowered by one each time. The result is null when every
 * attempt fails.
 */
package app.cloudconfig;

import app.log.LogHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetUtil {

    /**
     * LEFT_TIMES is the number of attempts left. A null url, or a non-positive timeout or count,
     * returns null at once. Example: LEFT_TIMES 3 with timeoutSec 5 makes at most three requests,
     * each allowed 5 s to connect and 5 s per read.
     */
    public static String httpGet(String url, int timeoutSec, int LEFT_TIMES) {
        if (url != null && timeoutSec > 0 && LEFT_TIMES > 0) {
            HttpURLConnection conn = null;
            BufferedReader br = null;
            String result = null;

            try {
                conn = (HttpURLConnection) (new URL(url)).openConnection();
                // setConnectTimeout takes milliseconds, so timeoutSec is converted to milliseconds
                // and used for both the connect and read timeouts.
                conn.setConnectTimeout(timeoutSec * 1000);
                conn.setReadTimeout(timeoutSec * 1000);
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Charset", "utf8");
                conn.setUseCaches(false);
                conn.setDoInput(true);
                conn.setDoOutput(false);
                conn.connect();
                int resCode = conn.getResponseCode();
                LogHelper.info("NetUtil", "resCode : " + resCode);
                // Any status outside 200 to 207 leaves result null, which leads to another
                // attempt.
                if (resCode >= 200 && resCode <= 207) {
                    final StringBuilder s = new StringBuilder();
                    char[] cbuf = new char[1024];
                    // InputStreamReader without a charset decodes with the platform default.
                    br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    int length;
                    // read returns -1 only at end of stream, and zero-length reads are skipped. An
                    // empty body still leaves result null and is retried.
                    while ((length = br.read(cbuf)) >= 0) {
                        if (length > 0) {
                            s.append(cbuf, 0, length);
                        }
                    }
                    if (s.length() > 0) {
                        result = s.toString();
                    }
                }
            } catch (Exception e) {
                // Any exception, including a timeout, is only logged, and the attempt counts as
                // failed.
                LogHelper.error("NetUtil", e.getMessage());
            } finally {
                if (conn != null) {
                    try {
                        conn.disconnect();
                    } catch (Exception ignored) {

                    }
                }

                if (br != null) {
                    try {
                        br.close();
                    } catch (Exception ignored) {

                    }
                }
            }

            // retry with one attempt less until a body is received or attempts run out
            if (result == null) {
                // Recursion depth is bounded by the starting LEFT_TIMES, since the count drops by
                // one per call and zero returns null.
                result = httpGet(url, timeoutSec, LEFT_TIMES - 1);
            }
            return result;
        }

        return null;
    }
}
