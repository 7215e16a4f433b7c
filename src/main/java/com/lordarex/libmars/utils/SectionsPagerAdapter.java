/*
 * FragmentPagerAdapter over a list of PageItem entries, each pairing a fragment with its tab
 * title. Positions index straight into the list, so getCount, getItem and getPageTitle all read
 * the same entry.
 */
package com.lordarex.libmars.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of a ViewPager, each a fragment with its tab title. */
public class SectionsPagerAdapter extends FragmentPagerAdapter {
    public static class PageItem {
        private CharSequence title;
        private Fragment fragment;

        public PageItem setTitle(CharSequence title) {
            this.title = title;
            // Returns this so title and fragment can be set in one chained expression.
            return this;
        }

        public PageItem setFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }
    }

    private final List<PageItem> items;

    public SectionsPagerAdapter(FragmentManager fm, List<PageItem> items) {
        // With BEHAVIOR_SET_USER_VISIBLE_HINT, fragments learn that they are the current page
        // through setUserVisibleHint instead of having their lifecycle capped at STARTED.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        // Keeps the caller's list itself rather than a copy, so changes to it show up in the
        // adapter.
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position).fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).title;
    }
}
