/*
 * Handles a click on a segment view whose tag holds its Integer position. A new position becomes
 * current and fires onTabSelect; the current one fires only onTabReselect.
 */
package app.ui.tab.click;

import android.view.View;

import com.pelnefen.game.base.view.tablayout.SegmentTabLayout;

public final class SegmentTabClickListener implements View.OnClickListener{

    public final SegmentTabLayout tabLayout;

    public SegmentTabClickListener(SegmentTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onClick(View v){
        // The tag must be an Integer: a null tag fails on unboxing, and a tag of any other type
        // fails on the cast.
        int position = (Integer) v.getTag();
        if (tabLayout.mCurrentTab != position) {
            tabLayout.setCurrentTab(position);
            if (tabLayout.mListener != null) {
                tabLayout.mListener.onTabSelect(position);
            }
        } else {
            if (tabLayout.mListener != null) {
                tabLayout.mListener.onTabReselect(position);
            }
        }
    }
}
