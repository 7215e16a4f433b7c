/*
 * Places a TextView and one other view as a label. The second view sits right after the text when
 * both fit in the width, and below the text when a one-line text leaves no room beside it. When
 * the text wraps, it goes after the end of the text's second line. onMeasure and onLayout apply
 * the same width test, tvWidth + childWidth + leftMargin against the width given, so the measured
 * size matches where the views are placed. With any child count but two, or a first child that
 * isn't a TextView, nothing is laid out and the full offered size is taken.
 */
package com.lordarex.libmars.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class MaxTwoLineTextLabelLayout extends ViewGroup {

    private static final int CHILD_COUNT = 2;
    private static final int MAX_LINES = 2;

    public MaxTwoLineTextLabelLayout(Context context) {
        super(context);
    }

    /**
     * Width of one text line, rounded to the nearest pixel, so 37.6 becomes 38. Gives 0 before the
     * text has a Layout, or for a line the text doesn't have.
     */
    private int measureLineWidth(TextView tv, int lineIndexZeroBase) {
        Layout layout = tv.getLayout();
        int lines = tv.getLineCount();
        if (layout != null && lineIndexZeroBase >= 0 && lineIndexZeroBase < lines) {
            return (int) (layout.getLineWidth(lineIndexZeroBase) + 0.5);
        }
        return 0;
    }

    public MaxTwoLineTextLabelLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get MarginLayoutParams, which the casts in onMeasure and
        // onLayout rely on.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() != CHILD_COUNT || !(getChildAt(0) instanceof TextView)) return;
        int allowedWidth = r - l;
        TextView tv = (TextView) getChildAt(0);
        int tvWidth = tv.getMeasuredWidth();
        int tvHeight = tv.getMeasuredHeight();
        View child = getChildAt(1);
        int childWidth = child.getMeasuredWidth();
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int childHeight = child.getMeasuredHeight();
        if (tvWidth + childWidth + lp.leftMargin > allowedWidth) {
            if (tv.getLineCount() == 1) {
                tv.layout(0, 0, tvWidth, tvHeight);
                int childTop = tvHeight + lp.topMargin;
                child.layout(0, childTop, childWidth, childTop + childHeight);
            } else {
                tv.layout(0, 0, tvWidth, tvHeight);
                int lineWidth = measureLineWidth(tv, 1);
                // The second view goes right of the second line only if it fits within the width;
                // otherwise it is not positioned here.
                if (lineWidth + lp.leftMargin + childWidth < allowedWidth) {
                    int childLeft = lineWidth + lp.leftMargin;
                    // Centres the view at three quarters of the text height, which is the middle
                    // of the second line when the text has two equal lines. tvHeight 60 and
                    // childHeight 20 give top (60 + 30 - 20) / 2 = 35, so the centre is at 45.
                    int childTop = (tvHeight + tvHeight / 2 - childHeight) / 2;
                    child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
                }
            }
        } else {
            tv.layout(0, 0, tvWidth, tvHeight);
            // Example: width 200, text 150, margin 8 and view 40 give 198, which fits, so the view
            // starts at x 158.
            int childLeft = tvWidth + lp.leftMargin;
            int childTop = (tvHeight - childHeight) / 2;
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int allowedWidth = MeasureSpec.getSize(widthMeasureSpec);
        int allowedHeight = MeasureSpec.getSize(heightMeasureSpec);

        if (getChildCount() != 2 || !(getChildAt(0) instanceof TextView)) {
            setMeasuredDimension(allowedWidth, allowedHeight);
            return;
        }

        TextView tv = (TextView) getChildAt(0);
        // measureChild ignores margins, so leftMargin and topMargin are added by hand below.
        measureChild(tv, widthMeasureSpec, heightMeasureSpec);
        int tvWidth = tv.getMeasuredWidth();
        int tvHeight = tv.getMeasuredHeight();

        View child = getChildAt(1);
        measureChild(child, widthMeasureSpec, heightMeasureSpec);
        int childWidth = child.getMeasuredWidth();
        MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)child.getLayoutParams();
        int childHeight = child.getMeasuredHeight();

        int totalWidth = tvWidth + childWidth + lp.leftMargin;
        if (totalWidth > allowedWidth) {
            if (tv.getLineCount() == 1) {
                // The view goes under the text, so the height grows by its top margin and its
                // height, while the width stays the text width.
                tvHeight += lp.topMargin + childHeight;
            } else {
                // The view sits within the text's own height, beside its second line, and the
                // width is at least the full allowed width.
                tvWidth = Math.max(tvWidth, allowedWidth);
            }
        } else {
            tvWidth = totalWidth;
        }

        setMeasuredDimension(tvWidth, tvHeight);
    }
}
