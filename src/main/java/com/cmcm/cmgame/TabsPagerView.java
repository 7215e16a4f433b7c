/*
 * Shows a row of tab titles above a list of cards, and swaps the list's contents when a title is
 * tapped. setCubeContext must run before bindTabs, because selecting a tab fills the adapter that
 * setCubeContext creates. bindTabs builds one title per entry and then selects the first; tab i
 * shows the cards at index i of tabsCards.
 */
package com.cmcm.cmgame;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cube.CubeDataSource;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.view.list.adapter.CardAdapter;

import java.util.List;

/**
 * The tabs card: a row of tab titles over the cards of the chosen tab; a tap on a title shows its
 * tab's cards.
 */
public class TabsPagerView extends LinearLayout {

    private final LinearLayout tabRow;
    private final RecyclerView pages;
    private CardAdapter<CubeLayoutInfo> cards;
    private CubeDataSource cubeContext;
    private List<List<CubeLayoutInfo>> tabsCards;

    public TabsPagerView(Context context) {
        this(context, null);
    }

    public TabsPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabRow = new LinearLayout(context);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pages = new RecyclerView(context);
        pages.setLayoutManager(new LinearLayoutManager(context));
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCubeContext(CubeDataSource cubeContext) {
        // A new adapter is made only when there is none yet or the source is a different object;
        // the same source keeps the current adapter and its cards.
        if (cards == null || this.cubeContext != cubeContext) {
            cards = new CardAdapter<>();
            GameView.addCardTypes(cards, cubeContext);
            pages.setAdapter(cards);
        }
        this.cubeContext = cubeContext;
    }

    public void bindTabs(List<String> ids, List<String> titles, List<List<CubeLayoutInfo>> tabsCards) {
        this.tabsCards = tabsCards;
        tabRow.removeAllViews();
        // Tabs follow titles, not tabsCards: a title with no matching card list still lights up
        // but leaves the shown cards unchanged.
        for (int i = 0; i < titles.size(); i++) {
            // Copied to a final local so that each click listener keeps its own tab number.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setPadding(24, 16, 24, 16);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            tabRow.addView(tab);
        }
        // With no titles nothing lights up, but the first card list, if there is one, is still
        // shown.
        selectTab(0);
    }

    private void selectTab(int index) {
        // Colours the chosen title with the accent colour and greys the rest; for example, tapping
        // the third title colours child 2.
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            ((TextView) tabRow.getChildAt(i)).setTextColor(i == index ? Color.rgb(0xE6, 0x51, 0x00) : Color.DKGRAY);
        }
        // If the index is past the end of tabsCards, or no card lists are bound yet, the current
        // cards stay in place.
        if (tabsCards != null && index < tabsCards.size()) {
            cards.replaceItems(tabsCards.get(index));
        }
    }
}
