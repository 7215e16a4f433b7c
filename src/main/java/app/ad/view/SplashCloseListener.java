/*
 * Handles clicks on the splash close control: removes and hides the view, drops the reference so
 * SplashShowTask will skip, and reports onDismissed.
 */
package app.ad.view;

import android.view.View;

public final class SplashCloseListener implements View.OnClickListener {
    public final SplashAd ad;

    public SplashCloseListener(SplashAd ad) {
        this.ad = ad;
    }

    @Override
    public final void onClick(View view) {
        // close button of the splash view
        if (view.getId() == 99984) {
            ad.mContainer.removeView(ad.splashView);
            ad.splashView.setVisibility(View.GONE);
            ad.splashView = null;
            if (ad.mAdListener != null)
                ad.mAdListener.onDismissed();
        }
    }
}
