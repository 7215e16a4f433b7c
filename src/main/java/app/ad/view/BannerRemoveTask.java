/*
 * Detaches the banner and drops the reference, so the next BannerShowTask builds a fresh view;
 * with a null container the view stays.
 */
package app.ad.view;

public final class BannerRemoveTask implements Runnable {
    public final BannerAd ad;

    public BannerRemoveTask(BannerAd ad) {
        this.ad = ad;
    }

    @Override
    public final void run() {
        if (ad.mContainer != null && ad.bannerView != null) {
            ad.mContainer.removeView(ad.bannerView);
            ad.bannerView = null;
        }
    }
}
