/*
 * Presents a tabs card. It loads the card's TabsDescInfo from CardDataCache and walks its layout
 * entries, gathering each cached sub-tab's id, title and card list. The three lists go to
 * TabsView.showTabs. They are fields rebuilt on every bind, so buildSubTabs must run after
 * tabsInfo is set.
 */
package app.cube.tabs;

import app.gamedata.card.CardDataCache;
import app.gamesdk.card.presenter.CardPresenter;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.TabStubDescInfo;
import com.cmcm.cmgame.gamedata.bean.TabsDescInfo;

import java.util.ArrayList;
import java.util.List;

public class TabsPresenter extends CardPresenter<TabsView> {
    private TabsDescInfo tabsInfo;
    /**
     * Index-aligned with subTabTitles and subTabIds: position i in each of the three lists
     * describes the same sub-tab.
     */
    private List<List<CubeLayoutInfo>> subTabData;
    private List<String> subTabTitles;
    private List<String> subTabIds;

    public TabsPresenter(TabsView view) {
        super(view);
    }

    private void loadTabs(CubeLayoutInfo cardInfo) {
        String cardID = cardInfo.getId();
        String cubeId = getCubeDataSource().getCubeId();
        tabsInfo = (TabsDescInfo) CardDataCache.getInstance().getCard(cubeId, cardID);
        if (tabsInfo == null) {
            return;
        }

        buildSubTabs();
        getView().showTabs(subTabIds, subTabTitles, subTabData);
    }

    // Collects the ids, cards and titles of the "sub_tab" entries whose cards are cached
    private void buildSubTabs() {
        List<CubeLayoutInfo> data = tabsInfo.getData();
        subTabData = new ArrayList<>(data.size());
        subTabTitles = new ArrayList<>(data.size());
        subTabIds = new ArrayList<>(data.size());
        // For example, entries [sub_tab A cached, banner, sub_tab B not cached] give ids [A] along
        // with A's cards and title; the banner and B are skipped.
        for (CubeLayoutInfo info : data) {
            String view = info.getView();
            if (!"sub_tab".equals(view)) {
                continue;
            }

            String cardID = info.getId();
            TabStubDescInfo cardDetailsWrapper = (TabStubDescInfo) CardDataCache.getInstance().getCard(getCubeId(), cardID);
            if (cardDetailsWrapper != null) {
                subTabIds.add(cardID);
                subTabData.add(cardDetailsWrapper.getData());
                subTabTitles.add(cardDetailsWrapper.getTitle());
            }
        }
    }

    @Override
    public void bindItem(CubeLayoutInfo cardInfo, int position) {
        loadTabs(cardInfo);
    }
}
