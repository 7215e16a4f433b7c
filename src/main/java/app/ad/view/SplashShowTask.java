/*
 * Places the splash view in the container as its only child and binds bean and listener through
 * the view provider; returns early once the view has been closed, skipped or destroyed, and still
 * binds when the container is null.
 */
package app.ad.view;

import android.util.Log;

public final class SplashShowTask implements Runnable {
    public final SplashAd ad;

    public SplashShowTask(SplashAd ad) {
        this.ad = ad;
    }

    @Override
    public final void run() {
        if (ad.splashView == null) {
            return;
        }
        if (ad.mContainer != null) {
            ad.mContainer.removeAllViews();
            ad.mContainer.addView(ad.splashView);
        } else {
            Log.e(SplashAd.getTag(ad), "AD container is null..");
        }
        ad.viewProvider.setAdBean(ad.adBean);
        ad.viewProvider.bindAdView(ad.mContext, ad.splashView, ad.mAdListener);
    }
}
