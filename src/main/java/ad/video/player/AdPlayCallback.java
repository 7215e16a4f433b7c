/*
 * Decides what closing the video dialog means. Only a close after adHelper reports finished counts
 * as a completed view and reaches the reward listener. Every early exit goes through stop, which
 * resets the module for a fresh load.
 */
package ad.video.player;

import ad.video.dialog.VideoAdDialogBuilder;

/**
 * The rewarded video dialog of the module. Closed after the video ended, the reward runs as for a
 * platform video; closed early, by the back key or on a playing error, the game hears that the
 * video did not end and comes back to the front.
 */
public final class AdPlayCallback implements VideoAdDialogBuilder.VideoAdListener {
    public final AccountModuleR host;

    public AdPlayCallback(AccountModuleR host) {
        this.host = host;
    }

    @Override
    public final void onClose() {
        // On the reward path only the dialog reference is dropped. adBean and the show flags are
        // left for the reward listener.
        if (host.adHelper != null && host.adHelper.finished) {
            host.loadingDialog = null;
            host.adListener.onDismissed();
        } else {
            stop();
        }
    }

    @Override
    public final void onSelect(String message) {
        stop();
    }

    @Override
    public final void onBack() {
        stop();
    }

    /**
     * Clears every show flag before the close event is posted, so a show from the game after the
     * event starts a new load instead of finding stale state.
     */
    private void stop() {
        if (host.loadingDialog != null && host.loadingDialog.isShowing()) {
            host.loadingDialog.dismiss();
        }
        host.loadingDialog = null;
        // With no adBean, dismissDialogAndShow does nothing until a new ad has loaded.
        host.adBean = null;
        host.dialogShown = false;
        AccountModuleR.setAdReady(host, false);
        AccountModuleR.setAdVisible(host, false);
        AccountModuleR.HANDLER.post(new AdCloseEventRunnable(this));
    }
}
