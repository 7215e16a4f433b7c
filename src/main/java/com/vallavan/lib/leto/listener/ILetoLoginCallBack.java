/*
 * show gets the caller's Context and an ILoginListener, to which the host's login reports its
 * result.
 */
package com.vallavan.lib.leto.listener;

import android.content.Context;

import com.pelnefen.game.base.listener.ILoginListener;

/** The host app's own login, which the SDK shows instead of its login when the host gives one. */
public interface ILetoLoginCallBack {
    void show(Context context, ILoginListener listener);
}
