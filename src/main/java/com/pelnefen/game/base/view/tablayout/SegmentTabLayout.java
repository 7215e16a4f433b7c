package com.pelnefen.game.base.view.tablayout;

import android.content.Context;
import android.view.View;

import app.ui.tab.click.SegmentTabClickListener;

/**
 * Text tabs joined as one segmented control.
 */
public class SegmentTabLayout extends CommonTabLayout {

    public SegmentTabLayout(Context context) {
        super(context);
    }

    @Override
    protected View.OnClickListener newClickListener() {
        return new SegmentTabClickListener(this);
    }
}
