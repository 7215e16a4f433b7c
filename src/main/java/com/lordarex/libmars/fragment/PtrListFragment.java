/*
 * Adds pull-to-refresh to PageListFragment's list once the view exists. onViewCreated creates a
 * PullToRefreshBakLayout and starts an a_2 chain on the root container, targeting the list view
 * and its empty view. It applies the b_2 listener and g_2 options only if they were set
 * beforehand. startRefresh and finishRefresh bracket a refresh. The first shows the indicator and
 * calls the pull listener's l with the root view. The second calls i on the layout and reports the
 * outcome to the PullRefreshListener.
 */
package com.lordarex.libmars.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordarex.libmars.R;
import com.lordarex.libmars.widget.PtrPullToRefresh.PullToRefreshBakLayout;

import n.a.a.a.b.a_2;
import n.a.a.a.b.c_2;
import n.a.a.a.b.g_2;
import n.a.a.a.b.i.b_2;

public class PtrListFragment extends PageListFragment {

    /**
     * Fired only from finishRefresh, with getView(), which is null once the fragment's view is
     * gone.
     */
    public interface PullRefreshListener {
        /**
         * Refresh Success
         */
        void onSuccess(final View view);

        /**
         * Refresh Failure
         */
        void onFailure(final View view);
    }

    private PullToRefreshBakLayout refreshLayout;

    /**
     * Read once in onViewCreated and again in every startRefresh call.
     */
    private b_2 pullListener = null;

    private PullRefreshListener refreshListener = null;

    private g_2 ptrOptions = null;

    /**
     * Dereferences refreshLayout, so it must follow onViewCreated.
     */
    public void setHeaderTextColor(final int textResId) {
        c_2 headerTransformer = ((c_2) refreshLayout.getHeaderTransformer());
        TextView title = headerTransformer.o().findViewById(R.id.ptr_text);
        if (title != null) {
            title.setTextColor(getResources().getColor(textResId));
        }
    }

    public void showRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view must be a ViewGroup, or this cast throws ClassCastException.
        ViewGroup container = (ViewGroup) view;

        refreshLayout = new PullToRefreshBakLayout(container.getContext());

        // getEmptyView() returns null when the list has no empty view set.
        a_2.b_2 builder = a_2.a(getActivity())
                .b(container)
                .h(getListView(), getListView().getEmptyView());

        // The listener and options are applied only here, so their setters must be called before
        // onViewCreated.
        if (pullListener != null) {
            builder.d(pullListener);
        }
        if (ptrOptions != null) {
            builder.e(ptrOptions);
        }
        builder.f(refreshLayout);
    }

    public void startRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        if (pullListener != null) {
            pullListener.l(getView());
        }
    }

    public void scrollToTop() {
        final View containerView = getView();
        if (containerView == null) {
            // The content view of the fragment does not exist anymore
            return;
        }

        // Posted to the view's queue, so the selection runs later on the UI thread rather than
        // during this call.
        containerView.post(new Runnable() {
            @Override
            public void run() {
                getListView().setSelection(0);
            }
        });
    }

    public void setRefreshListener(final PullRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setPullListener(final b_2 pullListener) {
        this.pullListener = pullListener;
    }

    /**
     * Set header transformer's color
     *
     * @param color header transformer can effect color.
     */
    public void setHeaderColor(int color) {
        ((c_2) refreshLayout.getHeaderTransformer()).r(color);
    }

    /**
     * Set header transformer's color
     *
     * @param color header transformer can effect color.
     */
    public void setHeaderColorRes(int color) {
        setHeaderColor(getResources().getColor(color));
        ((c_2) refreshLayout.getHeaderTransformer()).r(getResources().getColor(color));
    }

    /**
     * set PullToRefresh options
     *
     * @param options PullToRefresh options
     */
    public void setPtrOptions(g_2 options) {
        this.ptrOptions = options;
    }

    /**
     * The layout is stopped before the listener hears the result; before onViewCreated only the
     * listener is notified.
     */
    public void finishRefresh(boolean success) {
        if (refreshLayout != null) {
            refreshLayout.i();
        }

        if (refreshListener != null) {
            if (success) {
                refreshListener.onSuccess(getView());
            } else {
                refreshListener.onFailure(getView());
            }
        }

    }
}
