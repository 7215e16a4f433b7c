/*
 * Shows a list of pages in a ViewPager filling this frame and moves to the next page every
 * FLIP_DELAY milliseconds while running. setPages copies the data and installs an adapter that
 * builds each page through a HolderCreator and reports taps along with the page position. start
 * and pause control a self-reposting Runnable, and detaching from the window pauses it.
 */
package com.lordarex.libsupport.bannerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.lib.util.banner.BannerViewHolder;
import app.lib.util.banner.HolderCreator;

/** A row of pages that turns to the next one every few seconds; a tap on a page is reported. */
public class MTBannerView<T> extends FrameLayout {
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    /**
     * The interval in milliseconds between automatic page turns.
     */
    private static final long FLIP_DELAY = 3000;

    private final ViewPager pager;
    private final List<T> pages = new ArrayList<>();
    private BannerPageClickListener clickListener;
    private boolean running;
    /**
     * Reposts itself after each turn. For example, with 3 pages it goes 0→1→2→0, with a smooth
     * scroll back to the first page. The chain ends once running is false or there are one or
     * fewer pages, and start is needed to begin it again.
     */
    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            if (running && pages.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size(), true);
                postDelayed(this, FLIP_DELAY);
            }
        }
    };

    public MTBannerView(Context context) {
        this(context, null);
    }

    public MTBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        clickListener = listener;
    }

    public void setPages(List<T> data, final HolderCreator<? extends BannerViewHolder<T>> creator) {
        pages.clear();
        // Copies the items, so later changes to data don't affect the pages; data must not be
        // null.
        pages.addAll(data);
        // Installs a new adapter on every call without touching the timer, so a timer that stopped
        // on a single page needs start again.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                // A fresh holder and view are made each time a page is instantiated; views are not
                // reused between pages.
                BannerViewHolder<T> holder = creator.createHolder();
                View view = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, pages.get(position));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            // Reports the position captured when this page was instantiated.
                            clickListener.onPageClick(v, position);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the view this page created, which is also what instantiateItem returned
                // as its key object.
                container.removeView((View) object);
            }
        });
    }

    public void start() {
        running = true;
        // Removing first ensures repeated start calls never run two flip chains at once.
        removeCallbacks(flip);
        postDelayed(flip, FLIP_DELAY);
    }

    public void pause() {
        running = false;
        removeCallbacks(flip);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so that a detached view keeps no posted callback; after it is attached
        // again, start must be called to resume.
        pause();
        super.onDetachedFromWindow();
    }
}
