package app.ad.view;

import com.google.gson.Gson;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.LetoFileUtil;

import java.util.List;

import ad.yike.AdListener;

/**
 * Receives the ad request result. autoShow is always true here, so a loaded bean is shown whenever
 * the config enables ads.
 */
public final class SplashLoadCallback implements AdListener {
    public final boolean autoShow;
    public final SplashAd owner;

    public SplashLoadCallback(SplashAd owner) {
        this.owner = owner;
        autoShow = true;
    }

    @Override
    public void onLoaded(List<MgcAdBean> beans) {
        // A null or empty result does nothing: no bean is set and the listener is not told.
        if (beans != null && beans.size() > 0) {
            // Only the first bean is used; its size is set to 640 by 960 before showing and before
            // it is saved, so the saved JSON carries these values.
            owner.adBean = beans.get(0);
            owner.adBean.width = 640;
            owner.adBean.height = 960;

            if (autoShow && SplashAd.getConfig(owner).isAdEnabled())
                SplashAd.showAdNow(owner);

            // Serializes the bean with Gson and saves it under the SPLASH_AD key.
            String adJson = new Gson().toJson(owner.adBean);
            LetoFileUtil.saveJson(owner.mContext, adJson, "SPLASH_AD");

            if (owner.mAdListener != null) {
                owner.mAdListener.onAdLoaded(1);
            }
        }
    }

    @Override
    public void onError(String message) {
        // fall back to the locally saved splash ad
        owner.adBean = GameUtil.loadSplashAdView(owner.mContext);
        if (owner.adBean != null) {
            owner.adBean.width = 640;
            owner.adBean.height = 360;
            if (autoShow && SplashAd.getConfig(owner).isAdEnabled())
                SplashAd.showAdNow(owner);
        } else {
            if (owner.mAdListener != null) {
                owner.mAdListener.onFailed(message);
            }
        }
    }
}
