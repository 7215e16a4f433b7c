package com.lordarex.libmars.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import base.lib.kit.log.AdLog;

import com.lordarex.libmars.activity.MartianActivity;

/**
 * Defers initialization of the fragment until the first time it becomes
 * visible.
 *
 */
public abstract class LazyFragment extends Fragment {
	private boolean attached = false;
	private boolean visibleToUser = false;
	public boolean initialized = false;
	public MartianActivity activity;
	
	/**
	 * Lazy initialization if the fragment is attached and visible.
	 */
	private void initIfReady() {
		// onLazyLoad runs at most once, only when attached and visible. The flag is set after the
		// call, so if onLazyLoad throws, it is tried again on the next attempt.
		if (attached && visibleToUser && !initialized) {
			onLazyLoad();
			initialized = true;
		}
	}

	public MartianActivity getMartianActivity() {
		return activity;
	}

	/** The names that the app's pages call for getMartianActivity, showMessage and openActivity. */
	public MartianActivity getHostActivity() {
		return getMartianActivity();
	}

	public void showToast(String message) {
		showMessage(message);
	}

	public void launchActivity(Class<? extends Activity> clazz) {
		openActivity(clazz);
	}
	
	@Override
	public Context getContext() {
		if (getActivity() != null) {
		  return getActivity();
		}
		
		return null;
	}
	
	public boolean isVisibleToUser() {
	  return visibleToUser;
	}
	
	public void showMessage(String message) {
	  if (activity != null) {	
	    activity.showMessage(message);
	  }
	}
	
	/**
	 * activity is null after onDetach, so this may be called only while attached.
	 */
	public void openActivity(Class<? extends Activity> clazz) {
	  activity.openActivity(clazz);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This catches the case where setUserVisibleHint(true) arrived before attach, when
		// initIfReady could not run yet.
		initIfReady();
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// The host must be a MartianActivity; any other host throws ClassCastException.
		this.activity = (MartianActivity) activity;
		attached = true;
		AdLog.e("fragment_attach", "attach:" + this.getClass().getSimpleName());
	}
	
	@Override
	public void onDetach() {
		super.onDetach();		
		activity = null;
		AdLog.e("fragment_attach", "dettach:" + this.getClass().getSimpleName());
	}
	
  /**
   * Sets the visible flag and attempts lazy initialization.
   */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		visibleToUser = isVisibleToUser;
		initIfReady();
	}
	
	/**
	 * Implement the lazy initialization in this function, not in on Create.
	 */
	public abstract void onLazyLoad();
	
}
