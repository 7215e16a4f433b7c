/*
 * Handles the button pressed in the hide-coin dialog. Any button first closes the menu. Only the
 * positive button hides the float, stores that it should not be shown, and reports a statistic.
 */
package app.coin.floatview;

import android.content.DialogInterface;

import com.vallavan.lib.leto.mgc.coin.CoinFloatView;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.pelnefen.game.base.statistic.StatisticEvent;

/**
 * Handles the answer of the hide coin dialog.
 */
public final class CoinFloatHideDialogListener implements DialogInterface.OnClickListener {

    public final CoinFloatHideClickListener hideClickListener;

    public CoinFloatHideDialogListener(CoinFloatHideClickListener hideClickListener) {
        this.hideClickListener = hideClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CoinFloatView.dismissMenu(hideClickListener.view);

        // -1 is DialogInterface.BUTTON_POSITIVE
        if (which == -1) {
            hideClickListener.view.hideFloat();
            // Storing false in the shared model keeps the choice beyond the current view being
            // hidden.
            MGCSharedModel.setShowCoinFloat(
                    CoinFloatView.getContainer(hideClickListener.view).getContext(), false);

            // The hide time is stored only when the view does not ask to skip it. The float is
            // still hidden and flagged either way.
            if (!CoinFloatView.isHideTimeSkipped(hideClickListener.view)) {
                MGCSharedModel.setCoinFloatHideTime(
                        CoinFloatView.getContainer(hideClickListener.view).getContext(),
                        System.currentTimeMillis());
            }

            // The event is passed as the enum's ordinal, so reordering the StatisticEvent
            // constants would change the value reported.
            CoinFloatView.reportEvent(hideClickListener.view,
                    StatisticEvent.LETO_COIN_GAMECENTER_TIMER_HIDDEN.ordinal());
        }
    }
}
