/*
 * Turns each child of this LinearLayout into a tab and keeps one of them selected by index. Every
 * add path goes through the three-argument addView, which then calls setupTab to make the child
 * focusable and clickable and to rebind the click listeners. A tab is selected by a click, through
 * TabClickListener, or by gaining focus, through onFocusChange. Both go through setCurrentTab,
 * which flips the selected state, and then tell the TabSelectionListener whether the selection
 * came from a click. getChildDrawingOrder draws the selected tab after all the others.
 */
package com.lordarex.libmars.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class MartianTabWidget extends LinearLayout implements View.OnFocusChangeListener {
   /**
    * Index of the selected tab, or -1 when none is selected; -1 also makes getChildDrawingOrder
    * keep the plain order.
    */
   private int currentTab = -1;
   private TabSelectionListener tabSelectionListener;

   public MartianTabWidget(Context context) {
      super(context);
      this.initTabs();
   }

   public MartianTabWidget(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initTabs();
   }

   @TargetApi(11)
   public MartianTabWidget(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.initTabs();
   }

   private ViewGroup.LayoutParams createTabLayoutParams() {
      // Width 0 with weight 1 and height MATCH_PARENT (-1), so the tabs share the width equally in
      // a horizontal layout.
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -1, 1.0F);
      lp.setMargins(0, 0, 0, 0);
      return lp;
   }

   private void setupTab(View tab, ViewGroup.LayoutParams lp) {
      if (lp == null) {
         lp = new LinearLayout.LayoutParams(0, -1, 1.0F);
         ((LinearLayout.LayoutParams)lp).setMargins(0, 0, 0, 0);
         tab.setLayoutParams((ViewGroup.LayoutParams)lp);
      }

      tab.setFocusable(true);
      tab.setClickable(true);
      // Runs after super.addView; every tab gets its current index, since an insert shifts the
      // tabs after it.
      for(int i = 0; i < this.getTabCount(); ++i) {
         this.getTabAt(i).setOnClickListener(new TabClickListener(i));
      }
      tab.setOnFocusChangeListener(this);
   }

   private void initTabs() {
      // Without this getChildDrawingOrder is never consulted. The strip itself is made focusable
      // so onFocusChange can pass focus on to the selected tab.
      this.setChildrenDrawingOrderEnabled(true);
      this.setFocusable(true);
      this.setOnFocusChangeListener(this);

      for(int i = 0; i < this.getChildCount(); ++i) {
         View child = this.getChildAt(i);
         child.setFocusable(true);
         child.setClickable(true);
         child.setOnClickListener(new TabClickListener(this.getTabCount() - 1));
         child.setOnFocusChangeListener(this);
      }

   }

   /**
    * The addView overloads of ViewGroup end up here. The tab is set up after super.addView, so
    * setupTab's loop already counts the new child.
    */
   public void addView(View child, int index, ViewGroup.LayoutParams params) {
      super.addView(child, index, params);
      this.setupTab(child, params);
   }

   public View getTabAt(int index) {
      return this.getChildAt(index);
   }

   /**
    * Puts the selected tab last so it is drawn over its neighbours, and moves each later tab up
    * one draw step. With 4 children and currentTab 1, draw steps 0,1,2,3 map to children 0,2,3,1.
    */
   public int getChildDrawingOrder(int childCount, int i) {
      if(this.currentTab == -1) {
         return i;
      } else if(i == childCount - 1) {
         return this.currentTab;
      } else {
         return i >= this.currentTab?i + 1:i;
      }
   }

   public int getCurrentItem() {
      return this.currentTab;
   }

   public int getTabCount() {
      return this.getChildCount();
   }

   public void onFocusChange(View v, boolean hasFocus) {
      // When the strip itself gains focus, focus is handed to the current tab, if one is
      // selected.
      if(v == this && hasFocus && this.getTabCount() > 0 && this.currentTab != -1) {
         this.getTabAt(this.currentTab).requestFocus();
      } else if(hasFocus) {
         int i = 0;

         // Finds the index of the focused tab. The listener hears clicked=false even when that tab
         // was already selected, because setCurrentTab just returns in that case.
         for(int c = this.getTabCount(); i < c; ++i) {
            if(this.getTabAt(i) == v) {
               this.setCurrentTab(i);
               if(this.tabSelectionListener != null) {
                  this.tabSelectionListener.onTabSelected(i, false);
               }
               if(this.isShown()) {
                  // 8 is AccessibilityEvent.TYPE_VIEW_FOCUSED.
                  this.sendAccessibilityEvent(8);
               }
               break;
            }
         }
      }

   }

   public void removeAllViews() {
      super.removeAllViews();
      // Without this the old index would point past the now empty child list.
      this.currentTab = -1;
   }

   public void setCurrentTab(int index) {
      // Out-of-range indexes and the current index are ignored, so neither a deselect nor an event
      // happens for them.
      if(index >= 0 && index < this.getTabCount() && index != this.currentTab) {
         if(this.currentTab != -1) {
            this.getTabAt(this.currentTab).setSelected(false);
         }

         this.currentTab = index;
         this.getTabAt(index).setSelected(true);
         if(this.isShown()) {
            // 4 is AccessibilityEvent.TYPE_VIEW_SELECTED.
            this.sendAccessibilityEvent(4);
         }

      }
   }

   public void setTabSelectionListener(MartianTabWidget.TabSelectionListener listener) {
      this.tabSelectionListener = listener;
   }

   public void addView(View child, ViewGroup.LayoutParams params) {
      // -1 appends the tab at the end, and null params become equal-weight tab params.
      this.addView(child, -1, params == null?this.createTabLayoutParams():params);
   }

   public static TabSelectionListener getTabSelectionListener(MartianTabWidget tabs) {
      return tabs.tabSelectionListener;
   }

   /**
    * Bound to one tab index; a click selects that tab and reports it to the listener with
    * clicked=true.
    */
   public class TabClickListener implements OnClickListener {
      private final int tabIndex;

      private TabClickListener(int tabIndex) {
         this.tabIndex = tabIndex;
      }

      public void onClick(View v) {
         MartianTabWidget.this.setCurrentTab(this.tabIndex);
         if(tabSelectionListener != null)
            MartianTabWidget.getTabSelectionListener(MartianTabWidget.this).onTabSelected(this.tabIndex, true);
      }
   }

   public interface TabSelectionListener {
      void onTabSelected(int tabIndex, boolean clicked);
   }
}
