/*
 * Wraps the view a subclass returns from createContentView in a new PullToRefreshBakLayout and
 * returns that layout as the fragment's view. onCreateView starts an a_2 chain from the host
 * activity and passes this fragment, which implements b_2, to it. It adds any g_2 stored by
 * setPtrOptions, then picks a target view and a delegate from the content view's type before
 * handing the layout to the chain's f call. ptrOptions is read only there, so setPtrOptions must
 * run before onCreateView to have any effect. The header-color and stopRefreshing methods
 * dereference refreshLayout, which stays null until onCreateView runs.
 */
package com.lordarex.libmars.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lordarex.libmars.R;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.widget.PtrPullToRefresh.PullToRefreshBakLayout;

import lib.support.core.widget.ScrollViewHelper;

import n.a.a.a.b.a_2;
import n.a.a.a.b.c_2;
import n.a.a.a.b.g_2;
import n.a.a.a.b.i.b_2;
import n.a.a.a.b.k.d_2;

public abstract class PtrFragment extends Fragment implements b_2 {

    /**
     * Set in onAttach by casting the context, so the host must be a MartianActivity or attaching
     * throws ClassCastException.
     */
    public MartianActivity activity;

    /**
     * Called first in onCreateView; the class of the returned view decides which delegate is
     * registered.
     */
    public abstract View createContentView(LayoutInflater inflater, ViewGroup container,
                                           Bundle savedInstanceState);

    private PullToRefreshBakLayout refreshLayout = null;

    /**
     * Stays null unless setPtrOptions is called; when null the chain's e call is skipped.
     */
    private g_2 ptrOptions = null;

    /**
     * Depth-first, pre-order search that returns the first AbsListView in the tree. For a
     * LinearLayout holding a TextView and then a FrameLayout that contains a ListView, the
     * TextView yields null and the FrameLayout branch returns the ListView.
     */
    private AbsListView findListView(View v) {
        if (!(v instanceof ViewGroup)) {
            return null;
        }

        if (v instanceof AbsListView) {
            return (AbsListView) v;
        }

        AbsListView targetView = null;

        ViewGroup container = (ViewGroup) v;
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View cv = container.getChildAt(i);
            // Stopping at the first hit means earlier children win over later ones.
            targetView = findListView(cv);
            if (targetView != null) {
                break;
            }
        }
        return targetView;
    }

    /**
     * Same depth-first search as findListView, but for ScrollView; non-ViewGroup leaves end that
     * branch with null.
     */
    private ScrollView findScrollView(View v) {
        if (!(v instanceof ViewGroup)) {
            return null;
        }

        if (v instanceof ScrollView) {
            return (ScrollView) v;
        }

        ScrollView targetView = null;

        ViewGroup container = (ViewGroup) v;
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View cv = container.getChildAt(i);
            targetView = findScrollView(cv);
            if (targetView != null) {
                break;
            }
        }
        return targetView;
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
        // Resolves the resource id to a color int first, so like setHeaderColor it needs
        // onCreateView to have created refreshLayout.
        setHeaderColor(getResources().getColor(color));
    }

    /**
     * set PullToRefresh options
     *
     * @param options PullToRefresh options
     */
    public void setPtrOptions(g_2 options) {
        this.ptrOptions = options;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MartianActivity) context;
    }

    public void setHeaderTextColor(final int textResId) {
        c_2 headerTransformer = ((c_2) refreshLayout.getHeaderTransformer());
        // If the view from the header transformer's o call has no R.id.ptr_text child, the color
        // is left unchanged.
        TextView title = headerTransformer.o().findViewById(R.id.ptr_text);
        if (title != null) {
            title.setTextColor(getResources().getColor(textResId));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createContentView(inflater, container, savedInstanceState);

        // The layout uses the inflater's context, not the attached activity.
        refreshLayout = new PullToRefreshBakLayout(inflater.getContext());

        a_2.b_2 builder = a_2.a(getActivity()).d(this);

        if (ptrOptions != null) {
            builder.e(ptrOptions);
        }

        n.a.a.a.b.k.c_2 viewDelegate;
        View targetView;
        // The content view itself is the target when it is a list, web or scroll view; only other
        // containers are searched.
        if (view instanceof AbsListView) {
            viewDelegate = new n.a.a.a.b.k.a_2();
            targetView = view;
        } else if (view instanceof WebView) {
            viewDelegate = new d_2();
            targetView = view;
        } else if (view instanceof ScrollView) {
            viewDelegate = new n.a.a.a.b.k.b_2();
            targetView = view;
        } else {
            // A nested AbsListView anywhere in the tree takes precedence over any nested
            // ScrollView, whatever their order.
            targetView = findListView(view);
            if (targetView != null) {
                viewDelegate = new n.a.a.a.b.k.a_2();
            } else {
                ScrollView scrollView = findScrollView(view);
                targetView = scrollView;
                if (scrollView != null) {
                    viewDelegate = new ScrollViewHelper(scrollView);
                } else {
                    // Neither kind was found, so targetView, which the failed search left null, is
                    // reset to the content view.
                    viewDelegate = new n.a.a.a.b.k.b_2();
                    targetView = view;
                }
            }
        }

        refreshLayout.addView(view);
        // The delegate is keyed by the outer content view's class, not the target's: a FrameLayout
        // wrapping a ListView registers FrameLayout.class with the list delegate.
        builder.h(targetView).i(view.getClass(), viewDelegate);
        builder.f(refreshLayout);

        return refreshLayout;
    }

    public void stopRefreshing() {
        // refreshLayout is null before onCreateView, so this must not be called earlier.
        if (refreshLayout.h()) {
            refreshLayout.i();
        }
    }
}
