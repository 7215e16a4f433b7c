/*
 * A lazily built singleton with no state; each call builds a fresh dialog on the given activity.
 * The coins dialog is a plain AlertDialog that reports its closing. The video offer goes through
 * DialogUtil2.showVideoDialog, and confirming plays AdConfigFactory's default video bonus on
 * AdUnitIds.webVideoId.
 */
package lib.common.feature.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import app.ads.factory.AdConfigFactory;
import app.mission.AdUnitIds;
import app.ui2.DialogUtil2;

import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.activity.BonusDetailActivity;

/**
 * The bonus dialogs a web page asks for: the coins just won, and the offer of a reward video.
 */
public class BonusDialogManager {

    private static BonusDialogManager instance;

    /**
     * Synchronized, so two threads calling at once cannot build two instances.
     */
    public static synchronized BonusDialogManager getInstance() {
        if (instance == null) {
            instance = new BonusDialogManager();
        }
        return instance;
    }

    /** Shows the bonus's coins; closing it tells the callback. */
    public void showBonusDialog(Activity activity, BonusDetailActivity.Builder bonus,
                                final DialogUtil2.CancelCallback callback) {
        // The positive button has no listener, so pressing it only dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("恭喜获得")
                .setMessage("+" + bonus.getCoins() + activity.getString(R.string.bonus_unit))
                .setPositiveButton("知道了", null)
                .create();
        // Hooked on dismiss rather than on the button, so back or an outside tap also reaches the
        // callback, once per dismissal; the callback must not be null.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                callback.onCancel();
            }
        });
        dialog.show();
    }

    /** Offers a reward video; declining it tells the callback when the page wants the auto draw then. */
    public void showVideoBonusDialog(final Activity activity, final boolean useAutoDraw,
                                     final DialogUtil2.CancelCallback callback) {
        DialogUtil2.showVideoDialog(activity, "看视频领金币", "观看小视频领取金币奖励", "", true,
                new DialogUtil2.VideoDialogListener() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onConfirm() {
                        AdConfigFactory.createDefaultVideoBonus(activity)
                                .playVideo("网页视频", AdUnitIds.webVideoId, 0, "", "");
                    }

                    @Override
                    public void onCancel() {
                        // When useAutoDraw is false, declining tells nobody.
                        if (useAutoDraw) {
                            callback.onCancel();
                        }
                    }
                });
    }
}
