/*
 * RecyclerView that wraps any adapter it is given in a WrapperAdapter. The wrapper adds three
 * fixed rows: a zero-height refresh header row at position 0, a vertical header container at 1 and
 * a load-more footer at the end, with the page's items shifted down by two. A scroll listener
 * checks after each scroll whether the footer is the last row on screen and calls the
 * OnLoadMoreListener. The footer's status decides whether another load may start, and the
 * set*Status methods are how callers move it on.
 */
package com.lordarex.libmars.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import base.lib.mars.widget.recyclerview.listener.OnLoadMoreListener;

/**
 * RecyclerView with a refresh header row and header views above the list and a load-more footer
 * below it; scrolling to the footer asks the listener for more while the footer is GONE.
 */
public class IRecyclerView extends RecyclerView {
    /**
     * Reserved view types at the bottom of the int range, so they cannot equal the inner adapter's
     * types unless it returns these same values.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE + 2;

    private LinearLayout headerContainer;
    /** The refresh header's row, empty: pull to refresh is left to the page's swipe layout. */
    private FrameLayout refreshHeaderContainer;
    private LoadMoreFooterView loadMoreFooterView;
    private boolean loadMoreEnabled = true;
    private boolean refreshEnabled = false;
    private OnLoadMoreListener onLoadMoreListener;

    public IRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public IRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeaderContainer = new FrameLayout(context);
        // Height 0 keeps row 0 invisible while still holding its place, so the +2 offset of the
        // page's items stays fixed.
        refreshHeaderContainer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        headerContainer = new LinearLayout(context);
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        headerContainer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadMoreFooterView = new LoadMoreFooterView(context);
        loadMoreFooterView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll event, so the checks in checkLoadMore are the only guard
                // against repeated calls.
                checkLoadMore();
            }
        });
    }

    private void checkLoadMore() {
        Adapter adapter = getAdapter();
        // The footer's status is the guard: while it is GONE and the footer is in the list, every
        // scroll that passes the checks below calls the listener again, until the footer moves to
        // another status.
        if (!loadMoreEnabled || onLoadMoreListener == null || adapter == null
                || loadMoreFooterView.getStatus() != LoadMoreFooterView.Status.GONE
                || loadMoreFooterView.getParent() == null) {
            return;
        }
        int last = getChildAdapterPosition(loadMoreFooterView);
        // The footer's adapter position must be the last one, and more than three rows means the
        // inner adapter has at least one item. For example, 5 items give 8 rows with the footer at
        // 7; an empty list gives 3 rows and never loads more.
        if (last == adapter.getItemCount() - 1 && adapter.getItemCount() > 3) {
            onLoadMoreListener.onLoadMore(loadMoreFooterView);
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // getAdapter afterwards returns the wrapper, not the adapter passed in; null is passed
        // through unwrapped.
        super.setAdapter(adapter == null ? null : new WrapperAdapter(adapter));
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) {
            // Hiding sets GONE, the same status that allows loading, so the loadMoreEnabled flag
            // is what stops further calls.
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }

    /** Pull to refresh is left to the page's swipe layout; the flag is kept for the callers. */
    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setLoadMoreStatus(LoadMoreFooterView.Status status) {
        loadMoreFooterView.setStatus(status);
    }

    public void setLoadMoreEndStatus(String text) {
        // Text is set before the status so the footer shows the new end text when it switches.
        loadMoreFooterView.setTheEndText(text);
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
    }

    public void addHeaderView(View view) {
        headerContainer.addView(view);
        if (getAdapter() != null) {
            // Refreshes the whole list, since the container row does not change size on its own in
            // the adapter's view.
            getAdapter().notifyDataSetChanged();
        }
    }

    public LinearLayout getHeaderContainer() {
        return headerContainer;
    }

    public LoadMoreFooterView getLoadMoreFooterView() {
        return loadMoreFooterView;
    }

    /** Holds the refresh header at position 0, the header container at 1 and the footer after the last item of the page's adapter. */
    private class WrapperAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        WrapperAdapter(Adapter inner) {
            this.inner = inner;
            // Forwards the inner adapter's changes to the wrapper so the list updates without
            // callers notifying the wrapper themselves.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    // Inner positions sit two rows lower, behind the refresh header and the header
                    // container: inner item 0 is wrapper row 2.
                    notifyItemRangeChanged(start + 2, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + 2, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + 2, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    // Moves are turned into a full refresh instead of being mapped range by range.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position == 1) {
                return TYPE_HEADER;
            }
            // Checked after rows 0 and 1, so with an empty inner adapter the three rows are 0
            // refresh header, 1 headers, 2 footer.
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position - 2);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The fixed rows reuse one view instance each instead of making new views.
            View view = viewType == TYPE_REFRESH_HEADER ? refreshHeaderContainer : viewType == TYPE_HEADER ? headerContainer
                    : viewType == TYPE_FOOTER ? loadMoreFooterView : null;
            if (view == null) {
                return inner.onCreateViewHolder(parent, viewType);
            }
            // A view can have only one parent, so the shared view is taken out of any earlier
            // parent before going into the new holder; without this the RecyclerView would throw
            // when adding it.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new ViewHolder(view) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Only inner rows are bound, shifted by two; the fixed rows are whole views with
            // nothing to bind.
            if (position > 1 && position < getItemCount() - 1) {
                inner.onBindViewHolder(holder, position - 2);
            }
        }

        @Override
        public int getItemCount() {
            // Three fixed rows are always present, even when the inner adapter is empty.
            return inner.getItemCount() + 3;
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            LayoutManager lm = recyclerView.getLayoutManager();
            // Only a GridLayoutManager set before the adapter is attached gets this lookup; one
            // set later keeps its own.
            if (lm instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) lm;
                final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int type = getItemViewType(position);
                        // Fixed rows span the full grid width; other rows ask the previous lookup
                        // with the inner position, for example row 5 as inner 3.
                        return type == TYPE_REFRESH_HEADER || type == TYPE_HEADER || type == TYPE_FOOTER ? grid.getSpanCount() : old.getSpanSize(position - 2);
                    }
                });
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            int type = holder.getItemViewType();
            // In a staggered grid the fixed rows are set to span all columns whenever they are
            // attached.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams && (type == TYPE_REFRESH_HEADER || type == TYPE_HEADER || type == TYPE_FOOTER)) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }
}
