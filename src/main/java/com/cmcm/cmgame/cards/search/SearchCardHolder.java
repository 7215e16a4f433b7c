/*
 * A card that shows a search entry and opens the search screen when tapped. The click listener set
 * in the constructor goes through the static onSearchClicked to startSearchActivity. That method
 * prefers the activity held by GameView and falls back to the item view's context. showSearchItem
 * fills the text from the presenter's item.
 */
package com.cmcm.cmgame.cards.search;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.cube.search.SearchView;
import app.cube.search.SearchCardDescInfo;
import app.cube.search.SearchPresenter;

import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.holder.BaseCubeViewHolder;
import com.cmcm.cmgame.search.CmSearchActivity;

/**
 * 搜索卡片
 */
public class SearchCardHolder extends BaseCubeViewHolder<SearchPresenter>
        implements SearchView {

    /**
     * Captured once at construction; used only when GameView has no activity.
     */
    private Context context;
    private TextView searchText;

    public SearchCardHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchClicked(SearchCardHolder.this);
            }
        });
        searchText = itemView.findViewById(R.id.search_layout);
    }

    public static void onSearchClicked(SearchCardHolder holder) {
        holder.startSearchActivity();
    }

    private void startSearchActivity() {
        if (GameView.getActivity() != null) {
            Log.d("SearchCardHolder", "startSearchActivity: ");
            Intent intent = new Intent(GameView.getActivity(), CmSearchActivity.class);
            // Both branches put the same "source" extra, so the search screen cannot tell which
            // path launched it.
            intent.putExtra("source", 1);
            GameView.getActivity().startActivity(intent);
            // Passing 0 for both animations turns off the transition, so the search screen appears
            // without a slide or fade.
            GameView.getActivity().overridePendingTransition(0, 0);
        } else {
            Log.d("SearchCardHolder", "GameView.getActivity() is null");
            Intent intent = new Intent(context, CmSearchActivity.class);
            intent.putExtra("source", 1);
            // The flag is needed in case this context is not an activity, because starting an
            // activity from a non-activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void showSearchItem(SearchCardDescInfo item) {
        // A null item leaves the previous text in place.
        if (item != null) {
            searchText.setText(item.getName());
        }
    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }
}
