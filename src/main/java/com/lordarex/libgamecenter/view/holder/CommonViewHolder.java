/*
 * Base for every game center holder. Subclasses bind one item of type T in onBind, while the
 * creating adapter passes in the switch listener and may later set source values and an item
 * callback for subclasses to read.
 */
package com.lordarex.libgamecenter.view.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.gamecenter.callback.GameCenterCallback;

import com.lordarex.libgamecenter.listener.IGameSwitchListener;

/**
 * Base of the game center's holders: binds one item of type T and keeps the switch listener and
 * the source values (orientation, source app id and path) that a section's "more" hands on.
 */
public abstract class CommonViewHolder<T> extends RecyclerView.ViewHolder {
    protected IGameSwitchListener switchListener;
    protected String orientation;
    protected String sourceAppId;
    protected String sourceAppPath;
    protected GameCenterCallback itemListener;
    protected int itemPosition;

    public CommonViewHolder(View itemView, IGameSwitchListener switchListener) {
        super(itemView);
        this.switchListener = switchListener;
    }

    public abstract void onBind(T model, int position);

    /**
     * These values are only stored. GameCenterTripleRowListHolder reads them when its "more" link
     * is tapped, not when it binds, so they only need to be set before that tap.
     */
    public void setSourceParams(String orientation, String sourceAppId, String sourceAppPath) {
        this.orientation = orientation;
        this.sourceAppId = sourceAppId;
        this.sourceAppPath = sourceAppPath;
    }

    public void setItemListener(GameCenterCallback listener, int position) {
        this.itemListener = listener;
        this.itemPosition = position;
    }
}
