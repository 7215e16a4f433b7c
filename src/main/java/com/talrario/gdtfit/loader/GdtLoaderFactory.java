/*
 * Chooses an ad loader by matching the placement string exactly against two fixed values, one for
 * the interstitial loader and one for the native express loader, and passes every argument on
 * unchanged. Any other placement, including null, gives null, so callers must handle a missing
 * loader.
 */
package com.talrario.gdtfit.loader;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.config.AdConfig2;
import ad.config.AdInfo2;
import ad.factory.AdLoaderFactory;
import ad.listener.AdLoadListener;
import ad.loader.AdLoader;
import app.ad.gdt.loader.GdtInterstitialLoader;
import app.ad.gdt.loader.GdtNativeExpressLoader;
import app.ad.source.AdSource;

/**
 * Maps an AdInfo2 placement string to a GDT ("优量汇") loader; AdLoaderManager finds it by name.
 */
public class GdtLoaderFactory extends AdLoaderFactory {

    @Override
    public AdLoader create(@NonNull Activity activity, @NonNull AdInfo2 adInfo, @Nullable AdSource source, @Nullable AdLoadListener listener, @Nullable AdConfig2 adConfig) {
        String placement = adInfo.getPlacement();
        if ("模板插屏".equals(placement)) {
            return new GdtInterstitialLoader(activity, adInfo, source, listener, adConfig);
        }
        if ("模板信息流".equals(placement)) {
            return new GdtNativeExpressLoader(activity, adInfo, source, listener, adConfig);
        }
        return null;
    }
}
