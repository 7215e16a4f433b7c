/*
 * Shows each item of a caller-owned list as a padded TextView whose text comes from the Text
 * function, and reports a tap as the row's current position. The list is held by reference, so a
 * caller that changes it must then call a notify method before the rows redraw.
 */
package com.vallavan.lib.leto.mgc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A list of one-line texts made from the items; a tap on one tells its position. */
class TextListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    interface Text<T> {
        String of(T item);
    }

    interface OnItemClick {
        void onItemClick(View view, int position);
    }

    private final List<T> items;
    private final Text<T> text;
    private final OnItemClick click;

    TextListAdapter(List<T> items, Text<T> text, OnItemClick click) {
        this.items = items;
        this.text = text;
        this.click = click;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // setPadding takes raw pixels, while setTextSize by default takes scaled pixels, so the
        // padding stays the same size on every screen density.
        view.setPadding(24, 24, 24, 24);
        view.setTextSize(16);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to wrap
        // the view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(text.of(items.get(position)));
        // The position is read when the tap happens, not when the row is bound, so a row that has
        // since moved reports where it is now; it can be RecyclerView.NO_POSITION while a layout
        // is pending. A null click clears any listener left on a recycled row.
        holder.itemView.setOnClickListener(click == null ? null : v -> click.onItemClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
