/*
 * Builds a row of equally wide title TextViews from a ViewPager's adapter and slides a 2 dp line
 * under the current page. Taps call setCurrentItem on the pager, and a page-change listener feeds
 * pager scrolls and selections back into onPageScrolled and onPageSelected. The remembered
 * selected index lets a resize or a colour change redraw the current state. setNavigator must run
 * once the pager has its adapter, or no titles are made.
 */
package com.lordarex.libmars.utils.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lordarex.libmars.common.ConfigSingleton;

/**
 * Tab strip over a ViewPager: one title per page and a line under the selected one; a tap on a
 * title turns the pager to its page, and the pager's moves are followed.
 */
public class MagicIndicator extends FrameLayout {
    private final LinearLayout titles;
    private final View indicator;
    /**
     * Used for the selected title's text and for the line's starting colour; later changes affect
     * only the titles, as setIndicatorColor sets the line.
     */
    private int titleSelectedColor = Color.BLACK;
    /**
     * Last selected page, reused by onSizeChanged and setTitleSelectedColor to redraw the same
     * state.
     */
    private int selected;

    public MagicIndicator(Context context) {
        this(context, null);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        titles = new LinearLayout(context);
        addView(titles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new View(context);
        indicator.setBackgroundColor(titleSelectedColor);
        // Starts 0 px wide; onPageScrolled gives it a tab's width once this view has a width.
        addView(indicator, new LayoutParams(0, ConfigSingleton.dpToPx(2), Gravity.BOTTOM));
    }

    public void setIndicatorColor(int color) {
        indicator.setBackgroundColor(color);
    }

    public void setTitleSelectedColor(int color) {
        titleSelectedColor = color;
        // Re-runs the selection pass so the current title takes the new colour at once.
        onPageSelected(selected);
    }

    /** Makes one title per page of the pager and follows it. */
    public void setNavigator(final ViewPager viewPager) {
        // Clears old titles so that repeated calls do not stack rows; each call still adds one
        // more listener to the pager.
        titles.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter the loop makes no titles, and the line stays hidden because
        // onPageScrolled returns early.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setText(adapter.getPageTitle(i));
            final int index = i;
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            // Width 0 with weight 1 gives every title an equal share of the row.
            titles.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                MagicIndicator.this.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                MagicIndicator.this.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                MagicIndicator.this.onPageScrollStateChanged(state);
            }
        });
        // Colours the titles and places the line for the page already showing, as the listener
        // only reports later changes.
        onPageSelected(viewPager.getCurrentItem());
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titles.getChildCount();
        // With no titles or before the first layout there is no tab width to use; onSizeChanged
        // calls this again once the size is known.
        if (count == 0 || getWidth() == 0) {
            return;
        }
        // Integer division; for example 1000 px over 3 titles gives 333 px tabs and a 1 px
        // remainder at the right.
        int tabWidth = getWidth() / count;
        indicator.getLayoutParams().width = tabWidth;
        indicator.setTranslationX(tabWidth * (position + positionOffset));
        indicator.requestLayout();
    }

    public void onPageSelected(int position) {
        selected = position;
        for (int i = 0; i < titles.getChildCount(); i++) {
            TextView title = (TextView) titles.getChildAt(i);
            // Every title except the selected one takes the secondary colour from ConfigSingleton.
            title.setTextColor(i == position ? titleSelectedColor : ConfigSingleton.getInstance().getSecondaryTextColor());
        }
        // Snaps the line to the selected tab with no offset, so a tap or a programmatic change
        // lands exactly.
        onPageScrolled(position, 0, 0);
    }

    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Re-places the line after a resize, since its width and offset are in pixels of the old
        // width.
        onPageScrolled(selected, 0, 0);
    }
}
