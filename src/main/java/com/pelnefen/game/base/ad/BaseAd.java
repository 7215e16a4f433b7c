/*
 * Holds what every ad placement needs, namely context, container, app and placement ids,
 * orientation and listener, and declares the load, show and destroy steps that subclasses
 * implement. The constructor stores all fields and then calls onInit, so subclass setup there can
 * read them.
 */
package com.pelnefen.game.base.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ad.video.player.AdViewProvider;

/**
 * Base of an ad placement of one platform (banner, splash, interstitial). AdManager creates a
 * platform's class by reflection through this constructor; onInit runs at its end.
 */
public abstract class BaseAd {
    public Context mContext;
    public ViewGroup mContainer;
    public String mAppId;
    public String mPosId;
    public int mOrientation;
    public IAdListener mAdListener;
    /** Binds and reports the self-rendered ad (MgcAdBean) that the placement shows. */
    public AdViewProvider mAdViewProvder;
    /**
     * Starts false; subclasses set it when their ad fails, and isFailed reports it.
     */
    protected boolean mFailed;

    public BaseAd(Context context, ViewGroup container, String appId, String posId, int orientation, IAdListener adListener) {
        mContext = context;
        mContainer = container;
        mAppId = appId;
        mPosId = posId;
        mOrientation = orientation;
        mAdListener = adListener;
        // onInit runs inside the base constructor, before any subclass field initializers or
        // constructor body, so subclass fields are still at their defaults there.
        onInit();
    }

    public abstract void onInit();

    public abstract void load();

    public abstract void show();

    public abstract void destroy();

    public void hide() {
        // A null container makes hide a no-op; it only hides the view and does not call destroy.
        if (mContainer != null) {
            mContainer.setVisibility(View.GONE);
        }
    }

    public boolean isFailed() {
        return mFailed;
    }
}
