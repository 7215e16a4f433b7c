/*
 * Skip-view callbacks: onAccept and onDismiss both hide the splash view, detach it and drop the
 * reference, and the null check makes repeat calls do nothing. Unlike the close listener, neither
 * notifies the ad listener.
 */
package app.ad.view;

import android.view.View;

import ad.video.player.SkipAction;

public final class SplashViewCallback implements SkipAction {
    public final SplashAd ad;

    public SplashViewCallback(SplashAd ad) {
        this.ad = ad;
    }

    @Override
    public final void onAccept() {
        if (ad.splashView != null) {
            ad.splashView.setVisibility(View.GONE);
            ad.mContainer.removeView(ad.splashView);
            ad.splashView = null;
        }
    }

    @Override
    public final void onDismiss() {
        if (ad.splashView != null) {
            ad.splashView.setVisibility(View.GONE);
            ad.mContainer.removeView(ad.splashView);
            ad.splashView = null;
        }
    }
}
