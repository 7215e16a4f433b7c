/*
 * Card factory for the recent-play card: it supplies its layout, wraps each inflated view in a
 * RecentPlayViewHolder and claims entries whose view type is "card_recent_play"; a null view type
 * does not match.
 */
package app.cube.recent;

import android.view.View;

import app.cube.CubeDataSource;

import app.gamesdk.card.item.adapter.CardItemFactory;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class RecentPlayItem extends CardItemFactory<RecentPlayViewHolder> {
  public RecentPlayItem(CubeDataSource cubeDataSource) {
    super(cubeDataSource);
  }

  @Override
  public int getLayoutId() {
    return R.layout.cmgame_sdk_item_view_recent_play;
  }

  @Override
  public RecentPlayViewHolder createViewHolder(View view) {
    return new RecentPlayViewHolder(view);
  }

  @Override
  public boolean matches(CubeLayoutInfo cardInfo, int position) {
    return ("card_recent_play").equals(cardInfo.getView());
  }
}
