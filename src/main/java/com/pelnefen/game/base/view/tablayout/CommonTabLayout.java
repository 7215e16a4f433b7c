package com.pelnefen.game.base.view.tablayout;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.tab.click.CommonTabClickListener;

/**
 * A row of text tabs; the selected one is marked selected.
 */
public class CommonTabLayout extends LinearLayout {
    public int mCurrentTab;
    public OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        super(context);
    }

    public void setTabData(String... titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setTag(i);
            tab.setOnClickListener(newClickListener());
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setCurrentTab(mCurrentTab);
    }

    protected View.OnClickListener newClickListener() {
        return new CommonTabClickListener(this);
    }

    public void setCurrentTab(int position) {
        mCurrentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }
}
