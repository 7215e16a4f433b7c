/*
 * Handles the clear-cache confirmation. On the positive button it clears storage cache for the
 * fragment's context, calls h, refreshes the adapter of m's list if one is set, hides the view
 * from o and passes a statistic code to i.
 */
package app.mgc.listener;

import android.content.DialogInterface;
import android.view.View;

import com.vallavan.lib.leto.mgc.MeFragment;
import com.pelnefen.game.base.statistic.StatisticEvent;
import com.pelnefen.game.base.util.StorageUtil;

public final class ClearCacheConfirmListener implements DialogInterface.OnClickListener {

    public final MeClearCacheClickListener listener;

    public ClearCacheConfirmListener(MeClearCacheClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is the positive button
        if (which == -1) {
            // An exception in any step skips the steps after it and is discarded without a
            // message.
            try {
                StorageUtil.clearCache(listener.fragment.getContext());
                MeFragment.h(listener.fragment);
                // getAdapter() returns null until an adapter is attached, hence the check before
                // notifying.
                if (MeFragment.m(listener.fragment).getAdapter() != null) {
                    MeFragment.m(listener.fragment).getAdapter().notifyDataSetChanged();
                }
                MeFragment.o(listener.fragment).setVisibility(View.GONE);
                // ordinal() depends on the declaration order of StatisticEvent, so reordering that
                // enum changes the number passed to i.
                MeFragment.i(listener.fragment, StatisticEvent.LETO_COIN_GAMECENTER_CLEAR.ordinal());
            } catch (Exception e) {
            }
        }
    }
}
