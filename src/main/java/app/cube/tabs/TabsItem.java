/*
 * Card factory for tab cards: it supplies the tabs layout, wraps each inflated view in a
 * TabsViewHolder and claims entries whose view type is "tabs".
 */
package app.cube.tabs;

import android.text.TextUtils;
import android.view.View;

import app.cube.CubeDataSource;

import app.gamesdk.card.item.adapter.CardItemFactory;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class TabsItem extends CardItemFactory<TabsViewHolder> {
  public TabsItem(CubeDataSource cubeDataSource) {
    super(cubeDataSource);
  }

  @Override
  public int getLayoutId() {
    return R.layout.cmgame_sdk_item_view_tabs;
  }

  @Override
  public TabsViewHolder createViewHolder(View view) {
    return new TabsViewHolder(view);
  }

  @Override
  public boolean matches(CubeLayoutInfo cardInfo, int position) {
    // TextUtils.equals treats two nulls as equal, so a null view type never matches this non-null
    // literal.
    return TextUtils.equals(cardInfo.getView(), "tabs");
  }
}
