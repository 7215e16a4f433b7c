/*
 * Binds a flow-ad card by handing the layout entry's id to the view as its ad id.
 */
package app.cube.flowad;

import app.gamesdk.card.presenter.CardPresenter;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class FlowAdPresenter extends CardPresenter<FlowAdView> {

  public FlowAdPresenter(FlowAdView view) {
    super(view);
  }

  @Override
  public void bind(CubeLayoutInfo cardInfo, int itemPosition) {
    getView().setAdId(cardInfo.getId());
  }
}
