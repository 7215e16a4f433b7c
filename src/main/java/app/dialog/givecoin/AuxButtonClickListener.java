/*
 * Click handler for the auxiliary button of a GameCoinDialog; it picks one of three actions from
 * the dialog's state.
 */
package app.dialog.givecoin;

import android.view.View;

import com.vallavan.lib.leto.mgc.dialog.GameCoinDialog;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.widget.ClickGuard;

public final class AuxButtonClickListener extends ClickGuard.GuardedOnClickListener {
    public final GameCoinDialog dialog;

    public AuxButtonClickListener(GameCoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onClicked() {
        // While the button is visible, a click plays the video. Otherwise a dialog in high-coin
        // mode, or one that has already added coins, just exits, and any other dialog starts the
        // add-coin request.
        if (dialog._auxButton.getVisibility() == View.VISIBLE) {
            dialog.showVideo();
        } else {
            if (dialog._highCoin || dialog._coinAdded) {
                dialog.exit();
            } else {
                LetoTrace.d("preAddCoin", "click add coin btn");
                dialog.preAddCoin();
            }
        }
        return true;
    }
}
