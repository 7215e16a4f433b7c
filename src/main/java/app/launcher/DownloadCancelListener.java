/*
 * Handles the cancel button of the jump error dialog. It closes the download progress dialog and
 * reports the task's error and game id to the task's listener if there is one. It then dismisses
 * the dialog and ignores any exception from that.
 */
package app.launcher;

import android.view.View;

import app.dialog.ErrorDialog;

import com.pelnefen.game.base.util.DialogUtil;

public final class DownloadCancelListener implements View.OnClickListener {

  public final JumpErrorDialogTask task;
  public final ErrorDialog dialog;

  public void onClick(View v) {
    DialogUtil.dismissDownloadProgressDialog();
    if (task.listener != null) {
      task.listener.onError(task.error, task.gameId);
    }
    try {
      dialog.dismiss();
    } catch (Exception e) {
    }
  }

  public DownloadCancelListener(JumpErrorDialogTask task, ErrorDialog dialog) {
    this.task = task;
    this.dialog = dialog;
  }
}
