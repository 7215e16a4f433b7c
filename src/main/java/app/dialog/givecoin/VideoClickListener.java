/*
 * Handles the GiveUpCoinDialog's video button, which has two roles.
 */
package app.dialog.givecoin;

import com.vallavan.lib.leto.widget.ClickGuard;

public final class VideoClickListener extends ClickGuard.GuardedOnClickListener {
    public final GiveUpCoinDialog owner;

    public VideoClickListener(GiveUpCoinDialog giveUpCoinDialog) {
        this.owner = giveUpCoinDialog;
    }

    @Override
    public final boolean onClicked() {
        // After coins are credited, the button reads as confirm and closes the dialog. Before
        // that, each click starts the rewarded video again.
        if (GiveUpCoinDialog.isCoinGot(this.owner)) {
            GiveUpCoinDialog.closeDialog(this.owner);
        } else {
            GiveUpCoinDialog.loadRewardedVideo(this.owner);
        }

        return true;
    }
}
