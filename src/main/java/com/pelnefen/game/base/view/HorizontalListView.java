/*
 * Shows every item of a ListAdapter in one horizontally scrolling LinearLayout and rebuilds the
 * whole row whenever the adapter reports a change. setAdapter moves the observer from the old
 * adapter to the new one before filling, so only the current adapter triggers rebuilds.
 */
package com.pelnefen.game.base.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/** A list that lays its adapter's views out in one scrolling row. */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout row;
    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fill();
    }

    private void fill() {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Views are never reused because convertView is always null, so every change creates
            // every item's view again.
            row.addView(adapter.getView(i, null, row));
        }
    }
}
