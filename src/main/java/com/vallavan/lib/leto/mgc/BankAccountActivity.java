/*
 * Hosts the bank-account fragment inside the shared frame, with no right action in the title bar.
 */
package com.vallavan.lib.leto.mgc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.mgc.listener.BankAccountCloseListener;

import com.pelnefen.game.base.util.MResource;

/** The bank account that withdrawals are paid to: holder's name, account number and bank. */
public class BankAccountActivity extends FragmentActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, BankAccountActivity.class);
        // Android refuses to start an activity from a context that is not an activity, such as the
        // application context, unless the intent asks for a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both right-action arguments are null, so the frame hides the right button.
        ActivityFrame.show(this, getString(MResource.getIdByName(this, "R.string.leto_mgc_bank_account")),
                new BankAccountFragment(), new BankAccountCloseListener(this), null, null);
    }
}
