/*
 * Supplies views for layout entries whose view type is "card_half". It inflates the group item
 * layout and wraps it in a VideoGroupHolder.
 */
package app.cube.banner2;

import android.view.View;

import app.cube.CubeDataSource;

import app.gamesdk.card.item.adapter.CardItemFactory;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.cards.videogroup.VideoGroupHolder;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class BannerCardItemFactory extends CardItemFactory<VideoGroupHolder> {

  public BannerCardItemFactory(CubeDataSource cubeDataSource) {
    super(cubeDataSource);
  }

  @Override
  public int getLayoutId() {
    return R.layout.cmgame_sdk_item_view_group;
  }

  @Override
  public VideoGroupHolder createViewHolder(View itemView) {
    return new VideoGroupHolder(itemView);
  }

  @Override
  public boolean matches(CubeLayoutInfo cardInfo, int itemPosition) {
    // Putting the constant first means a null view type gives false instead of throwing. The item
    // position plays no part in the match.
    return "card_half".equals(cardInfo.getView());
  }
}
