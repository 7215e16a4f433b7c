/*
 * Presenter for a plain CubeItem. Its bind does nothing, so binding a card leaves the view as it
 * was.
 */
package app.cube.banner2;

import app.cube.CubeItem;

import app.gamesdk.card.presenter.CardPresenter;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class BannerCardPresenter extends CardPresenter<CubeItem> {

  public BannerCardPresenter(CubeItem view) {
    super(view);
  }

  @Override
  public void bind(CubeLayoutInfo cardInfo, int itemPosition) {
  }
}
