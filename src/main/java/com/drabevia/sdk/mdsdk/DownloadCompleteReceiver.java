/*
 * Handles DownloadManager completion broadcasts, acting only on download ids found in
 * MissionManager's file-name map. On success it sends a DOWNLOAD_SUCCESS report with the stored
 * "from" and package name, marks the download finished, notifies the registered DownloadListener,
 * and starts installing the file from the public Downloads directory. Any other status only marks
 * the download finished, with no report and no listener call.
 */
package com.drabevia.sdk.mdsdk;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import midong.sdk.core.api.DownloadListener;
import midong.sdk.core.api.MissionManager;
import midong.sdk.core.api.ReportCode;
import midong.sdk.core.api.ReportTask;
import midong.sdk.core.api.TaskExecutor;
import midong.sdk.core.api.util.AppUtils;
import midong.sdk.core.api.util.LogUtil;

import java.io.File;
import java.util.Map;

public class DownloadCompleteReceiver extends BroadcastReceiver {

    /**
     * Set lazily in onReceive just before queryStatus runs; queryStatus dereferences it without a
     * null check, so it must be set first.
     */
    public DownloadManager downloadManager;


    /**
     * Returns the DownloadManager status for the id, or -1 when the query finds no row; the cursor
     * is closed on every path, including when getInt throws.
     */
    private int queryStatus(long downloadId) {

        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);

        Cursor c = null;

        try {

            c = downloadManager.query(query);

            if (c != null && c.moveToFirst()) {

                return c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));

            } else {

                return -1;

            }

        } finally {

            if (c != null) {

                c.close();

            }

        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // get complete download id
        long completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

        LogUtil.debug("mdsdk","DownloadReceiver completeDownloadId:"+completeDownloadId);

        // 判断是否在maps内
        Map<Long, String> ids = MissionManager.getInstance(context).getDownloadFileNames();

        // The value is the downloaded file name and also acts as the gate: ids this map does not
        // hold, including -1 when the extra is missing, are ignored.
        String appId = ids.get(completeDownloadId);

        if (appId != null) {

            if (downloadManager == null) {
                downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
            }

            String webAppId = (String) MissionManager.getInstance(context).getDownloadAppIds().get(completeDownloadId);
            // A missing web app id becomes "", which still lets the report go out with an empty id
            // but skips finishDownload and the listener below.
            if (webAppId == null) {
                webAppId = "";
            }

            DownloadListener listener = MissionManager.getInstance(context).getDownloadListener();

            // Only STATUS_SUCCESSFUL takes this branch; failed or pending downloads and a missing
            // row (-1) all go to the else branch.
            if (queryStatus(completeDownloadId) == DownloadManager.STATUS_SUCCESSFUL) {

                String from = "";
                String packageName = "";

                Map<Long, Map<String, String>> mds = MissionManager.getInstance(context).getDownloadExtras();
                // packageName,from
                if (mds.get(completeDownloadId) != null) {
                    Map<String, String> extras = mds.get(completeDownloadId);
                    from = extras.get("from");
                    packageName = extras.get("packageName");
                }

                // Null or empty extras fall back to MissionManager.DEFAULT_FROM and
                // DEFAULT_PACKAGE_NAME, so the report always carries both fields.
                ReportTask out = new ReportTask(context, ""+webAppId, ReportCode.DOWNLOAD_SUCCESS, TextUtils.isEmpty(from)?MissionManager.DEFAULT_FROM:from, TextUtils.isEmpty(packageName)?MissionManager.DEFAULT_PACKAGE_NAME:packageName);
                TaskExecutor.execute(out);
                LogUtil.debug("mdsdk","submit code 下载成功" + ReportCode.DOWNLOAD_SUCCESS);
                // 通知完成进度
                if (!TextUtils.isEmpty(webAppId)) {

                    MissionManager.getInstance(context).finishDownload(webAppId);

                    if (listener != null) {

                        listener.onDownloadSuccess(webAppId);

                    }

                }

                String filename = ids.get(completeDownloadId);

                if (filename != null) {

                    // For a stored name "game.apk" the path becomes the public Downloads directory
                    // plus "/game.apk"; installApk reads the file from that path.
                    String pathname = new StringBuilder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()).append(File.separator).append(filename).toString();

                    Toast.makeText(context, "下载成功，开始安装", Toast.LENGTH_SHORT).show();

                    AppUtils.installApk(context, pathname);

                }

            } else {

                // A failed download only clears the mission's download state.
                if (!TextUtils.isEmpty(webAppId)) {

                    MissionManager.getInstance(context).finishDownload(webAppId);

                }

            }

        }
    }


}
