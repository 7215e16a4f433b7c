/*
 * Adapts a list of items of type T to ViewHolderHelper rows. The MultiItemTypeSupport picks each
 * position's view type and the layout for that type. onCreateViewHolder inflates that layout, and
 * onBindViewHolder stamps the position and calls the subclass's convert. The list is changed
 * through clear, replaceData and addAll, each of which sends RecyclerView the matching change
 * notice. RefreshState is kept beside the list so callers can tell a reload from a further page.
 */
package com.lordarex.libmars.widget.recyclerview.adatper;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import core.mars.ui.widget.recycler.listener.OnItemClickListener;
import core.mars.ui.widget.recycler.support.MultiItemTypeSupport;

import com.lordarex.libmars.widget.recyclerview.ViewHolderHelper;

/** List adapter whose items may each have their own layout; convert fills an item's views. */
public abstract class MultiItemRecycleViewAdapter<T> extends RecyclerView.Adapter<ViewHolderHelper> {
    protected Context mContext;
    protected List<T> mDatas;
    protected MultiItemTypeSupport<T> mMultiItemTypeSupport;

    public MultiItemRecycleViewAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> support) {
        mContext = context;
        // A null list is replaced by a new empty one. A list passed in is kept as is, so clear,
        // replaceData and addAll change the caller's own list.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mMultiItemTypeSupport = support;
    }

    public MultiItemRecycleViewAdapter(Context context, MultiItemTypeSupport<T> support) {
        this(context, null, support);
    }

    public abstract void convert(ViewHolderHelper helper, T t);

    @Override
    public int getItemViewType(int position) {
        // The type comes from the item at that position as well as the index, so one list can mix
        // layouts.
        return mMultiItemTypeSupport.getItemViewType(position, mDatas.get(position));
    }

    @NonNull
    @Override
    public ViewHolderHelper onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The position is -1 because no row is known yet; onBindViewHolder sets the real one
        // before convert runs.
        return ViewHolderHelper.create(mContext, null, parent, mMultiItemTypeSupport.getLayoutId(viewType), -1);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderHelper holder, int position) {
        // Set before convert so convert can read getBindPosition on the holder.
        holder.setBindPosition(position);
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /** The row of the item that holder shows in its list, an IRecyclerView's refresh header and header rows counted. */
    public int getPosition(ViewHolderHelper holder) {
        // Counts rows of the RecyclerView itself, so it can differ from the index into mDatas.
        return holder.getLayoutPosition();
    }

    public T get(int position) {
        return mDatas.get(position);
    }

    public boolean isEmpty() {
        return mDatas.isEmpty();
    }

    /** Whether the next page of data replaces the list (a refresh) or is appended to it. */
    public static class RefreshState {
        private boolean refresh = true;

        public boolean isRefresh() {
            return refresh;
        }

        public void setRefresh(boolean refresh) {
            this.refresh = refresh;
        }
    }

    /**
     * A single instance for the adapter's whole life, starting out with refresh true.
     */
    private final RefreshState refreshState = new RefreshState();

    public RefreshState getRefreshState() {
        return refreshState;
    }

    public int getSize() {
        return mDatas.size();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void refreshItems(List<T> datas) {
        replaceData(datas);
    }

    public void appendItems(List<T> datas) {
        addAll(datas);
    }

    /**
     * A null list just empties the adapter. Any other list's items are copied into mDatas, not
     * kept by reference.
     */
    public void replaceData(List<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void addAll(List<T> datas) {
        // The old size is recorded before the add, so it is the index where the new range begins.
        // For example, 10 items plus 5 notifies an insert of 5 at index 10. Unlike replaceData,
        // datas must not be null here.
        int start = mDatas.size();
        mDatas.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
    }

    /**
     * Only stored here; subclasses decide when to call it.
     */
    protected OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Starts the adapter over: the next data it is given replaces the list. */
    public void init() {
        refreshState.setRefresh(true);
    }
}
