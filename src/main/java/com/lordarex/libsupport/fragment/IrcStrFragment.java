/*
 * Base fragment that wraps a subclass layout in a pull-to-refresh shell with a loading-status tip,
 * and loads data lazily. onCreateView points a ViewStub at getLayoutId() and sends both the swipe
 * gesture and the tip's reload button to reload2(). Activity creation and visibility hints call
 * tryLoad, which runs loadData once after the fragment is both attached and visible. Subclasses
 * report progress through the show methods, and pair beginLoading with finishRefreshing so that
 * only one load runs at a time.
 */
package com.lordarex.libsupport.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util2.StringUtils;
import base.lib.common.ToastUtil;

import com.lordarex.libsupport.R;
import com.lordarex.libsupport.recyclerView.IrcLoadingTip;

public abstract class IrcStrFragment extends Fragment {

  /**
   * Inflated on the first getContentView call, and reset to null each time onCreateView builds a
   * new stub.
   */
  private View contentView;

  public Activity activity;
  private boolean attached = false;

  private ViewStub contentStub;
  private IrcLoadingTip loadingTip;
  private boolean visibleToUser =false;

  /**
   * Nothing in this class clears this flag, so loadData runs once per instance unless a subclass
   * resets it.
   */
  public boolean loaded = false;

  public void setRefreshing(boolean refresh) {
    // refreshLayout is null until onCreateView has run, so calling this earlier throws.
    refreshLayout.setRefreshing(refresh);
  }

  public SwipeRefreshLayout refreshLayout = null;

  // Loads data once, after the fragment is attached and visible to the user.
  private void tryLoad() {
    // loaded is set only after loadData returns, so a load that throws leaves it false and a later
    // trigger retries.
    if (attached && visibleToUser && !loaded) {
      loadData();
      loaded = true;
    }
  }

  public abstract int getLayoutId();

  public abstract void reload2();

  public void showToast(String msg) {
    ToastUtil.show(activity, msg);
  }


  @Override
  public Context getContext() {
    if (getActivity() != null) {
      return getActivity();
    }
    return null;
  }


  public void startActivityTo(Class<? extends Activity> callBackClass) {
    Intent intent = new Intent(activity, callBackClass);
    activity.startActivity(intent);
  }

  public View getContentView() {
    // A ViewStub can be inflated only once, so the result is cached for later calls.
    if (contentView == null) {
      contentView = contentStub.inflate();
    }
    return contentView;
  }

  public boolean isVisibleToUser() {
    return visibleToUser;
  }


  public void showEmpty() {
    loadingTip.setLoadingTip(IrcLoadingTip.LoadStatus.empty);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    tryLoad();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The cast assumes the host context is an Activity and throws ClassCastException otherwise.
    this.activity = (Activity) context;
    attached = true;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_irc_str,null);
    refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.irc_str_refresh_layout);
    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        reload2();
      }
    });
    setRefreshColor(R.color.support_color_primary);

    contentStub = (ViewStub) view.findViewById(R.id.irc_str_container);
    // Cleared so that getContentView inflates the new stub instead of returning the view from the
    // previous layout.
    contentView = null;
    contentStub.setLayoutResource(getLayoutId());
    loadingTip = view.findViewById(R.id.irc_loadedTip);
    loadingTip.setOnReloadListener(new IrcLoadingTip.OnReloadListener() {
      @Override
      public void reload() {
        reload2();
      }
    });

    return view;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    this.activity = null;
  }

  public void showError(String reason) {
    loadingTip.setLoadingTip(IrcLoadingTip.LoadStatus.error);
    // Custom text is used only for a non-empty reason under 20 characters, and longer reasons
    // leave the tip's text unchanged.
    if (!StringUtils.isEmpty(reason) && reason.length() < 20) {
      loadingTip.setTips(reason);
    }
  }

  public void showErrorMessage(String reason) {
    loadingTip.setLoadingTip(IrcLoadingTip.LoadStatus.error_msg);
    if (!StringUtils.isEmpty(reason) && reason.length() < 20) {
      loadingTip.setTips(reason);
    }
  }

  public abstract void loadData();

  public void showFinished() {
    loadingTip.setLoadingTip(IrcLoadingTip.LoadStatus.finish);
  }

  public void showLoading(String tips) {
    loadingTip.setLoadingTip(IrcLoadingTip.LoadStatus.loading);
    if (!StringUtils.isEmpty(tips)) {
      loadingTip.setTips(tips);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The hint is stored before tryLoad, so a page that becomes visible after attaching starts its
    // first load here.
    this.visibleToUser = isVisibleToUser;
    tryLoad();
  }

  private boolean loading = false;
  /**
   * Returns false while a load is in progress, and otherwise marks a load as started.
   */
  public boolean beginLoading(){
    if(loading) return false;
    loading = true;
    return true;
  }

  public void setRefreshColor(int colorRes){
    refreshLayout.setColorSchemeResources(colorRes);
  }


  public void finishRefreshing() {
    // The toast shows only when the swipe spinner was active, but the loading flag is cleared
    // either way.
    if (refreshLayout.isRefreshing()) {
      refreshLayout.setRefreshing(false);
      showToast("更新完毕");
    }
    loading = false;
  }

  public void setRefreshEnabled(boolean enable) {
    // Unlike the other refresh helpers, this one guards against a null layout, so it can be called
    // before the view exists.
    if(refreshLayout != null){
      refreshLayout.setEnabled(enable);
    }
  }

  public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener){
    // Replaces the listener set in onCreateView, so swipes then stop calling reload2.
    refreshLayout.setOnRefreshListener(listener);
  }

}
