/*
 * Two lookups: position and item give a view type, then that type gives a layout resource id.
 */
package core.mars.ui.widget.recycler.support;

/** Tells a MultiItemRecycleViewAdapter the view type of each item and the layout of each type. */
public interface MultiItemTypeSupport<T> {
    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
