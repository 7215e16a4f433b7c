/*
 * Handles a click on a tab view whose tag holds its Integer position. Clicking another tab makes
 * it current and sends onTabSelect; clicking the current tab only sends onTabReselect.
 */
package app.ui.tab.click;

import android.view.View;

import com.pelnefen.game.base.view.tablayout.CommonTabLayout;

public final class CommonTabClickListener implements View.OnClickListener {
    public final CommonTabLayout tabLayout;

    public CommonTabClickListener(CommonTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onClick(View v) {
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
