/*
 * Presents a reward card. bindItem fetches the card's RewardCardDescInfo from CardDataCache and
 * strips entries that fail isValidReward. It hands the rest to the RewardView, or calls showEmpty
 * when nothing is cached.
 */
package app.cube.reward;

import android.text.TextUtils;

import app.device.ListUtils;
import app.link.router.Router;

import app.gamedata.card.CardDataCache;
import app.gamesdk.card.presenter.CardPresenter;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.RewardCardDescInfo;

import java.util.Iterator;
import java.util.List;

public class RewardPresenter extends CardPresenter<RewardView> {
  public RewardPresenter(RewardView view) {
    super(view);
  }

  private void filterValidRewards(List<RewardCardDescInfo.Data> data) {
    // Removes through the iterator, so the list from getData shrinks in place without a
    // concurrent-modification error.
    for (Iterator<RewardCardDescInfo.Data> it = data.iterator(); it.hasNext(); ) {
      RewardCardDescInfo.Data d = it.next();
      if (!isValidReward(d)) {
        it.remove();
      }
    }
  }

  // A reward needs a name, an icon and a target the router can open
  private boolean isValidReward(RewardCardDescInfo.Data d) {
    if (TextUtils.isEmpty(d.getName())) {
      return false;
    }
    if (TextUtils.isEmpty(d.getIcon())) {
      return false;
    }
    String target = d.getTarget();
    if (!Router.canHandleUrl(target)) {
      return false;
    }
    return true;
  }

  @Override
  public void bindItem(CubeLayoutInfo cardInfo, int position) {
    String cardID = cardInfo.getId();
    RewardCardDescInfo cardDetailsWrapper = (RewardCardDescInfo) CardDataCache.getInstance().getCard(getCubeId(), cardID);
    // The empty check runs before filtering, so a card whose entries are all invalid reaches
    // showRewards with an empty list rather than showEmpty.
    if (cardDetailsWrapper != null && !ListUtils.isEmpty(cardDetailsWrapper.getData())) {
      List<RewardCardDescInfo.Data> data = cardDetailsWrapper.getData();
      filterValidRewards(data);
      getView().showRewards(data);
    } else {
      getView().showEmpty();
    }
  }
}
