// Stand-in for the GDT (com.qq.e) ad SDK: SplashADListener, what a SplashAD reports.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onNoAD(AdError error);

    void onADExposure();

    void onADClicked();

    void onADDismissed();
}
