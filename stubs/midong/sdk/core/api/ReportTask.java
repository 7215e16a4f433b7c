// Stand-in for the Midong mission SDK (midong.sdk.core.api): ReportTask, a step report for a mission app. There
// is no Midong server here, so running it logs the report.
package midong.sdk.core.api;

import android.content.Context;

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
        LogUtil.debug("mdsdk", "report appId=" + appId + " code=" + code + " from=" + from + " package=" + packageName);
    }
}
