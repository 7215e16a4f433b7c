/*
 * A splash ad that requests its bean and shows it through a view provider on the main thread.
 * onInit builds a skippable view with SplashCloseListener and SplashViewCallback, then starts a
 * request; SplashLoadCallback stores the bean and, when the config enables ads, posts
 * SplashShowTask. Close, skip and destroy null splashView, after which the show task does nothing.
 */
package app.ad.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ad.video.player.AdViewBuilder;
import ad.video.player.AdViewProvider;
import ad.video.player.MainThreadHandler;
import ad.sdk.manager.platform.YikeRequester;

import com.vallavan.lib.leto.config.AppConfig;
import com.pelnefen.game.base.ad.BaseAd;
import com.pelnefen.game.base.ad.IAdListener;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;

/**
 * Splash ad that loads its bean through YikeRequester and shows it on the main thread. Helper classes
 * reach its private members through the static accessors below.
 */
public class SplashAd extends BaseAd {

    private final String tag = SplashAd.class.getSimpleName();

    public MgcAdBean adBean;
    public View splashView;
    public boolean visible = false;
    /**
     * Must be set before SplashShowTask runs, which calls it without a null check.
     */
    public AdViewProvider viewProvider;

    private AppConfig config;

    public SplashAd(Context context, ViewGroup container, AppConfig config, String key, int secure, IAdListener adListener) {
        super(context, container, config.getAppId(), key, secure, adListener);
        this.config = config;
    }

    public static AppConfig getConfig(SplashAd ad) {
        return ad.config;
    }

    public static void showAdNow(SplashAd ad) {
        ad.showAd();
    }

    public static String getTag(SplashAd ad) {
        return ad.tag;
    }

    @Override
    public void destroy() {
        // Runs on the calling thread, unlike the posted tasks; if the container is null the view
        // is kept.
        if (mContainer != null) {
            mContainer.removeView(splashView);
            splashView = null;
        }
    }

    @Override
    public void load() {
        requestAd();
    }

    @Override
    public void onInit() {
        SplashCloseListener closeListener = new SplashCloseListener(this);
        splashView = AdViewBuilder.createSkipAdView(mContext, closeListener, new SplashViewCallback(this));
        // Requesting here means a successful load can show the ad without any call to show.
        requestAd();
    }

    @Override
    public void show() {
        // With no bean yet, show only starts a request; the ad then appears from the load
        // callback, and only if the config enables ads.
        if (adBean == null) {
            requestAd();
        } else {
            showAd();
        }
    }

    private void requestAd() {
        YikeRequester.request(mContext, "yike", mAppId, null, 4, new SplashLoadCallback(this));
    }

    private void showAd() {
        MainThreadHandler.getInstance().post(new SplashShowTask(this));
    }
}
