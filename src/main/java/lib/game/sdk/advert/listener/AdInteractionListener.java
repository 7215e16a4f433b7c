/*
 * An abstract adapter: each AdEventListener callback shown here has an empty body, so a subclass
 * overrides only the events it uses. Overrides need not call super, since these bodies do nothing.
 */
package lib.game.sdk.advert.listener;

import ad.listener.AdEventListener;

/**
 * An ad's events with nothing done for each, so a listener names only those it needs.
 */
public abstract class AdInteractionListener implements AdEventListener {
    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdRewarded() {
    }

    @Override
    public void onAdSkipped() {
    }

    @Override
    public void onVideoMuteChanged(boolean mute) {
    }

    @Override
    public void onVideoEnd() {
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }
}
