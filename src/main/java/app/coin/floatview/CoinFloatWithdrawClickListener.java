/*
 * Guarded click handler for the withdraw entry. It closes the menu, then picks a destination by
 * channel. For the YKGAMEBOX channel it either hands off to a third-party withdraw implementation
 * from Leto or opens the built-in withdraw page. Every other channel opens the me page for the
 * current game. A statistic event is reported whichever branch runs.
 */
package app.coin.floatview;

import android.app.Activity;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.mgc.AppChannel;
import com.vallavan.lib.leto.mgc.MeActivity;
import com.vallavan.lib.leto.mgc.WithdrawActivity;
import com.vallavan.lib.leto.mgc.coin.CoinFloatView;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.thirdparty.IWithdraw;
import com.vallavan.lib.leto.mgc.thirdparty.WithdrawRequest;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.pelnefen.game.base.statistic.StatisticEvent;
import com.pelnefen.game.base.util.BaseAppUtil;

/**
 * Opens the withdraw page or the "me" page depending on the channel.
 */
public final class CoinFloatWithdrawClickListener extends ClickGuard.GuardedOnClickListener {

    public final Activity activity;

    public final CoinFloatView view;

    public CoinFloatWithdrawClickListener(CoinFloatView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public boolean onClicked() {
        CoinFloatView.dismissMenu(view);

        // Calling equalsIgnoreCase on the enum value means a null channel ID compares as false
        // instead of throwing.
        if (AppChannel.YKGAMEBOX.getValue().equalsIgnoreCase(BaseAppUtil.getChannelID(activity))) {
            // The shared model flag decides whether withdrawal goes to the third-party
            // implementation instead of WithdrawActivity.
            if (MGCSharedModel.thirdpartyWithdraw) {
                Activity activity = this.activity;
                IWithdraw withdrawImpl = Leto.getInstance().getThirdpartyWithdraw();
                // With no registered implementation, the click only closes the menu and reports
                // the event.
                if (withdrawImpl != null) {
                    withdrawImpl.requestWithdraw(activity, new WithdrawRequest(activity));
                }
            } else {
                WithdrawActivity.start(this.activity);
            }
        } else {
            // The me page is started from the container's context rather than from the activity
            // field.
            MeActivity.start(CoinFloatView.getContainer(view).getContext(), CoinFloatView.getGameInfo(view));
        }

        // The event is reported after navigation starts, including when no third-party
        // implementation was found.
        CoinFloatView.reportEvent(view, StatisticEvent.LETO_COIN_GAMECENTER_WITHDRAWPAGE.ordinal());
        return true;
    }
}
