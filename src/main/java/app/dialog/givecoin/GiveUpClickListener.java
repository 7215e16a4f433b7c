/*
 * Click handler for the give-up action of a GameCoinDialog.
 */
package app.dialog.givecoin;

import com.vallavan.lib.leto.mgc.dialog.GameCoinDialog;
import com.vallavan.lib.leto.mgc.util.MGCDialogUtil;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.widget.ClickGuard;

public final class GiveUpClickListener extends ClickGuard.GuardedOnClickListener {
    public final GameCoinDialog dialog;

    public GiveUpClickListener(GameCoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onClicked() {
        // Outside high-coin mode, the click just starts the add-coin request. In high-coin mode,
        // the give-up coin dialog is shown with this dialog's amount, times and done listener, and
        // this dialog then exits without its callback.
        if (!dialog._highCoin) {
            LetoTrace.d("preAddCoin", "click _auxButton ......");
            dialog.preAddCoin();
        } else {
            // Cleared before the next dialog is shown and this one exits.
            dialog._shouldResumeContainer = false;
            MGCDialogUtil.showGiveUpCoinDialog(dialog._letoContainer.getLetoContext(), dialog._addCoin, dialog._todayTime,
                    dialog._gameTime, dialog._doneListener);
            dialog.exitWithoutCallback();
        }
        return true;
    }
}
