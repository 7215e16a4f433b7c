/*
 * A fixed-size banner ad whose view changes all run as tasks posted to the main-thread handler.
 * onInit builds the banner view and its close listener; show, hide and destroy each post a task
 * that reads and writes the public bannerView, closeListener and adBean fields shared with those
 * task classes. load does nothing, so the bean must come in through the constructor.
 */
package app.ad.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ad.video.player.AdViewBuilder;
import ad.video.player.MainThreadHandler;

import com.pelnefen.game.base.ad.BaseAd;
import com.pelnefen.game.base.ad.IAdListener;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.util.DensityUtil;

public class BannerAd extends BaseAd {

    private final String tag = BannerAd.class.getSimpleName();
    private String message = "";

    public MgcAdBean adBean;
    public View bannerView;
    public boolean visible = false;
    public View.OnClickListener closeListener;

    public BannerAd(Context context, ViewGroup container, String appId, String posId, int adWidth, IAdListener adListener, MgcAdBean adBean) {
        super(context, container, appId, posId, adWidth, adListener);
        this.adBean = adBean;
    }

    public static String getTag(BannerAd ad) {
        return ad.tag;
    }

    @Override
    public void destroy() {
        MainThreadHandler.getInstance().post(new BannerRemoveTask(this));
    }

    @Override
    public void load() {
    }

    @Override
    public void hide() {
        MainThreadHandler.getInstance().post(new BannerHideTask(this));
    }

    @Override
    public void onInit() {
        // Created first because the builder wires it into the view, and BannerShowTask reuses it
        // when it rebuilds a view that destroy dropped.
        closeListener = new BannerCloseListener(this);
        bannerView = AdViewBuilder.createCloseAdView(mContext, DensityUtil.dip2px(mContext, 50.0F), DensityUtil.dip2px(mContext, 320.0F), closeListener);
    }

    @Override
    public void show() {
        MainThreadHandler.getInstance().post(new BannerShowTask(this));
    }
}
