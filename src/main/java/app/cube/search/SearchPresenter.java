/*
 * Presents the search card. A cached SearchCardDescInfo is shown, and its hot key is handed to
 * SearchDataProvider as the keyword.
 */
package app.cube.search;

import app.gamesdk.ServerRequests;

import app.gamedata.card.CardDataCache;
import b.e.a.search.SearchDataProvider;
import app.gamesdk.card.presenter.CardPresenter;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class SearchPresenter extends CardPresenter<SearchView> {
  public SearchPresenter(SearchView view) {
    super(view);
  }

  @Override
  public void bindItem(CubeLayoutInfo cardInfo, int position) {
    String cardID = cardInfo.getId();
    SearchCardDescInfo cardDetailsWrapper = (SearchCardDescInfo) CardDataCache.getInstance().getCard(getCubeId(), cardID);
    if (cardDetailsWrapper != null) {
      getView().showSearchItem(cardDetailsWrapper);

      SearchDataProvider.setKeyword(cardDetailsWrapper.getHotKey());
    }

    // Runs on every bind, even when the card is not cached, with the page name "search_page".
    ServerRequests.fetchRelatedGames("search_page", null);
  }
}
