/*
 * Supplies a navigator with a page count, a title view for each index, an indicator, and a
 * relative title weight that defaults to 1. Observers registered here are notified through
 * DataSetObservable when notifyDataSetChanged or notifyDataSetInvalidated is called. The methods
 * are final, so subclasses cannot change that wiring.
 */
package app.widget.navigator;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class PagerNavigatorAdapter {

    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract PagerTitleView getTitleView(Context context, int index);

    public abstract PagerIndicator getIndicator(Context context);

    public float getTitleWeight(Context context, int index) {

        return 1.0f;
    }

    public final void notifyDataSetChanged() { // 通知数据变化
        mDataSetObservable.notifyChanged();
    }

    public final void notifyDataSetInvalidated() { // 通知数据失效
        mDataSetObservable.notifyInvalidated();
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }
}
