/*
 * Keeps a typed reference to the hosting MartianActivity for as long as the fragment is attached,
 * and forwards toast requests to it.
 */
package com.lordarex.libmars.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.lordarex.libmars.activity.MartianActivity;

/** Fragment hosted by a MartianActivity, which it reaches for toasts. */
public class MartianFragment extends Fragment {
    public MartianActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any other Context, so only a
        // MartianActivity may host this fragment.
        activity = (MartianActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so showToast does nothing afterwards and the fragment no longer
        // refers to the old host.
        activity = null;
    }

    public MartianActivity getMartianActivity() {
        return activity;
    }

    public void showToast(String message) {
        if (activity != null) {
            activity.showToast(message);
        }
    }
}
