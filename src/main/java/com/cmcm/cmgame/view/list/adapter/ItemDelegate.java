/*
 * Describes one row kind for ItemDelegateManager, which asks isForViewType to pick a delegate and
 * then binds through it; onViewRecycled does nothing unless a subclass overrides it.
 */
package com.cmcm.cmgame.view.list.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One kind of row of a delegate-based list: which items it takes, its layout, its holder and how
 * an item is bound.
 */
public abstract class ItemDelegate<T, VH extends RecyclerView.ViewHolder> {

    public abstract int getLayoutId();

    public abstract VH createViewHolder(View view);

    public abstract void bindViewHolder(VH holder, T item, int position);

    public abstract boolean isForViewType(T item, int position);

    public void onViewRecycled(VH holder, T item) {
    }
}
