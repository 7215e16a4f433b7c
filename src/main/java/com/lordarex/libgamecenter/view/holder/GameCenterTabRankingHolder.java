/*
 * Ranking section with tabs. onBind redraws one tab per rank and marks the selected one, then lets
 * the triple row parent fill the list from getGames, which reads the selected rank. A tab click
 * only changes selected and binds the same model again, so tabs and list are rebuilt together.
 */
package com.lordarex.libgamecenter.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelnefen.game.base.util.MResource;
import com.lordarex.libgamecenter.bean.GameCenterData;
import com.lordarex.libgamecenter.bean.GameCenterData_Game;
import com.lordarex.libgamecenter.bean.GameCenterData_Rank;
import com.lordarex.libgamecenter.listener.IGameSwitchListener;

import java.util.List;

/**
 * Ranking section: one tab per rank list, and the chosen rank's games as ranked rows.
 */
public class GameCenterTabRankingHolder extends GameCenterTripleRowListHolder {
    private LinearLayout tabs;
    /**
     * Index of the chosen rank. It is kept across rebinds of a recycled holder and reset to 0 when
     * it is past the new section's rank count.
     */
    private int selected;

    public GameCenterTabRankingHolder(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        super(inflate(context, parent, "leto_gamecenter_item_ranking"), new LinearLayoutManager(context), 0, switchListener);
        tabs = itemView.findViewById(MResource.getIdByName(context, "R.id.tabs"));
    }

    public static GameCenterTabRankingHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        return new GameCenterTabRankingHolder(context, parent, switchListener);
    }

    @Override
    protected List<GameCenterData_Game> getGames(GameCenterData model) {
        List<GameCenterData_Rank> ranks = model.getRankList();
        // With no ranks there is no tab to index, so the section's plain game list is shown
        // instead.
        return ranks.isEmpty() ? model.getGameList() : ranks.get(selected).getGameList();
    }

    @Override
    public void onBind(final GameCenterData model, final int position) {
        List<GameCenterData_Rank> ranks = model.getRankList();
        // For example, the holder last showed tab 2 of three ranks and now binds a section with
        // two ranks. Index 2 would be out of range, so the first tab is chosen.
        if (selected >= ranks.size()) {
            selected = 0;
        }
        tabs.removeAllViews();
        for (int i = 0; i < ranks.size(); i++) {
            TextView tab = new TextView(itemView.getContext());
            tab.setText(ranks.get(i).getName());
            tab.setPadding(20, 10, 20, 10);
            tab.setSelected(i == selected);
            // A final copy of i, since the anonymous listener cannot capture the loop variable.
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = index;
                    onBind(model, position);
                }
            });
            tabs.addView(tab);
        }
        // Called last, so getGames sees the selected value settled above.
        super.onBind(model, position);
    }
}
