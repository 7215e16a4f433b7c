/*
 * Handles the retry button of the jump error dialog. It closes the download progress dialog and
 * reports the task's error to its listener if one is set. It then asks Leto to retry the last
 * launch and dismisses the dialog.
 */
package app.launcher;

import android.view.View;

import app.dialog.ErrorDialog;

import com.vallavan.lib.leto.Leto;
import com.pelnefen.game.base.util.DialogUtil;

public final class DownloadRetryListener implements View.OnClickListener {

  public DownloadRetryListener(JumpErrorDialogTask task, ErrorDialog dialog) {
    this.task = task;
    this.dialog = dialog;
  }

  public final JumpErrorDialogTask task;
  public final ErrorDialog dialog;

  @Override public void onClick(View v) {
    DialogUtil.dismissDownloadProgressDialog();
    if (task.listener != null) {
      // The listener hears onError even when the user retries, and it hears it before the new
      // attempt is requested.
      task.listener.onError(task.error, task.gameId);
    }
    Leto.getInstance().retryLastLaunch();
    try {
      dialog.dismiss();
    } catch (Exception e) {
    }
  }
}
