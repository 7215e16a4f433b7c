/*
 * A two-button MGCDialog whose OK and cancel buttons get their own listeners, each given this
 * dialog, in place of the base ones.
 */
package com.vallavan.lib.leto.mgc.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import app.dialog.givecoin.HideCoinNegativeListener;
import app.dialog.givecoin.HideCoinPositiveListener;

/** Asks before the coin timer is hidden from the game. */
public class HideCoinDialog extends MGCDialog {
    public HideCoinDialog(Activity activity, String title, String msg, boolean cancelable,
                          DialogInterface.OnClickListener listener) {
        super(activity, title, msg, cancelable, listener);
        // A view keeps one click listener, so these replace the ones the base constructor set.
        okButton.setOnClickListener(new HideCoinPositiveListener(this));
        cancelButton.setOnClickListener(new HideCoinNegativeListener(this));
    }
}
