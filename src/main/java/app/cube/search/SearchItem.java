/*
 * Card factory for the search card: it supplies the search layout, wraps each inflated view in a
 * SearchCardHolder and claims entries whose view type is "card_search"; a null view type does not
 * match.
 */
package app.cube.search;

import android.view.View;

import app.cube.CubeDataSource;

import app.gamesdk.card.item.adapter.CardItemFactory;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.cards.search.SearchCardHolder;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class SearchItem extends CardItemFactory<SearchCardHolder> {
  public SearchItem(CubeDataSource cubeDataSource) {
    super(cubeDataSource);
  }

  @Override
  public int getLayoutId() {
    return R.layout.cmgame_sdk_item_view_search;
  }

  @Override
  public SearchCardHolder createViewHolder(View view) {
    return new SearchCardHolder(view);
  }

  @Override
  public boolean matches(CubeLayoutInfo cardInfo, int position) {
    return ("card_search").equals(cardInfo.getView());
  }
}
