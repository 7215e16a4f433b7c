/*
 * Receives download-complete and package-added broadcasts for AccountModule. A finished download
 * whose id matches apkDownloader's is looked up in DownloadManager. If that download succeeded,
 * the APK is handed to the installer when the file exists, and the download is reported. An
 * installed package that matches the ad's dappName, or any install while adActionType is 2, is
 * reported through apkDownloader.
 */
package ad.video.player;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.pelnefen.game.base.util.BaseAppUtil;

import java.io.File;

public final class AdDownloadReceiver extends BroadcastReceiver {
  public final AccountModule bannerModule;

  public AdDownloadReceiver(AccountModule module) {
    bannerModule = module;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
      // Downloads started by anything else have other ids and are ignored.
      long download_id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
      if (bannerModule.apkDownloader != null
          && bannerModule.apkDownloader.getDownloadId() == download_id) {
        DownloadManager downloadManager =
            (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(download_id);
        Cursor query2 = downloadManager.query(query);
        // No row for the id means the download record is gone, so the stored id is reset.
        if (query2 != null && query2.moveToFirst()) {
          int status = query2.getInt(query2.getColumnIndex(DownloadManager.COLUMN_STATUS));
          int reason = query2.getInt(query2.getColumnIndex(DownloadManager.COLUMN_REASON));
          if (status == DownloadManager.STATUS_SUCCESSFUL) {
            String localUri = query2.getString(query2.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            String localFileName = null;
            // Above API 23 the file path comes from the local URI column; older versions read the
            // local filename column.
            if (Build.VERSION.SDK_INT > 23) {
              if (localUri != null) {
                Uri uri = Uri.parse(localUri);
                localFileName = uri.getPath();
              }
            } else {
              localFileName = query2.getString(query2.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
            }
            File apkFullFileName = new File(localFileName);
            if (apkFullFileName.exists()) {
              BaseAppUtil.installApk(context, apkFullFileName);
            }
            // Reported after any successful download, even when the file is not found.
            if (bannerModule.apkDownloader != null) bannerModule.apkDownloader.reportDownloaded();
          }
        } else {
          if (bannerModule.apkDownloader != null) bannerModule.apkDownloader.resetDownloadId();
        }
      }
    } else {
      if ("android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED".equals(intent.getAction())) {
        long[] ids = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
      } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
        if (bannerModule.mgcAdBean != null) {
          // Strips the 8-character "package:" prefix, e.g. "package:com.example.app" becomes
          // "com.example.app".
          String packName = intent.getDataString().substring(8);
          if (packName.equalsIgnoreCase(bannerModule.mgcAdBean.dappName)
              || bannerModule.mgcAdBean.adActionType == 2) {
            if (bannerModule.apkDownloader != null) bannerModule.apkDownloader.reportInstalled();
          }
        }
      }
    }
  }
}
