/*
 * Hosts WithdrawFragment inside the shared ActivityFrame, with the withdraw title and a close
 * listener. A second header action carries the history title and a WithdrawActivityHistoryClick.
 * Strings are looked up by name through MResource rather than through generated R constants.
 */
package com.vallavan.lib.leto.mgc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.mgc.listener.WithdrawActivityCloseListener;
import app.mgc.listener.WithdrawActivityHistoryClick;

import com.pelnefen.game.base.util.MResource;

/** Withdrawal of coins as cash, with the history a tap away. */
public class WithdrawActivity extends FragmentActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as the application context, because such a context has no task to add it
        // to.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFrame.show(this, getString(MResource.getIdByName(this, "R.string.leto_mgc_withdraw")), new WithdrawFragment(),
                new WithdrawActivityCloseListener(this), getString(MResource.getIdByName(this, "R.string.leto_mgc_withdraw_history")),
                new WithdrawActivityHistoryClick(this));
    }
}
