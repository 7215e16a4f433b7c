/*
 * Drives an ad's app-install flow from system broadcasts, using state held by the owner. When the
 * download whose id matches the helper's downloadId2 finishes successfully, it finds the local
 * file, starts installation and reports the download. A PACKAGE_ADDED broadcast reports the
 * install when the added package matches the ad bean's dappName, or whenever adActionType is 2.
 * The owner's adHelper and adBean are read again at each step, so either may be null or replaced
 * between broadcasts.
 */
package ad.video.player;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.util.BaseAppUtil;

import java.io.File;

public final class AdDownloadReceiver2 extends BroadcastReceiver {
    public final AccountModuleR owner;
    public AdDownloadReceiver2(AccountModuleR requestParams) {
        this.owner = requestParams;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LetoTrace.d("AdDownloadReceiver", "recv: " + intent.getAction());
        if (intent.getAction().equals("android.intent.action.DOWNLOAD_COMPLETE")) {
            // The -1 default means an intent without the extra matches only a helper whose
            // downloadId2 is -1.
            long id = intent.getLongExtra("extra_download_id", -1L);
            // Only the download this helper tracks is handled; completion broadcasts for other
            // downloads are ignored.
            if (this.owner.adHelper != null && this.owner.adHelper.downloadId2 == id) {
                DownloadManager dMgr = (DownloadManager) context.getSystemService("download");
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(new long[]{id});
                Cursor cursor = dMgr.query(query);
                // If the query returns no row for the id, downloadId2 is reset to 0 so later
                // broadcasts for that id are ignored.
                if (cursor != null && cursor.moveToFirst()) {
                    int downloadStatus = cursor.getInt(cursor.getColumnIndex("status"));
                    int errorCode = cursor.getInt(cursor.getColumnIndex("reason"));
                    // 8 is DownloadManager.STATUS_SUCCESSFUL; any other status ends handling
                    // without a report.
                    if (downloadStatus == 8) {
                        String fileUri = cursor.getString(cursor.getColumnIndex("local_uri"));
                        String filePath = null;
                        // On API 24 and above the path comes from the local_uri column; older
                        // releases read local_filename directly.
                        if (Build.VERSION.SDK_INT > 23) {
                            if (fileUri != null) {
                                filePath = Uri.parse(fileUri).getPath();
                            }
                        } else {
                            filePath = cursor.getString(cursor.getColumnIndex("local_filename"));
                        }

                        File down = new File(filePath);
                        if (down.exists()) {
                            BaseAppUtil.installApk(context, down);
                        }
                        // The download is reported even when the file no longer exists and no
                        // install was started.
                        if (this.owner.adHelper != null) {
                            this.owner.adHelper.reportDownloaded();
                        }
                    }
                } else if (this.owner.adHelper != null) {
                    this.owner.adHelper.downloadId2 = 0L;
                }

            }
        } else if ("android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED".equals(intent.getAction())) {
            long[] ids = intent.getLongArrayExtra("extra_click_download_ids");
        } else if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED") && this.owner.adBean != null && (intent.getDataString().substring(8).equalsIgnoreCase(this.owner.adBean.dappName) || this.owner.adBean.adActionType == 2)) {
            // Reached when the data string, minus its 8-character "package:" prefix, equals
            // dappName ignoring case, or when adActionType is 2 whatever the package.
            if (this.owner.adHelper != null) {
                this.owner.adHelper.reportInstalled();
            }
        }
    }
}
