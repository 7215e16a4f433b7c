/*
 * Tab callbacks, split by whether the tapped tab was already the current one.
 */
package com.pelnefen.game.base.view.tablayout;

/**
 * Told when a tab is tapped: a new one is selected, or the selected one again.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
