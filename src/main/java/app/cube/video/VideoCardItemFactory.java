/*
 * Supplies views for layout entries of type "card_video". It inflates the group card layout and
 * wraps it in a VideoCubeViewHolder.
 */
package app.cube.video;

import android.view.View;

import app.cube.CubeDataSource;

import app.gamesdk.card.item.adapter.CardItemFactory;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.cube.video.VideoCubeViewHolder;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class VideoCardItemFactory extends CardItemFactory<VideoCubeViewHolder> {

  public VideoCardItemFactory(CubeDataSource cubeDataSource) {
    super(cubeDataSource);
  }

  @Override
  public int getLayoutId() {
    return R.layout.cmgame_sdk_item_view_group_card;
  }

  @Override
  public VideoCubeViewHolder createViewHolder(View itemView) {
    return new VideoCubeViewHolder(itemView);
  }

  @Override
  public boolean matches(CubeLayoutInfo cardInfo, int itemPosition) {
    // A null view type gives false, and the position is ignored.
    return "card_video".equals(cardInfo.getView());
  }
}
