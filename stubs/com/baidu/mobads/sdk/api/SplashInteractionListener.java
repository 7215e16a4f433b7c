// Stand-in for the Baidu ad SDK (com.baidu.mobads): SplashInteractionListener, what a SplashAd reports.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String reason);
}
