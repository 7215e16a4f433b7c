/*
 * Section holder with a title, a game list in its own RecyclerView and a "more" link that asks the
 * switch listener to open the section's full list. The constructor finds the views and takes a
 * layout manager, so subclasses choose the list's shape and cell value. onBind sets the divider,
 * title and games and reuses one SingleGameListAdapter after the first bind. Subclasses change
 * which games show by overriding getGames, which onBind calls on every bind.
 */
package com.lordarex.libgamecenter.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelnefen.game.base.util.MResource;
import com.lordarex.libgamecenter.adapter.SingleGameListAdapter;
import com.lordarex.libgamecenter.bean.GameCenterData;
import com.lordarex.libgamecenter.bean.GameCenterData_Game;
import com.lordarex.libgamecenter.listener.IGameSwitchListener;

import java.util.List;

/**
 * A titled section whose games scroll sideways in three rows, with a "more" link that opens the
 * section's own list. The other list sections are this holder with another layout manager or
 * another cell layout (itemCompact; 0 takes the section's compact).
 */
public class GameCenterTripleRowListHolder extends CommonViewHolder<GameCenterData> {
    private View splitSpace;
    private TextView titleView;
    private TextView moreTextView;
    protected RecyclerView recyclerView;
    protected SingleGameListAdapter adapter;
    /**
     * Cell value handed to the adapter; any non-zero value wins over model.getCompact().
     */
    private int itemCompact;

    public GameCenterTripleRowListHolder(View itemView, RecyclerView.LayoutManager layoutManager, int itemCompact, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context context = itemView.getContext();
        splitSpace = itemView.findViewById(MResource.getIdByName(context, "R.id.split_space"));
        titleView = itemView.findViewById(MResource.getIdByName(context, "R.id.title"));
        moreTextView = itemView.findViewById(MResource.getIdByName(context, "R.id.more_textview"));
        recyclerView = itemView.findViewById(MResource.getIdByName(context, "R.id.recyclerView"));
        recyclerView.setLayoutManager(layoutManager);
        this.itemCompact = itemCompact;
    }

    public static View inflate(Context context, ViewGroup parent, String layout) {
        // The layout is looked up by name at run time; for example, "leto_gamecenter_item_ranking"
        // becomes "R.layout.leto_gamecenter_item_ranking". The parent gives layout params only and
        // is not attached.
        return LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout." + layout), parent, false);
    }

    public static GameCenterTripleRowListHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        // Games are spread over three rows that scroll sideways together.
        return new GameCenterTripleRowListHolder(inflate(context, parent, "leto_gamecenter_item_triple_row_list"),
                new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL), 0, switchListener);
    }

    /** The games that the section shows. */
    protected List<GameCenterData_Game> getGames(GameCenterData model) {
        return model.getGameList();
    }

    @Override
    public void onBind(final GameCenterData model, int position) {
        // The first section has no divider above it; every later section shows one.
        if (position == 0) {
            splitSpace.setVisibility(View.GONE);
        } else {
            splitSpace.setVisibility(View.VISIBLE);
        }
        titleView.setText(model.getName());
        // For example, GameCenterGalleryHolder passes 6 and always gets 6, while this holder
        // passes 0 and uses the section's compact.
        int compact = itemCompact != 0 ? itemCompact : model.getCompact();
        // The adapter is made once per holder. Later binds of a recycled holder swap its games and
        // compact and redraw, keeping the same adapter on the view.
        if (adapter == null) {
            adapter = new SingleGameListAdapter(itemView.getContext(), getGames(model), compact, switchListener);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.replaceGames(getGames(model));
            adapter.setCompact(compact);
            adapter.notifyDataSetChanged();
        }
        // INVISIBLE rather than GONE keeps the link's space in the layout when a section has no
        // more.
        moreTextView.setVisibility(model.isShowMore() ? View.VISIBLE : View.INVISIBLE);
        // A new listener on each bind, so a tap uses this bind's model. The source values are read
        // at tap time, so setSourceParams may be called after onBind.
        moreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchListener.onStartSingleGameListActivity(v.getContext(), model, 0, -4, model.getName(),
                        orientation, sourceAppId, sourceAppPath);
            }
        });
    }
}
