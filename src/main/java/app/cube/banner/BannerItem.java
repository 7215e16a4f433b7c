/*
 * Card factory for banner cards: it supplies the banner layout, wraps each inflated view in a
 * BannerViewHolder and claims any layout entry whose view type is "banner".
 */
package app.cube.banner;

import android.view.View;

import app.cube.CubeDataSource;

import app.gamesdk.card.item.adapter.CardItemFactory;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class BannerItem extends CardItemFactory<BannerViewHolder> {
  public BannerItem(CubeDataSource cubeDataSource) {
    super(cubeDataSource);
  }

  @Override
  public int getLayoutId() {
    return R.layout.cmgame_sdk_item_view_banner;
  }

  @Override
  public BannerViewHolder createViewHolder(View view) {
    return new BannerViewHolder(view);
  }

  @Override
  public boolean matches(CubeLayoutInfo cardInfo, int position) {
    // Calling equals on the literal means a null view type simply does not match.
    return ("banner").equals(cardInfo.getView());
  }
}
