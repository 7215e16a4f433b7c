/*
 * Handles clicks on the banner's close control: removes the view from the container, hides it and
 * reports onDismissed; the view reference is kept, so a later show can re-add it.
 */
package app.ad.view;

import android.view.View;

public final class BannerCloseListener implements View.OnClickListener {
    public final BannerAd ad;

    public BannerCloseListener(BannerAd ad) {
        this.ad = ad;
    }

    @Override
    public final void onClick(View view) {
        // close button of the banner view
        if (view.getId() == 99981) {
            ad.mContainer.removeView(ad.bannerView);
            ad.bannerView.setVisibility(View.GONE);
            if (ad.mAdListener != null)
                ad.mAdListener.onDismissed();
        }
    }
}
