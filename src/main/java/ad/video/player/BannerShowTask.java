/*
 * Shows the banner when it runs on the module's handler, provided the show was requested, the ad
 * has loaded and it is not yet displayed. If ads have since been disabled, it clears all four
 * flags instead.
 */
package ad.video.player;

import android.view.View;

public final class BannerShowTask implements Runnable {
  public final AccountModule bannerModule;

  public BannerShowTask(AccountModule module) {
    bannerModule = module;
  }

  @Override
  public final void run() {
    if ((AccountModule.isShowRequested(bannerModule))
        && (AccountModule.isAdLoaded(bannerModule))
        && !AccountModule.isAdDisplayed(bannerModule)) {
      if (bannerModule.appConfig.isAdEnabled()) {
        if (bannerModule.adContainer != null) {
          bannerModule.adContainer.setVisibility(View.VISIBLE);
        }
        if ((null != bannerModule.baseAd) && !bannerModule.baseAd.isFailed()) {
          bannerModule.baseAd.show();
        }
        // Set even when baseAd is null or failed, so later tasks do not try again.
        AccountModule.setAdDisplayed(bannerModule, true);
      } else {
        AccountModule.clearShowRequested(bannerModule);
        AccountModule.setAdLoaded(bannerModule, false);
        AccountModule.resetRequesting(bannerModule);
        AccountModule.setAdDisplayed(bannerModule, false);
      }
    }
  }
}
