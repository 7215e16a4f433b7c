/*
 * Card factory for reward cards: it supplies the incentives layout, wraps each inflated view in a
 * RewardCardHolder and claims entries whose view type is "card_reward".
 */
package app.cube.reward;

import android.view.View;

import app.cube.CubeDataSource;

import app.gamesdk.card.item.adapter.CardItemFactory;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.cards.reward.RewardCardHolder;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class RewardItem extends CardItemFactory<RewardCardHolder> {
  public RewardItem(CubeDataSource cubeDataSource) {
    super(cubeDataSource);
  }

  @Override
  public int getLayoutId() {
    return R.layout.cmgame_sdk_item_view_incentives;
  }

  @Override
  public RewardCardHolder createViewHolder(View view) {
    return new RewardCardHolder(view);
  }

  @Override
  public boolean matches(CubeLayoutInfo cardInfo, int position) {
    // Putting the literal first means a layout entry with a null view type is not matched.
    return "card_reward".equals(cardInfo.getView());
  }
}
