/*
 * Adds a typed listener for video playback to the base placement; the same object is passed up as
 * mAdListener and also kept as mVideoAdListener.
 */
package com.pelnefen.game.base.ad;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Base of a platform's rewarded video; mVideoAdListener hears the playback events besides those
 * of every ad.
 */
public abstract class BaseVideoAd extends BaseAd {
    public IVideoAdListener mVideoAdListener;

    public BaseVideoAd(Context context, ViewGroup container, String appId, String posId, int orientation, IVideoAdListener videoAdListener) {
        super(context, container, appId, posId, orientation, videoAdListener);
        // Set only after super returns, so during onInit mVideoAdListener is still null and only
        // mAdListener is usable there.
        mVideoAdListener = videoAdListener;
    }
}
