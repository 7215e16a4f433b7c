/*
 * Checked-change listener that stores the new state through MGCSharedModel.setShowCoinFloat with
 * the fragment's context. It then passes a statistic event value to MeFragment.i.
 */
package app.mgc.listener;

import android.widget.CompoundButton;

import com.vallavan.lib.leto.mgc.MeFragment;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.pelnefen.game.base.statistic.StatisticEvent;

public final class MeFragmentCoinFloatSwitch implements CompoundButton.OnCheckedChangeListener {
    public final MeFragment fragment;

    public MeFragmentCoinFloatSwitch(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        MGCSharedModel.setShowCoinFloat(this.fragment.getContext(), isChecked);
        // The ordinal is sent, so reordering the StatisticEvent constants changes the value passed
        // here.
        MeFragment.i(this.fragment, StatisticEvent.LETO_COIN_GAMECENTER_TIMER_SWITCH.ordinal());
    }
}
