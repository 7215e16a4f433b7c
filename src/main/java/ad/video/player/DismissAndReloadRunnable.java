/*
 * Final step of the hide chain that AdHideRunnable starts, run on the main thread once onAppHide
 * returns. It closes the current dialog, then builds a new loading dialog from the host module's
 * ad helper, bean and view provider and stores it in loadingDialog.
 */
package ad.video.player;

import android.content.Context;

import ad.video.dialog.VideoAdDialogBuilder;

import com.pelnefen.game.base.util.DialogUtil;

public final class DismissAndReloadRunnable implements Runnable {
    public final ScriptResultCallback parent;

    public DismissAndReloadRunnable(ScriptResultCallback callback) {
        this.parent = callback;
    }

    @Override
    public final void run() {
        DialogUtil.dismissDialog();
        AccountModuleR host = parent.host.host;
        Context context = host.getContext();
        AccountModuleR current = parent.host.host;
        host.loadingDialog = VideoAdDialogBuilder.createDialog(context, current.adHelper, current.adBean, current.adViewProvider);
    }
}
