/*
 * ListFragment counterpart of MartianFragment: it holds the hosting MartianActivity while attached
 * and forwards messages to it. startLoading and finishLoading route through the showLoading and
 * hideLoading hooks, which do nothing unless a subclass overrides them.
 */
package com.lordarex.libmars.fragment;

import android.content.Context;

import androidx.fragment.app.ListFragment;

import com.lordarex.libmars.activity.MartianActivity;

/** List page hosted by a MartianActivity; startLoading and finishLoading bracket each load. */
public class PageListFragment extends ListFragment {
    public MartianActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any other Context, so only a
        // MartianActivity may host this list.
        activity = (MartianActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so showMessage does nothing once the fragment has left its host.
        activity = null;
    }

    public MartianActivity getMartianActivity() {
        return activity;
    }

    public void showMessage(String message) {
        if (activity != null) {
            activity.showMessage(message);
        }
    }

    /**
     * Empty hook; startLoading calls it, so an override here runs at the start of each load.
     */
    public void showLoading() {
    }

    public void hideLoading() {
    }

    public void startLoading() {
        showLoading();
    }

    public void finishLoading() {
        hideLoading();
    }
}
