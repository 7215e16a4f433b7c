/*
 * Builds and shows an ErrorDialog for a failed game jump, picking the message text from the
 * JumpError. The primary button gets a DownloadRetryListener and the secondary button a
 * DownloadCancelListener. Both read this task's error, listener and gameId back through its public
 * fields when clicked, so those fields must stay as they are while the dialog is open.
 */
package app.launcher;

import android.content.Context;

import app.dialog.ErrorDialog;

import com.vallavan.lib.leto.Leto;
import com.pelnefen.game.base.listener.IDownloadListener;
import com.pelnefen.game.base.listener.JumpError;
import com.pelnefen.game.base.util.MResource;

public final class JumpErrorDialogTask implements Runnable {

  public final Context context;
  public final JumpError error;
  public final IDownloadListener listener;
  public final String gameId;

  public void run() {
    ErrorDialog errorDialog = new ErrorDialog(context);
    // NOT_CONNECT, NOT_EXIST, BAD_ZIP and TIMEOUT each have their own string. Every other
    // JumpError, such as COMMON, gets the common error text.
    switch (this.error) {
      case NOT_CONNECT:
        errorDialog.setMessage(this.context.getString(
            MResource.getIdByName(this.context, "R.string.leto_error_jump_connect_network_error")));
        break;
      case NOT_EXIST:
        errorDialog.setMessage(this.context.getString(MResource
            .getIdByName(this.context, "R.string.leto_error_jump_game_not_exist")));
        break;
      case BAD_ZIP:
        errorDialog.setMessage(this.context.getString(MResource
            .getIdByName(this.context, "R.string.leto_error_zip_damaged")));
        break;
      case TIMEOUT:
        errorDialog.setMessage(this.context.getString(MResource
            .getIdByName(this.context, "R.string.leto_error_jump_timeout")));
        break;
      default:
        errorDialog.setMessage(this.context.getString(MResource
            .getIdByName(this.context, "R.string.leto_error_jump_common_error")));
        break;
    }
    // Listeners are attached before the dialog is shown, so a click can never reach a dialog
    // without handlers.
    errorDialog.setSecondaryListener(new DownloadCancelListener(this, errorDialog));
    errorDialog.setPrimaryListener(new DownloadRetryListener(this, errorDialog));

    // The cancel label is set only when the last launch was not the root app; otherwise no
    // secondary text is set here.
    if (!Leto.getInstance().lastLaunchIsRootApp()) {
      errorDialog.setSecondaryText(context.getString(MResource
          .getIdByName(this.context, "R.string.cancel")));
    }
    // Exceptions from show are swallowed. A failed show leaves no dialog, and neither listener
    // ever runs.
    try {
      errorDialog.show();
    } catch (Exception e) {
    }
  }

  public JumpErrorDialogTask(Context context, JumpError error, IDownloadListener listener, String gameId) {
    this.context = context;
    this.error = error;
    this.listener = listener;
    this.gameId = gameId;
  }
}
