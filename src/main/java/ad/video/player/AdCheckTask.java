/*
 * Runnable that brings an AccountModuleR's video ad in line with its dialog each time it runs. It
 * reads the owner's config, its videoAd and its dialogShown flag. It changes the ready, loading
 * and visible flags only through the owner's static accessors.
 */
package ad.video.player;

import com.pelnefen.game.base.util.DialogUtil;

public final class AdCheckTask implements Runnable {
    public final AccountModuleR owner;

    public AdCheckTask(AccountModuleR owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // This branch runs when ads are on but there is no usable ad object, either none yet or a
        // failed one.
        if (this.owner.config.isAdEnabled() && (this.owner.videoAd == null || this.owner.videoAd.isFailed())) {
            // Setting the visible flag right after showing keeps later runs from showing again
            // while dialogShown stays true.
            if (this.owner.dialogShown && AccountModuleR.isAdReady(this.owner) && !AccountModuleR.isAdVisible(this.owner)) {
                AccountModuleR.dismissDialogAndShow(this.owner);
                AccountModuleR.setAdVisible(this.owner, true);
            }
        } else if (this.owner.config.isAdEnabled() && this.owner.videoAd != null && !this.owner.videoAd.isFailed()) {
            // A loaded ad ready to play: the dialog is dismissed, and the ad is shown only if a
            // dialog was up and nothing is visible yet.
            if (AccountModuleR.isAdReady(this.owner)) {
                DialogUtil.dismissDialog();
                if (this.owner.dialogShown && !AccountModuleR.isAdVisible(this.owner)) {
                    this.owner.videoAd.show();
                    AccountModuleR.setAdVisible(this.owner, true);
                }
            }
        } else {
            // Ads are disabled, so every flag is cleared and a later enabled run starts from a
            // hidden, unloaded state.
            DialogUtil.dismissDialog();
            this.owner.dialogShown = false;
            AccountModuleR.setAdReady(this.owner, false);
            AccountModuleR.setAdLoading(this.owner, false);
            AccountModuleR.setAdVisible(this.owner, false);
        }
    }
}
