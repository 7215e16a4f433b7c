/*
 * Presents a banner card. On bind it reads the card's BannerDescInfo from CardDataCache by cube id
 * and card id, and removes entries whose target the router cannot open. It then pushes the aspect
 * ratio and the remaining banners to the BannerView. The filtered result is kept in bannerInfo
 * between those two pushes.
 */
package app.cube.banner;

import app.device.ListUtils;
import app.link.router.Router;
import app.log.LogHelper;

import app.gamedata.card.CardDataCache;
import app.gamesdk.card.presenter.CardPresenter;

import com.cmcm.cmgame.gamedata.bean.BannerDescInfo;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import java.util.Iterator;
import java.util.List;

public class BannerPresenter extends CardPresenter<BannerView> {
  /**
   * Last loaded card data; a later bind whose card is not cached leaves the previous value here.
   */
  private BannerDescInfo bannerInfo;

  public BannerPresenter(BannerView view) {
    super(view);
  }

  // Drops banners whose target the router cannot open
  private BannerDescInfo filterBanners(BannerDescInfo bannerDescInfo) {
    if (bannerDescInfo == null) {
      return null;
    }

    List<BannerDescInfo.Data> data = bannerDescInfo.getData();
    if (ListUtils.hasItems(data)) {
      // Removal goes through the iterator so the list can shrink while it is walked; the list
      // returned by getData is changed in place.
      for (Iterator<BannerDescInfo.Data> it = data.iterator(); it.hasNext(); ) {
        BannerDescInfo.Data d = it.next();
        String target = d.getTarget();
        if (!Router.canHandleUrl(target)) {
          it.remove();
        }
      }
    }
    return bannerDescInfo;
  }

  private void loadBanner(CubeLayoutInfo cardInfo) {
    String cardID = cardInfo.getId();
    BannerDescInfo cardDetailsWrapper = (BannerDescInfo) CardDataCache.getInstance().getCard(getCubeId(), cardID);
    if (cardDetailsWrapper == null) {
      // With no cached card nothing is pushed, and the view keeps whatever it showed before.
      return;
    }

    bannerInfo = filterBanners(cardDetailsWrapper);

    // The ratio is pushed before the banners, so the view has its proportions when the entries
    // arrive.
    refreshScale();
    bindBanners();
  }

  private void bindBanners() {
    if (bannerInfo != null) {
      List<BannerDescInfo.Data> data = bannerInfo.getData();
      if (ListUtils.hasItems(data)) {
        // An empty list after filtering never reaches the view, so its visibility stays as it was.
        getView().setBanners(data);
      }
    }
  }

  // The scale comes as "width:height"; a missing height counts as 0
  private void refreshScale() {
    if (bannerInfo != null) {
      try {
        // For example "16:9" gives setAspectRatio(16, 9) and "3" gives (3, 0); a null scale or a
        // part that is not a number throws, is logged, and leaves the ratio unchanged.
        String[] split = bannerInfo.getScale().split(":");
        String s1 = split[0];
        String s2 = "0";
        if (split.length >= 2) {
          s2 = split[1];
        }
        int a = Integer.parseInt(s1);
        int b = Integer.parseInt(s2);
        getView().setAspectRatio(a, b);
      } catch (Exception e) {
        LogHelper.errorWithThrowable("BannerCardItemPresenter", "BannerCardItemPresenter#refreshScale", e);
      }
    }
  }

  @Override
  public void bindItem(CubeLayoutInfo cardInfo, int position) {
    loadBanner(cardInfo);
  }
}
