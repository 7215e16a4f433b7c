/*
 * Handles the answer to the microphone request made after storage was granted. Recording starts
 * either way, through the storage listener's manager and activity, and a denial is logged first.
 */
package app.screenrecord;

import app.account.guard.EventLogger;
import app.util2.permission.PermissionCallback;

public class AudioPermissionListener implements PermissionCallback {
  private final StoragePermissionListener storageListener;

  public AudioPermissionListener(StoragePermissionListener storageListener) {
    this.storageListener = storageListener;
  }

  @Override
  public void permissionDenied() {
    EventLogger.logVideoRecord(storageListener.activity, "权限拒绝-音频");
    ScreenRecordManager.startRecording(storageListener.manager, storageListener.activity);
  }

  @Override
  public void permissionGranted() {
    ScreenRecordManager.startRecording(storageListener.manager, storageListener.activity);
  }
}
