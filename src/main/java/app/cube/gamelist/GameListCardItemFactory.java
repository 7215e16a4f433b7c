/*
 * Supplies views for layout entries of type "card_game_list". It inflates the group card layout
 * and wraps it in a GameListCubeHolder.
 */
package app.cube.gamelist;

import android.view.View;

import app.cube.CubeDataSource;

import app.gamesdk.card.item.adapter.CardItemFactory;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.cube.list.GameListCubeHolder;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class GameListCardItemFactory extends CardItemFactory<GameListCubeHolder> {

  public GameListCardItemFactory(CubeDataSource cubeDataSource) {
    super(cubeDataSource);
  }

  @Override
  public int getLayoutId() {
    return R.layout.cmgame_sdk_item_view_group_card;
  }

  @Override
  public GameListCubeHolder createViewHolder(View itemView) {
    return new GameListCubeHolder(itemView);
  }

  @Override
  public boolean matches(CubeLayoutInfo cardInfo, int itemPosition) {
    // The constant-first equals gives false for a null view type, and the position is not used.
    return "card_game_list".equals(cardInfo.getView());
  }
}
