/*
 * Every callback names the SHARE_PLATFORM concerned, so one listener can follow shares to several
 * platforms; only onError carries a Throwable.
 */
package com.vallavan.lib.leto.listener;

import com.pelnefen.game.base.bean.SHARE_PLATFORM;

/**
 * Outcome of a share through the optional share module.
 */
public interface ILetoShareListener {
    void onStart(SHARE_PLATFORM platform);

    void onResult(SHARE_PLATFORM platform);

    void onError(SHARE_PLATFORM platform, Throwable thr);

    void onCancel(SHARE_PLATFORM platform);
}
