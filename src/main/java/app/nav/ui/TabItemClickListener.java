/*
 * Handles a click on a bottom tab item by passing the item's page path to the tab bar's
 * tab-selected listener.
 */
package app.nav.ui;

import android.view.View;

import com.vallavan.lib.leto.page.view.TabBar;
import com.vallavan.lib.leto.page.view.TabItemView;

/**
 * 底部 TabBar 条目点击监听器。
 */
public final class TabItemClickListener implements View.OnClickListener {
    public final TabBar tabBar;

    public TabItemClickListener(TabBar tabBar) {
        this.tabBar = tabBar;
    }

    @Override
    public final void onClick(View view) {
        // Only works when attached to a TabItemView; any other view type throws
        // ClassCastException.
        String pagePath = ((TabItemView) view).getPagePath();
        // With no listener set, the click is dropped.
        if (TabBar.getTabSelectedListener(this.tabBar) != null) {
            TabBar.getTabSelectedListener(this.tabBar).onTabSelected(pagePath);
        }
    }
}
