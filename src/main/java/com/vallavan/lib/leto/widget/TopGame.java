/*
 * A vertical LinearLayout with a 48dp icon above a 10sp name, filled from one GameModel by
 * setGame, which also makes the whole view a click target through TopGameClickListener. load sends
 * the app id from appInfo to GameRecommendLoader with a TopGameDataCallback built on this view.
 * The public fields games, loaded, currentIndex and switchInterval are never read or written in
 * this class, so they are open to other classes. The TopGameHandler runs on the main looper and is
 * reached through getHandler. Detaching from the window drops everything queued on it.
 */
package com.vallavan.lib.leto.widget;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.dialog.TopGameClickListener;
import app.ui.dialog.TopGameDataCallback;
import app.ui.dialog.TopGameHandler;
import game.request.GameRecommendLoader;

import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.vallavan.lib.leto.config.AppConfig;

import java.util.List;

/**
 * A game's button to other games: it shows one recommended game (icon and name) at a time, in turn
 * every switchInterval ms, and a tap starts the game shown.
 */
public class TopGame extends LinearLayout {
    public interface OnReadyListener {
        void onReady();
    }

    public interface OnLoadListener {
        void onLoaded();
    }

    public final Context context;
    public final AppConfig appInfo;
    public List<GameModel> games;
    public boolean loaded;
    public OnLoadListener loadListener;
    public int currentIndex;
    public long switchInterval = 5000;
    private final TopGameHandler handler;
    private final ImageView iconView;
    private final TextView nameView;

    public TopGame(Context context, AppConfig appInfo) {
        super(context);
        this.context = context;
        this.appInfo = appInfo;
        // Built on the main looper, so whatever it handles runs on the UI thread, where the child
        // views may be touched.
        this.handler = new TopGameHandler(this, Looper.getMainLooper());
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(DensityUtil.dip2px(context, 48), DensityUtil.dip2px(context, 48)));
        nameView = new TextView(context);
        nameView.setTextSize(10);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * A static accessor is the only way outside code can reach the private handler, whose queue
     * onDetachedFromWindow empties.
     */
    public static TopGameHandler getHandler(TopGame game) {
        return game.handler;
    }

    /** Fetches the games to show; the listener hears when they are there. */
    public void load(final OnReadyListener listener) {
        // The method reference adapts OnReadyListener to OnLoadListener, so onLoaded calls
        // onReady; a null listener leaves loadListener null, so callers of it must check first.
        loadListener = listener == null ? null : listener::onReady;
        GameRecommendLoader.load(context, appInfo.getAppId(), new TopGameDataCallback(this));
    }

    public void setGame(GameModel model) {
        nameView.setText(model.getName());
        // Only an Activity context that BaseAppUtil reports destroyed skips the icon load; any
        // other context always loads, and the name is set in every case.
        if (!(context instanceof android.app.Activity) || !BaseAppUtil.isDestroy((android.app.Activity) context)) {
            GlideUtil.load(context, model.getIcon(), iconView);
        }
        // Each call replaces the click listener, so a tap always acts on the model set last.
        setOnClickListener(new TopGameClickListener(this, model));
    }

    @Override
    protected void onDetachedFromWindow() {
        // A null token removes every pending callback and message, so nothing queued earlier
        // touches the view after it leaves the window.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
