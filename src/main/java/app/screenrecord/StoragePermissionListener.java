/*
 * Callback for the storage permission request, the first step toward recording. On grant it either
 * asks for the microphone, when audio recording is on and not yet allowed, or starts recording at
 * once. On denial it shows a toast and logs the event; nothing is started.
 */
package app.screenrecord;

import android.Manifest;
import android.app.Activity;

import app.account.guard.EventLogger;
import app.core.common.helper.ToastUtil2;

import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

import app.util2.permission.PermissionCallback;
import app.util2.permission.PermissionHelper;

public class StoragePermissionListener implements PermissionCallback {
  public final Activity activity;
  public final ScreenRecordManager manager;

  public StoragePermissionListener(ScreenRecordManager manager, Activity activity) {
    this.manager = manager;
    this.activity = activity;
  }

  @Override
  public void permissionGranted() {
    // The audio request wraps this listener so its manager and activity reach startRecording
    // whether or not the microphone is granted.
    if (DorvivoConfigSingleton.getDorvivoInstance().isVideoRecorderAudioEnabled()
        && !PermissionHelper.hasPermission(activity, Manifest.permission.RECORD_AUDIO)) {
      PermissionHelper.requestPermissions(activity,
          new AudioPermissionListener(this), new String[] {Manifest.permission.RECORD_AUDIO}, false, null, true);
    } else {
      ScreenRecordManager.startRecording(manager, activity);
    }
  }

  @Override
  public void permissionDenied() {
    ToastUtil2.showToast("缺少存储权限");
    EventLogger.logVideoRecord(activity, "权限拒绝-存储");
  }
}
