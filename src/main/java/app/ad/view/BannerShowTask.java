/*
 * Shows the banner on the main thread: rebuilds the view if destroy dropped it, hands it to the
 * view provider, puts it in the container as the only child and binds the bean and listener.
 */
package app.ad.view;

import ad.video.player.AdViewBuilder;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.util.DensityUtil;

public final class BannerShowTask implements Runnable {
    public final BannerAd ad;

    public BannerShowTask(BannerAd ad) {
        this.ad = ad;
    }

    @Override
    public final void run() {
        // Any exception is caught and dropped, leaving the banner in whatever state the failed
        // step reached.
        try {
            if (ad.bannerView == null) {
                ad.bannerView = AdViewBuilder.createCloseAdView(ad.mContext, DensityUtil.dip2px(ad.mContext, 50.0F), DensityUtil.dip2px(ad.mContext, 320.0F), ad.closeListener);
            }
            // Without a view provider nothing is shown or bound.
            if (ad.mAdViewProvder != null) {
                ad.mAdViewProvder.setAdView(ad.bannerView);
                if (ad.bannerView != null) {
                    if (ad.mContainer != null) {
                        ad.mContainer.removeAllViews();
                        ad.mContainer.addView(ad.bannerView);
                        ad.mAdViewProvder.setAdBean(ad.adBean);
                        ad.mAdViewProvder.bindAdView(ad.mContext, ad.bannerView, ad.mAdListener);
                    } else {
                        LetoTrace.e(BannerAd.getTag(ad), "AD container is null..");
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
