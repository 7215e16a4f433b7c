/*
 * Tabs card row: it finds the tabs pager in the inflated layout, creates a TabsPresenter bound to
 * itself, and forwards the sub-tab lists it receives to the pager.
 */
package app.cube.tabs;

import android.view.View;

import androidx.annotation.NonNull;

import app.cube.CubeDataSource;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.TabsPagerView;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCubeViewHolder;

import java.util.List;

public class TabsViewHolder extends BaseCubeViewHolder<TabsPresenter> implements TabsView {
  private TabsPagerView tabsPager;

  public TabsViewHolder(@NonNull View view) {
    super(view);
    tabsPager = (TabsPagerView) view.findViewById(R.id.cmgamesdk_tabs_pager_view);
  }

  @Override
  public void showTabs(List<String> ids, List<String> tabsTitles, List<List<CubeLayoutInfo>> tabsCards) {
    CubeDataSource cubeDataSource = getAdapter().getCubeDataSource();
    // The adapter's CubeDataSource is set on the pager before bindTabs is called.
    tabsPager.setCubeContext(cubeDataSource);
    tabsPager.bindTabs(ids, tabsTitles, tabsCards);
  }

  @Override
  public TabsPresenter createPresenter() {
    return new TabsPresenter(this);
  }
}
