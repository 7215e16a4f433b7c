/*
 * Maps each list item to a delegate by asking the delegates in order, and sends the binding and
 * recycling of a holder back to the delegate that its view type names.
 */
package com.cmcm.cmgame.view.list.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The delegates of a list; an item's view type is the index of the first delegate that takes it,
 * -1 when none does.
 */
public class ItemDelegateManager<T> {

    private final List<ItemDelegate<T, RecyclerView.ViewHolder>> delegates = new ArrayList<>();

    public void addDelegate(ItemDelegate delegate) {
        delegates.add(delegate);
    }

    /**
     * Inserting shifts the index, and so the view type, of every later delegate; holders made
     * before the insert would then bind through the wrong delegate.
     */
    public void insertDelegate(int index, ItemDelegate delegate) {
        delegates.add(index, delegate);
    }

    public int getItemViewType(T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            // The first delegate that accepts wins, so the order of adding decides between
            // delegates that overlap.
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        return -1;
    }

    public ItemDelegate<T, RecyclerView.ViewHolder> getDelegate(int viewType) {
        // Out-of-range types, -1 included, give null, and the bind and recycle calls then skip the
        // holder.
        return viewType >= 0 && viewType < delegates.size() ? delegates.get(viewType) : null;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, T item, int position) {
        ItemDelegate<T, RecyclerView.ViewHolder> delegate = getDelegate(holder.getItemViewType());
        if (delegate != null) {
            delegate.bindViewHolder(holder, item, position);
        }
    }

    public void onViewRecycled(RecyclerView.ViewHolder holder, T item) {
        ItemDelegate<T, RecyclerView.ViewHolder> delegate = getDelegate(holder.getItemViewType());
        if (delegate != null) {
            delegate.onViewRecycled(holder, item);
        }
    }
}
