/*
 * Hosts WithdrawHistoryFragment in the shared ActivityFrame with the history title and a back
 * listener. The last two arguments, which WithdrawActivity fills with a header action, are null
 * here.
 */
package com.vallavan.lib.leto.mgc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.mgc.listener.WithdrawHistoryBackClickListener;

import com.pelnefen.game.base.util.MResource;

/** The player's withdrawals, newest first, a page at a time. */
public class WithdrawHistoryActivity extends FragmentActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, WithdrawHistoryActivity.class);
        // Without an Activity there is no task to join, so a new one is requested.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFrame.show(this, getString(MResource.getIdByName(this, "R.string.leto_mgc_withdraw_history")),
                new WithdrawHistoryFragment(), new WithdrawHistoryBackClickListener(this), null, null);
    }
}
