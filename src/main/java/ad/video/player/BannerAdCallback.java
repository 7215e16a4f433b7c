/*
 * Handles the result of a banner ad request for an AccountModule, using only the first returned
 * bean. For a "yike" config whose bean carries a fallbackAd, it sets up and creates a banner on
 * another platform; otherwise it builds a BannerAd directly from adConfig. Either path records ids
 * and report URLs, posts a show task and saves the bean as JSON under "AD_BANNER". An empty
 * result, a null first bean or an error calls tryLoadBannerFor, and calls notifyLoadFailedFor only
 * if that returns false. Any previous baseAd is destroyed before it is replaced.
 */
package ad.video.player;

import android.app.Activity;
import android.text.TextUtils;

import app.ad.view.BannerAd;
import app.ad.AdManager;
import ad.yike.AdListener;

import com.google.gson.Gson;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.util.LetoFileUtil;

import java.util.List;

public final class BannerAdCallback implements AdListener {
    public final AdConfig adConfig;
    public final AccountModule accountModule;

    public BannerAdCallback(AccountModule provider, AdConfig adConfig) {
        this.accountModule = provider;
        this.adConfig = adConfig;
    }

    @Override
    public final void onLoaded(List<MgcAdBean> beans) {
        if (beans != null && beans.size() > 0) {
            accountModule.mgcAdBean = beans.get(0);
            if (accountModule.mgcAdBean == null) {
                if (!AccountModule.tryLoadBannerFor(accountModule)) {
                    AccountModule.notifyLoadFailedFor(accountModule);
                }
                return;
            }
            // The bean's size is fixed at 320x50 before either path runs.
            accountModule.mgcAdBean.width = 320;
            accountModule.mgcAdBean.height = 50;
            String platform;
            String appId;
            String posId;
            int reportOrigin;
            // The fallback path runs only when the platform is "yike", matched ignoring case, and
            // the bean has a fallbackAd.
            if ("yike".equalsIgnoreCase(adConfig.getPlatform()) && this.accountModule.mgcAdBean.fallbackAd != null) {
                // The global current config wins over the bean's fallbackAd: it supplies platform,
                // appId and posId, and its id becomes the report origin. Without it, the ids come
                // from fallbackAd, the bean's posId is set from adConfig, and the origin is 3.
                AdConfig defaultConfig = AdManager.getInstance().currentConfig;
                if (defaultConfig != null) {
                    platform = defaultConfig.getPlatform();
                    appId = defaultConfig.getApp_id();
                    posId = defaultConfig.getBanner_pos_id();
                    this.accountModule.mgcAdBean.posId = posId;
                    reportOrigin = defaultConfig.id;
                } else {
                    platform = this.accountModule.mgcAdBean.fallbackAd.platform;
                    appId = this.accountModule.mgcAdBean.fallbackAd.appId;
                    posId = this.accountModule.mgcAdBean.fallbackAd.posId;
                    this.accountModule.mgcAdBean.posId = adConfig.getBanner_pos_id();
                    reportOrigin = 3;
                }

                // An empty platform fails without creating an ad, yet appId and the report URLs
                // are still set below.
                if (TextUtils.isEmpty(platform)) {
                    AccountModule.notifyLoadFailedFor(accountModule);
                } else if (AdManager.getInstance().initPlatformManager(platform, (Activity) AccountModule.getHostContext(accountModule), defaultConfig)) {
                    if (this.accountModule.baseAd != null) {
                        this.accountModule.baseAd.destroy();
                        this.accountModule.baseAd = null;
                    }

                    this.accountModule.baseAd = AdManager.getInstance().createBannerAd(platform, (Activity) AccountModule.getHostContext(accountModule), this.accountModule.adContainer, appId, posId, this.accountModule.orientation, this.accountModule.adListener);
                    // The banner uses the module's apkDownloader as its view provider.
                    this.accountModule.baseAd.mAdViewProvder = this.accountModule.apkDownloader;
                    // Unlike the direct path, this branch does not call setAdLoaded or
                    // resetRequesting.
                    this.accountModule.mgcAdBean.finalAdFrom = 2;
                } else {
                    AccountModule.notifyLoadFailedFor(accountModule);
                }

                // Runs even after notifyLoadFailedFor, so a failed fallback still records appId
                // and report URLs and posts the show task.
                this.accountModule.mgcAdBean.appId = appId;
                AccountModule.buildDotUrlsFor(this.accountModule, reportOrigin);
            } else {
                if (accountModule.baseAd != null) {
                    accountModule.baseAd.destroy();
                    accountModule.baseAd = null;
                }

                // The direct path passes the bean itself to BannerAd, together with adConfig's app
                // and banner position ids.
                accountModule.baseAd = new BannerAd(AccountModule.getHostContext(accountModule), accountModule.adContainer, adConfig.getApp_id(), adConfig.getBanner_pos_id(), accountModule.orientation, accountModule.adListener, accountModule.mgcAdBean);
                ((BannerAd) this.accountModule.baseAd).mAdViewProvder = this.accountModule.apkDownloader;
                AccountModule.setAdLoaded(this.accountModule, true);
                AccountModule.resetRequesting(this.accountModule);
                this.accountModule.mgcAdBean.finalAdFrom = 1;
                this.accountModule.mgcAdBean.appId = adConfig.getApp_id();
                this.accountModule.mgcAdBean.posId = adConfig.getBanner_pos_id();
                AccountModule.buildDotUrlsFor(this.accountModule, adConfig.id);
            }

            // Both paths then post the show task, and the saved JSON under "AD_BANNER" is
            // overwritten by each loaded bean.
            AccountModule.postShowTaskFor(this.accountModule);
            LetoFileUtil.saveJson(AccountModule.getHostContext(accountModule), (new Gson()).toJson(this.accountModule.mgcAdBean), "AD_BANNER");
        } else {
            if (!AccountModule.tryLoadBannerFor(accountModule)) {
                AccountModule.notifyLoadFailedFor(accountModule);
            }
        }
    }

    @Override
    public final void onError(String error) {
        // Any exception from the retry or the failure notice is swallowed, so onError never
        // throws.
        try {
            if (!AccountModule.tryLoadBannerFor(accountModule)) {
                AccountModule.notifyLoadFailedFor(accountModule);
            }
        } catch (Exception e) {
        }

    }
}
