/*
 * Turns the multi-type adapter into a single-layout one. Every position reports view type 0, and
 * type 0 maps to the one layout id given here.
 */
package com.lordarex.libmars.widget.recyclerview.adatper;

import android.content.Context;

import java.util.List;

import core.mars.ui.widget.recycler.support.MultiItemTypeSupport;

/** MultiItemRecycleViewAdapter whose items all use one layout. */
public abstract class CommonRecycleViewAdapter<T> extends MultiItemRecycleViewAdapter<T> {
    public CommonRecycleViewAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas, new MultiItemTypeSupport<T>() {
            @Override
            public int getLayoutId(int itemType) {
                return layoutId;
            }

            @Override
            public int getItemViewType(int position, T t) {
                // Since there is only one type, RecyclerView can reuse any holder for any row.
                return 0;
            }
        });
    }
}
