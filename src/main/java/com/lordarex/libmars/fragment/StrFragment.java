/*
 * Subclasses supply getContentLayoutId and onReload. onCreateView inflates the frame, points the
 * stub at the content layout, and routes both swipe gestures and LoadingTip reload taps to
 * onReload. inflateContentView inflates the stub lazily, once per onCreateView. A loading flag
 * blocks overlapping requests: beginLoading or canRequest claims it and only stopRefreshing
 * releases it, so each successful claim needs a matching stopRefreshing. The show methods change
 * the LoadingTip status only while the activity field passes ImageLoader.isContextAlive.
 */
package com.lordarex.libmars.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui2.ImageLoader;
import app.util2.StringUtils;

import com.lordarex.libmars.R;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.widget.recyclerview.LoadingTip;

/**
 * Fragment with a SwipeRefreshLayout and a LoadingTip; the content layout is inflated from a ViewStub.
 */

public abstract class StrFragment extends LazyFragment {
    /**
     * SwipeRefreshLayout control view
     */
    public SwipeRefreshLayout refreshLayout = null;
    /**
     * Only beginLoading sets this and only stopRefreshing clears it.
     */
    private boolean loading = false;
    /**
     * Reset to null in each onCreateView, so a new view tree inflates its own stub.
     */
    private View contentView;
    private ViewStub contentStub;
    private LoadingTip loadingTip;

    public abstract void onReload();

    /**
     * Assumes the tip's layout params are RelativeLayout.LayoutParams, or the cast throws
     * ClassCastException.
     */
    public void setLoadingTipMargins(int left, int top, int right, int bottom) {
        ((RelativeLayout.LayoutParams) loadingTip.getLayoutParams()).setMargins(left, top, right, bottom);
    }

    /**
     * Takes a color resource id, not a resolved color int.
     */
    public void setRefreshColor(int colorId) {
        refreshLayout.setColorSchemeResources(colorId);
    }

    /**
     * Clears the loading flag even when no refresh animation was running.
     */
    public void stopRefreshing() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        loading = false;
    }

    /**
     * Unlike the other refresh methods this does nothing before onCreateView instead of throwing.
     */
    public void setRefreshEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enabled);
        }
    }

    /**
     * Replaces the listener set in onCreateView, so swipes no longer call onReload.
     */
    public void setOnRefreshListener2(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflating with a null root drops the layout's root layout_* attributes.
        View v = (View) inflater.inflate(R.layout.libmars_strfragment, null);
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.libmars_str_refresh_layout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onReload();
            }
        });
        setRefreshColor(ConfigSingleton.getInstance().getThemeColorRes());

        contentStub = (ViewStub) v.findViewById(R.id.libmars_str_container);
        contentView = null;
        // The layout must be set before the stub inflates; a ViewStub can be inflated only once,
        // which is why inflateContentView caches the result.
        contentStub.setLayoutResource(getContentLayoutId());

        loadingTip = (LoadingTip) v.findViewById(R.id.loadedTip);
        loadingTip.setOnReloadListener(new LoadingTip.OnReloadListener() {
            @Override
            public void reload() {
                onReload();
            }
        });
        return v;
    }

    public abstract int getContentLayoutId();

    /**
     * The first call returns true; later calls return false until stopRefreshing clears the flag.
     */
    public boolean beginLoading() {
        if (loading) {
            return false;
        }
        loading = true;
        return true;
    }

    /** The name that the app's pages call for beginLoading. */
    public boolean canRequest() {
        return beginLoading();
    }

    public View inflateContentView() {
        if (contentView == null) {
            contentView = contentStub.inflate();
        }
        return contentView;

    }

    public void showEmpty(String message) {
        // Skips the update when the host activity is no longer alive, so late callbacks leave the
        // tip alone.
        if (!(ImageLoader.isContextAlive(activity))) {
            return;
        }
        loadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        if (!StringUtils.isEmpty(message)) {
            loadingTip.setTips(message);
        }
    }

    public void showError(String why) {
        if (!(ImageLoader.isContextAlive(activity))) {
            return;
        }
        loadingTip.setLoadingTip(LoadingTip.LoadStatus.error);
        // The status changes regardless, but the text is replaced only for messages shorter than
        // 20 characters; a 25-character reason leaves the tip's text as it was.
        if (!StringUtils.isEmpty(why) && why.length() < 20) {
            loadingTip.setTips(why);
        }
    }

    public void showErrorMsg(String why) {
        if (!(ImageLoader.isContextAlive(activity))) {
            return;
        }
        loadingTip.setLoadingTip(LoadingTip.LoadStatus.error_msg);
        if (!StringUtils.isEmpty(why) && why.length() < 20) {
            loadingTip.setTips(why);
        }
    }

    public void showFinished() {
        if (!(ImageLoader.isContextAlive(activity))) {
            return;
        }
        loadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    /**
     * An empty or null hint keeps the tip's current text.
     */
    public void showLoading3(String hint) {
        if (!(ImageLoader.isContextAlive(activity))) {
            return;
        }
        loadingTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        if (!StringUtils.isEmpty(hint)) {
            loadingTip.setTips(hint);
        }
    }
}
