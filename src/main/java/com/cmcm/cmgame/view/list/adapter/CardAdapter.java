/*
 * Generic list adapter that keeps its own copy of the items and hands view types, holder creation,
 * binding and recycling to an ItemDelegateManager. Delegates are registered through appendItemType
 * or insertItemType before items are shown. The manager maps each item to a view type, and
 * onCreateViewHolder inflates the matching delegate's layout. appendItems triggers a range insert,
 * while replaceItems triggers a full refresh.
 */
package com.cmcm.cmgame.view.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;
import java.util.List;

public class CardAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public and mutable; code that edits it directly must send its own change notifications.
     */
    public List<T> items;

    public ItemDelegateManager presenter;

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public CardAdapter() {
        this(new ArrayList<>());
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return presenter.getItemViewType(items.get(position), position);
    }

    public void insertItemType(int index, ItemDelegate itemType) {
        presenter.insertDelegate(index, itemType);
    }

    public void appendItemType(ItemDelegate itemType) {
        presenter.addDelegate(itemType);
    }

    public void appendItems(List<T> appendItems) {
        if (appendItems == null) {
            return;
        }
        // With 5 items and 3 appended, the insert is reported at position 5 with count 3.
        int commitPosition = items.size();
        items.addAll(appendItems);
        notifyItemRangeInserted(commitPosition, appendItems.size());
    }

    public void replaceItems(List<T> newItems) {
        if (newItems == null) {
            return;
        }
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's current adapter position is passed to the delegate instead of the bind
        // argument.
        presenter.onBindViewHolder(holder, items.get(position), holder.getAdapterPosition());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDelegate itemType = presenter.getDelegate(viewType);
        if (itemType != null) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(itemType.getLayoutId(), parent, false);
            return presenter.getDelegate(viewType).createViewHolder(view);
        }
        // An unknown view type gets an empty FrameLayout holder, so holder creation does not fail.
        FrameLayout frameLayout = new FrameLayout(parent.getContext());
        return new EmptyViewHolder(frameLayout);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        int adapterPosition = holder.getAdapterPosition();
        // The adapter position is -1 once a holder is detached from its item, so the range check
        // keeps the item lookup within the list.
        if (adapterPosition >= 0 && adapterPosition < items.size())
            presenter.onViewRecycled(holder, items.get(holder.getAdapterPosition()));
    }

    public CardAdapter(List<T> items) {
        // The given items are copied into a new list, so later changes to the caller's list do not
        // reach the adapter.
        this.items = new ArrayList<>();
        this.items.clear();
        this.items.addAll(items);
        this.presenter = new ItemDelegateManager<>();
        notifyDataSetChanged();
    }

}
