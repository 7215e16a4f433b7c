/*
 * Supplies views for layout entries of type "card_three_one". It inflates the group card layout
 * and creates a ThreeOneCardViewHolder.
 */
package app.cube.threeone;

import android.view.View;

import app.cube.CubeDataSource;

import app.gamesdk.card.item.adapter.CardItemFactory;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class ThreeOneCardItemFactory extends CardItemFactory<ThreeOneCardViewHolder> {

  public ThreeOneCardItemFactory(CubeDataSource cubeDataSource) {
    super(cubeDataSource);
  }

  @Override
  public int getLayoutId() {
    return R.layout.cmgame_sdk_item_view_group_card;
  }

  @Override
  public ThreeOneCardViewHolder createViewHolder(View itemView) {
    return new ThreeOneCardViewHolder(itemView);
  }

  @Override
  public boolean matches(CubeLayoutInfo cardInfo, int itemPosition) {
    // Gives false for a null view type; the position is ignored.
    return "card_three_one".equals(cardInfo.getView());
  }
}
