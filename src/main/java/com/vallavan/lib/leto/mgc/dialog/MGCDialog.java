/*
 * Builds a styled dialog from the leto_mgc_dialog layout and fills in its title and message. It
 * wires the right and left buttons to listeners that receive this dialog, and so can reach
 * _listener. Subclasses may swap those listeners through the protected button fields.
 */
package com.vallavan.lib.leto.mgc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.dialog.givecoin.MGCDialogNegativeListener;
import app.dialog.givecoin.MGCDialogPositiveListener;

import com.pelnefen.game.base.util.MResource;

/** The SDK's two-button dialog: title, message, OK and cancel, both told to the listener. */
public class MGCDialog extends Dialog {
    /**
     * Kept for the button listeners, which receive this dialog rather than the listener itself.
     */
    public DialogInterface.OnClickListener _listener;
    protected final View okButton;
    protected final View cancelButton;

    public MGCDialog(Context context, String title, String msg, boolean cancelable, DialogInterface.OnClickListener listener) {
        super(context, MResource.getIdByName(context, "R.style.LetoCustomDialog"));
        _listener = listener;
        setContentView(MResource.getIdByName(context, "R.layout.leto_mgc_dialog"));
        TextView titleView = findViewById(MResource.getIdByName(context, "R.id.dlg_title"));
        titleView.setText(title);
        // A null or empty title hides the title view rather than leaving a blank line.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(MResource.getIdByName(context, "R.id.dlg_msg"))).setText(msg);
        // The right button is OK and the left button is cancel.
        okButton = findViewById(MResource.getIdByName(context, "R.id.dlg_right_btn"));
        cancelButton = findViewById(MResource.getIdByName(context, "R.id.dlg_left_btn"));
        okButton.setOnClickListener(new MGCDialogPositiveListener(this));
        cancelButton.setOnClickListener(new MGCDialogNegativeListener(this));
        // When cancelable is false, back press and outside touches do not close the dialog.
        setCancelable(cancelable);
    }
}
