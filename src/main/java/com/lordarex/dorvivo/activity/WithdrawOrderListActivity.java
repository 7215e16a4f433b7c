/*
 * Hosts the withdrawal order list fragment and passes it the withdraw type and the rate-guide
 * flag, taken from the saved state or the launch bundle. The fragment is added under a fixed tag
 * only when no fragment with that tag is found. On recreation, the fragment restored by the
 * FragmentManager is reused instead of a second one being stacked on top.
 */
package com.lordarex.dorvivo.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.fragment.WithdrawOrderListFragment;

public class WithdrawOrderListActivity extends DorvivoBackableActivity {

    private int withdrawType = 0;
    private boolean guideToRate = false;

    /**
     * 界面元素
     */
    private FrameLayout fragmentContainer;

    private WithdrawOrderListFragment listFragment;

    /**
     * fromType is stored under WITHDRAW_TYPE, the key that onCreate and onSaveInstanceState also
     * use.
     */
    public static void start(MartianActivity activity, int fromType, boolean guideToRate) {
        Bundle bundle = new Bundle();
        bundle.putInt("WITHDRAW_TYPE", fromType);
        bundle.putBoolean("WITHDRAW_GUIDE_TO_RATE", guideToRate);
        activity.launchActivity(WithdrawOrderListActivity.class, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_order_list);
        setBackable(true);
        initTitleBar();
        // The saved state takes priority over the intent; getInt defaults to 0 and getBoolean to
        // false when a key is absent.
        if (savedInstanceState != null) {
            withdrawType = savedInstanceState.getInt("WITHDRAW_TYPE");
            guideToRate = savedInstanceState.getBoolean("WITHDRAW_GUIDE_TO_RATE");
        } else {
            withdrawType = getIntent().getIntExtra("WITHDRAW_TYPE", 0);
            guideToRate = getIntent().getBooleanExtra("WITHDRAW_GUIDE_TO_RATE", false);
        }
        fragmentContainer = (FrameLayout) findViewById(R.id.fragmentContainer);
        // The tag lookup finds a fragment restored after recreation; the new one is created only
        // when this lookup returns null.
        listFragment =
                (WithdrawOrderListFragment)
                        getSupportFragmentManager().findFragmentByTag("withdraw_list_fragment");
        if (listFragment == null) {
            listFragment = WithdrawOrderListFragment.newInstance(withdrawType, guideToRate);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragmentContainer, listFragment, "withdraw_list_fragment")
                    .commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same key that onCreate reads on recreation.
        outState.putInt("WITHDRAW_TYPE", withdrawType);
        super.onSaveInstanceState(outState);
    }
}
