/*
 * Horizontal tab bar built from a menu resource. setMenu turns each menu item into an equally wide
 * ThemeTextView with its icon above the title, and records it as an Item. A tap marks that tab
 * selected through the views' selected state and then calls the listener. The selected position
 * survives a menu reload when it is still in range.
 */
package com.lordarex.libmars.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A row of tabs made from a menu resource; tapping one selects it and tells the listener. */
public class BottomNavigationBar extends LinearLayout {
    public interface OnItemSelectedListener {
        /**
         * Called after the tapped tab has been marked selected, with the tab and its index in the
         * menu.
         */
        void onItemSelected(Item item, int position);
    }

    /** One tab: its menu item and the view that shows it. */
    public static class Item {
        public final int id;
        public final CharSequence title;
        public final TextView view;

        Item(MenuItem menuItem, TextView view) {
            this.id = menuItem.getItemId();
            this.title = menuItem.getTitle();
            this.view = view;
        }

        public int getId() {
            return id;
        }

        public CharSequence getTitle() {
            return title;
        }
    }

    private final List<Item> items = new ArrayList<>();
    /**
     * Kept across setMenu calls and clamped to the new item count there.
     */
    private int selectedPosition = 0;
    private OnItemSelectedListener onItemSelectedListener;

    public BottomNavigationBar(Context context) {
        this(context, null, 0);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setMenu(int menuRes) {
        // Drops the previous tabs and items so a second call replaces the bar instead of
        // appending.
        removeAllViews();
        items.clear();
        // The PopupMenu only supplies an empty Menu object for the inflater to fill; it is never
        // shown.
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        new MenuInflater(getContext()).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            TextView view = new com.lordarex.libmars.ui.theme.ThemeTextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setText(menuItem.getTitle());
            Drawable icon = menuItem.getIcon();
            // Puts the icon above the title at its intrinsic size; an item without an icon shows
            // only text.
            view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelected(position);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(items.get(position), position);
                    }
                }
            });
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            items.add(new Item(menuItem, view));
        }
        // Keeps the previous selection if it still fits, otherwise the last tab: for example,
        // position 4 with a new 3-item menu becomes 2. An empty menu gives 0.
        setSelected(Math.min(selectedPosition, Math.max(items.size() - 1, 0)));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelected(int position) {
        // Stores any position without a range check; one outside 0 to size-1 leaves every tab
        // unselected. The listener is not called here, only on a tap.
        selectedPosition = position;
        for (int i = 0; i < items.size(); i++) {
            // Sets each view's selected state, which selected-state colours and drawables in the
            // views react to.
            items.get(i).view.setSelected(i == position);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }
}
