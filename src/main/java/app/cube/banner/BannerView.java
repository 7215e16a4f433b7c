package app.cube.banner;

import app.cube.CubeItem;

import com.cmcm.cmgame.gamedata.bean.BannerDescInfo;

import java.util.List;

public interface BannerView extends CubeItem {
  void setBanners(List<BannerDescInfo.Data> data);

  /**
   * Width and height, parsed from the card's "width:height" scale.
   */
  void setAspectRatio(int x, int y);
}
