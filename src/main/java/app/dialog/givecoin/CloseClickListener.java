/*
 * Closes a GiveUpCoinDialog when its close button is pressed.
 */
package app.dialog.givecoin;

import com.vallavan.lib.leto.widget.ClickGuard;

public final class CloseClickListener extends ClickGuard.GuardedOnClickListener {
    public final GiveUpCoinDialog owner;

    public CloseClickListener(GiveUpCoinDialog giveUpCoinDialog) {
        this.owner = giveUpCoinDialog;
    }

    @Override
    public final boolean onClicked() {
        // Zeroing the coin first means the listener notified on close is passed 0.
        GiveUpCoinDialog.setCoin(this.owner, 0);
        GiveUpCoinDialog.closeDialog(this.owner);
        return true;
    }
}
