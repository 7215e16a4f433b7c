/*
 * Two callbacks for a row, tap and long press, each given the parent, the row view, its item and
 * its position.
 */
package core.mars.ui.widget.recycler.listener;

import android.view.View;
import android.view.ViewGroup;

/** Taps and long presses on the rows of a MultiItemRecycleViewAdapter, with the row's item. */
public interface OnItemClickListener {
    void onItemClick(ViewGroup parent, View view, Object item, int position);

    boolean onItemLongClick(ViewGroup parent, View view, Object item, int position);
}
