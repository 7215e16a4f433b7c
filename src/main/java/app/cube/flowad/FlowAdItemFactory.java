/*
 * Supplies views for layout entries of type "flow_ad". It inflates the flow-ad layout and builds
 * an AdCubeViewHolder, giving every holder the DataLoader passed to the constructor.
 */
package app.cube.flowad;

import android.view.View;

import app.cube.CubeDataSource;
import app.device.DataLoader;

import app.gamesdk.card.item.adapter.CardItemFactory;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.cube.ad.AdCubeViewHolder;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class FlowAdItemFactory extends CardItemFactory<AdCubeViewHolder> {

  /**
   * The same instance goes to every holder this factory creates.
   */
  private DataLoader adHelper;

  public FlowAdItemFactory(CubeDataSource cubeDataSource, DataLoader adHelper) {
    super(cubeDataSource);
    this.adHelper = adHelper;
  }

  @Override
  public int getLayoutId() {
    return R.layout.cmgame_sdk_item_view_flow_ad;
  }

  @Override
  public AdCubeViewHolder createViewHolder(View itemView) {
    return new AdCubeViewHolder(itemView, adHelper);
  }

  @Override
  public boolean matches(CubeLayoutInfo cardInfo, int itemPosition) {
    // A null view type gives false, and the position is ignored.
    return "flow_ad".equals(cardInfo.getView());
  }
}
