/*
 * Detaches and hides the banner on the main thread but keeps the reference for BannerShowTask to
 * re-add; skips if container or view is null.
 */
package app.ad.view;

import android.view.View;

public final class BannerHideTask implements Runnable {
    public final BannerAd ad;
    public BannerHideTask(BannerAd ad) {
        this.ad = ad;
    }

    @Override
    public final void run() {
        if (ad.mContainer != null && ad.bannerView != null) {
            ad.mContainer.removeView(ad.bannerView);
            ad.bannerView.setVisibility(View.GONE);
        }
    }
}
