/*
 * Takes parallel lists of sub-tab ids, titles and card lists to display as tabs.
 */
package app.cube.tabs;

import app.cube.CubeItem;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import java.util.List;

public interface TabsView extends CubeItem {
  void showTabs(List<String> ids, List<String> tabsTitles, List<List<CubeLayoutInfo>> tabsCards);
}
