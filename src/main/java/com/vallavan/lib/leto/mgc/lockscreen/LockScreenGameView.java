/*
 * A vertical list of game items. The constructor fills c from the stored LOCK_SCREEN_LIST file,
 * builds one row per game with c and sets visibility with d. It then starts LockScreenGameLoader
 * with the same callback, which holds this view. c and d take the view as an argument and can be
 * rerun whenever the list changes.
 */
package com.vallavan.lib.leto.mgc.lockscreen;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.ui.lockscreen.LockScreenListCallback;
import app.ui.lockscreen.LockScreenResultListType;

import com.google.gson.Gson;
import com.pelnefen.game.base.bean.LockScreenGameResultBean;
import com.pelnefen.game.base.util.LetoFileUtil;

import game.request.LockScreenGameLoader;

import java.util.ArrayList;
import java.util.List;

/** The lock screen's games: the last list kept on the device at once, then the server's. */
public class LockScreenGameView extends LinearLayout {
    /**
     * The games shown, in display order; public so the list can be changed from outside before c
     * and d run again.
     */
    public final List<LockScreenGameResultBean> c = new ArrayList<>();

    public LockScreenGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String cached = LetoFileUtil.loadStringFromFile(context, "LOCK_SCREEN_LIST");
        LockScreenListCallback callback = new LockScreenListCallback(this);
        if (!TextUtils.isEmpty(cached)) {
            // Parsed with Gson using the list type from LockScreenResultListType; a stored JSON
            // null yields null, which is skipped.
            List<LockScreenGameResultBean> list = new Gson().fromJson(cached, new LockScreenResultListType(callback).getType());
            if (list != null) {
                c.addAll(list);
            }
        }
        // Rows are built from the stored list at once, before the loader answers.
        c(this);
        d(this);
        LockScreenGameLoader.load(context, callback);
    }

    /** One item a game. */
    public static void c(LockScreenGameView view) {
        // Clearing first keeps repeated calls from duplicating rows.
        view.removeAllViews();
        for (LockScreenGameResultBean game : view.c) {
            view.addView(new LockScreenGameItem(view.getContext(), game));
        }
    }

    /** Shown only with games to offer. */
    public static void d(LockScreenGameView view) {
        view.setVisibility(view.c.isEmpty() ? GONE : VISIBLE);
    }
}
