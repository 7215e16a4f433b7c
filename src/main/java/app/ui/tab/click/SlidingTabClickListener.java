/*
 * Handles a click on a tab view by finding its index among the tab container's children and moving
 * the view pager to that page. The listener gets onTabSelect for a new page, or onTabReselect when
 * the clicked tab's page is already showing. Unlike the other tab listeners, the position comes
 * from the view's place in the container rather than from a tag.
 */
package app.ui.tab.click;

import android.view.View;

import com.pelnefen.game.base.view.tablayout.SlidingTabLayout;

public final class SlidingTabClickListener implements View.OnClickListener {

    public final SlidingTabLayout tabLayout;

    public SlidingTabClickListener(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onClick(View v) {
        int position = tabLayout.mTabsContainer.indexOfChild(v);
        // A view that is not a child of the container gives -1, and the click is ignored.
        if (position != -1) {
            if (tabLayout.mViewPager.getCurrentItem() != position) {
                // With snapping on, the pager jumps straight to the page without the smooth
                // scroll.
                if (tabLayout.mSnapOnTabClick) {
                    tabLayout.mViewPager.setCurrentItem(position,false);
                } else {
                    tabLayout.mViewPager.setCurrentItem(position);
                }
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
}
