/*
 * Wraps a subclass's layout in a fixed frame of action bar, pull-to-refresh container and
 * LoadingTip, so the subclass supplies only its content and a load routine. setContentView swaps
 * in the frame, points the stub at the given layout and inflates it at once; onPostCreate then
 * clears the tip and calls onRetryLoad. The show and hide methods fit one sequence:
 * showLoadingView when a load starts, then showContentView on success or showRetryView with a
 * message on failure. A tip tap and a pull both lead back to onRetryLoad, and retryType decides
 * whether the loading and error states hide the content.
 */
package com.lordarex.libmars.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lordarex.libmars.R;
import com.lordarex.libmars.widget.recyclerview.LoadingTip;

/**
 * Screen that loads its data first: the action bar, a loading tip that turns into a retry view on
 * error (tap or pull to retry through onRetryLoad), and the content layout inflated lazily from a
 * stub once the data is there.
 */
public class RetryLoadingActivity extends MartianActivity {
    /** Retries keep the content on screen and show only the tip over it. */
    public static final int RETRY_TYPE_CONTENT = 1;
    /**
     * The default: the content is hidden while loading or while the retry view shows, so the tip
     * fills the screen.
     */
    public static final int RETRY_TYPE_FULL = 0;

    private SwipeRefreshLayout refreshLayout;
    private ViewStub contentStub;
    private View contentView;
    private LoadingTip loadingTip;
    private TextView titleView;
    private int retryType = RETRY_TYPE_FULL;

    @Override
    public void setContentView(int layoutResID) {
        // The requested layout never becomes the window's content directly; it only becomes the
        // stub's layout below, so the frame's views always exist for the methods of this class.
        super.setContentView(R.layout.libmars_retry_loading_activity);
        setUsingBackableLayout(true);
        refreshLayout = (SwipeRefreshLayout) super.findViewById(R.id.libmars_str_refresh_layout);
        // Pull-to-refresh stays off until showRetryView turns it on, so pulling works only on the
        // error screen.
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRetryLoad();
            }
        });
        contentStub = (ViewStub) super.findViewById(R.id.libmars_container_view);
        contentStub.setLayoutResource(layoutResID);
        loadingTip = (LoadingTip) super.findViewById(R.id.loadedTip);
        loadingTip.setOnReloadListener(new LoadingTip.OnReloadListener() {
            @Override
            public void reload() {
                onRetryLoad();
            }
        });
        titleView = (TextView) super.findViewById(R.id.actionbar_title);
        titleView.setText(getTitle());
        // Inflating here means contentView is set before any show or hide call, and later
        // getContentView calls return this same view.
        getContentView();
    }

    /** The first load, once the screen's views are set up; the tip shows loading until then. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        hideLoadingTip();
        onRetryLoad();
    }

    /** Reloads the screen's data; called on the retry tap and on pull to refresh. */
    public void onRetryLoad() {
    }

    public void setRetryType(int retryType) {
        this.retryType = retryType;
    }

    public View getContentView() {
        if (contentView == null) {
            contentView = contentStub.inflate();
        }
        return contentView;
    }

    /**
     * True only when neither the pull spinner nor the tip's loading state is active, so callers
     * can skip starting a second load while one runs.
     */
    public boolean isLoadable() {
        return !refreshLayout.isRefreshing() && loadingTip.getLoadStatus() != LoadingTip.LoadStatus.loading;
    }

    public void showLoadingView() {
        showLoadingView(null);
    }

    public void showLoading() {
        showLoadingView(null);
    }

    public void showLoadingView(String hint) {
        loadingTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        // A null hint keeps whatever text the tip already shows.
        if (hint != null) {
            loadingTip.setTips(hint);
        }
        if (retryType != RETRY_TYPE_CONTENT && contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    public void hideLoading() {
        refreshLayout.setRefreshing(false);
        // Only a loading tip is finished, so an error tip set by showRetryView stays visible.
        if (loadingTip.getLoadStatus() == LoadingTip.LoadStatus.loading) {
            loadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    public void showRetryView(String message) {
        loadingTip.setLoadingTip(LoadingTip.LoadStatus.error);
        loadingTip.setTips(message);
        refreshLayout.setEnabled(true);
        if (retryType != RETRY_TYPE_CONTENT && contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    public void hideRetryView() {
        hideLoadingTip();
        refreshLayout.setEnabled(false);
    }

    public void hideLoadingTip() {
        loadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    /**
     * Also turns pull-to-refresh off again and reveals content that a full-type loading or retry
     * state hid.
     */
    public void showContentView() {
        hideRetryView();
        getContentView().setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle2(String title) {
        // titleView is null until setContentView has run.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setActionText(String text) {
        TextView v = (TextView) super.findViewById(R.id.actionbar_action);
        v.setVisibility(View.VISIBLE);
        v.setText(text);
    }

    @Override
    public void setDividerVisible(boolean visible) {
        super.findViewById(R.id.actionbar_divider).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void hideToolbar() {
        super.findViewById(R.id.toolbar).setVisibility(View.GONE);
        // The divider goes with the toolbar so no stray line is left at the top.
        setDividerVisible(false);
    }

    public void setToolbarIconColor(int color) {
        ((ImageView) super.findViewById(R.id.actionbar_back)).setColorFilter(color);
    }

    public void setToolbarTextColor(int color) {
        titleView.setTextColor(color);
        ((TextView) super.findViewById(R.id.actionbar_action)).setTextColor(color);
    }

    public void setBackButtonEnabled(boolean enabled) {
        setBackable(enabled);
    }

    public void onBackClick(View v) {
        finish();
    }
}
