/*
 * Banner card row: it finds the banner widget in the inflated layout, creates a BannerPresenter
 * bound to itself, and applies the banners and ratio that the presenter pushes.
 */
package app.cube.banner;

import android.view.View;

import androidx.annotation.NonNull;

import app.cube.CubeDataSource;
import app.device.ListUtils;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.common.promotebanner.PromoteBannerView;
import com.cmcm.cmgame.gamedata.bean.BannerDescInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCubeViewHolder;

import java.util.List;

public class BannerViewHolder extends BaseCubeViewHolder<BannerPresenter> implements BannerView{
  private PromoteBannerView bannerView;

  public BannerViewHolder(@NonNull View view) {
    super(view);
    bannerView = (PromoteBannerView) view.findViewById(R.id.banner_view);
  }

  @Override
  public void setBanners(List<BannerDescInfo.Data> data) {
    if (ListUtils.hasItems(data)) {
      bannerView.setVisibility(View.VISIBLE);
      // The adapter's CubeDataSource is set on the widget before setData is called.
      CubeDataSource cubeDataSource = getAdapter().getCubeDataSource();
      bannerView.setCubeContext(cubeDataSource);
      bannerView.setData(data);
    } else {
      bannerView.setVisibility(View.GONE);
    }
  }

  @Override
  public void setAspectRatio(int x, int y) {
    // Width over height as a float: (16, 9) gives about 1.78, and (3, 0) gives positive infinity,
    // since float division by zero does not throw.
    float ration = (float)x * 1.0f / y;
    bannerView.setRatio(ration);
  }

  @Override
  public BannerPresenter createPresenter() {
    return new BannerPresenter(this);
  }
}
