/*
 * Binds a video card using the VideoCardInfo cached under the data source's cube id and the card's
 * id. It applies the card's aspect ratio, then passes the items and name to the view. With no
 * cached description the view is left unchanged.
 */
package app.cube.video;

import app.gamedata.card.CardDataCache;
import app.log.LogHelper;

import app.gamesdk.card.presenter.CardPresenter;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class VideoCardPresenter extends CardPresenter<VideoCardView> {

  public VideoCardPresenter(VideoCardView view) {
    super(view);
  }

  private void loadScale(VideoCardInfo cardDesc) {
    if (cardDesc == null) {
      return;
    }
    try {
      String scale = cardDesc.getScale();
      // "16:9" gives setScale(16, 9) and "4" gives setScale(4, 0). A null scale or a non-numeric
      // part throws, which is only logged, so the scale is skipped while bind still sets the items
      // and name.
      String ratio[] = scale.split(":");
      String ratioWidth = ratio[0];
      String ratioHeight = "0";
      if (ratio.length >= 2) {
        ratioHeight = ratio[1];
      }
      int width = Integer.parseInt(ratioWidth);
      int height = Integer.parseInt(ratioHeight);
      getView().setScale(width, height);
    } catch (Exception e) {
      LogHelper.errorWithThrowable("BannerCardPresenter", "BannerCardItemPresenter#refreshScale",
          e);
    }
  }

  @Override
  public void bind(CubeLayoutInfo cardInfo, int itemPosition) {
    String cubeId = getDataSource().getCubeId();
    VideoCardInfo cardDesc = (VideoCardInfo) CardDataCache.getInstance()
        .getCard(cubeId, cardInfo.getId());

    if (cardDesc == null) {
      return;
    }

    loadScale(cardDesc);

    getView().setItems(cardDesc.getData());
    getView().setName(cardDesc.getName());
  }
}
