/*
 * Guarded click handler that builds and shows the confirm dialog for hiding the coin float. The
 * title and message strings are looked up by resource name at click time. The dialog is stored on
 * the view, and its answer goes to a CoinFloatHideDialogListener, which reaches the view through
 * this listener.
 */
package app.coin.floatview;

import android.app.Activity;

import com.vallavan.lib.leto.mgc.coin.CoinFloatView;
import com.vallavan.lib.leto.mgc.dialog.HideCoinDialog;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.pelnefen.game.base.util.MResource;

/**
 * Shows the dialog asking whether to hide the coin float.
 */
public final class CoinFloatHideClickListener extends ClickGuard.GuardedOnClickListener {

    public final Activity activity;

    public final CoinFloatView view;

    public CoinFloatHideClickListener(CoinFloatView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public boolean onClicked() {
        // Each click replaces the view's dialog field, so the view holds only the latest instance.
        view.hideCoinDialog = new HideCoinDialog(
                activity,
                activity.getResources().getString(MResource.getIdByName(activity, "R.string.leto_mgc_hide_coin_title")),
                activity.getResources().getString(MResource.getIdByName(activity, "R.string.leto_mgc_hide_coin_msg")),
                true,
                new CoinFloatHideDialogListener(this));
        // The dialog is shown only after it is assigned, so the view's field already refers to it
        // while it is visible.
        view.hideCoinDialog.show();
        return true;
    }
}
