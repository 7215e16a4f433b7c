/*
 * A CardPresenter for AdCubeView whose bind ignores the position and gives the card's id to the
 * view's loadAd.
 */
package lib.game.sdk.cube.ad;

import app.gamesdk.card.presenter.CardPresenter;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

/**
 * Presenter of the ad card: the card's layout id is the ad slot it loads.
 */
public class AdCubePresenter extends CardPresenter<AdCubeView> {

    public AdCubePresenter(AdCubeView view) {
        super(view);
    }

    @Override
    public void bind(CubeLayoutInfo cardInfo, int position) {
        // Every call to bind asks the view to load again, even for a card it showed before.
        getView().loadAd(cardInfo.getId());
    }
}
