/*
 * Presenter for the recent-play card; binding reads nothing from the card data and leaves the view
 * as it was inflated.
 */
package app.cube.recent;

import app.cube.CubeItem;

import app.gamesdk.card.presenter.CardPresenter;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class RecentPlayPresenter extends CardPresenter<CubeItem> {
  public RecentPlayPresenter(CubeItem view) {
    super(view);
  }

  @Override
  public void bindItem(CubeLayoutInfo cardInfo, int position) {

  }
}
