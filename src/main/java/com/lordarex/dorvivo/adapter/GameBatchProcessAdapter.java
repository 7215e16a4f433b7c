/*
 * Lists games in game_rank_item rows for batch selection: the play button is hidden, and a check
 * icon reflects each game's selected flag. Row clicks go to the listener passed in at
 * construction, together with the game and its bind position. removeSelected drops each selected
 * game from the list and from the recent-games store. selectAll sets every game's flag to one
 * value.
 */
package com.lordarex.dorvivo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui2.ImageLoader;
import core.mars.ui.widget.recycler.listener.OnItemClickListener;
import core.mars.ui.widget.recycler.support.MultiItemTypeSupport;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.widget.recyclerview.ViewHolderHelper;
import com.lordarex.libmars.widget.recyclerview.adatper.MultiItemRecycleViewAdapter;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.response.QGame;

import java.util.Iterator;
import java.util.List;

public class GameBatchProcessAdapter extends MultiItemRecycleViewAdapter<QGame> {

    private MartianActivity activity;

    public GameBatchProcessAdapter(MartianActivity activity,
                                   List<QGame> list,
                                   OnItemClickListener checkListener) {
        super(activity, list, new MultiItemTypeSupport<QGame>() {

            @Override
            public int getLayoutId(int viewTypePos) {
                return R.layout.game_rank_item;
            }

            @Override
            public int getItemViewType(int i, QGame tyBookItem) {
                return 0;
            }
        });
        this.activity = activity;
        // Stored in the superclass field onItemClickListener, which the row click handler in
        // convert calls.
        setOnItemClickListener(checkListener);
    }

    @Override
    public void convert(final ViewHolderHelper helper, final QGame item) {
        if (item == null) {
            return;
        }

        ImageView logoView = (ImageView) helper.getView(R.id.rank_game_logo);
        TextView titleView = (TextView) helper.getView(R.id.rank_game_title);
        TextView descView = (TextView) helper.getView(R.id.rank_game_desc);
        TextView playView = (TextView) helper.getView(R.id.rank_game_play);
        ImageView checkView = (ImageView) helper.getView(R.id.rank_game_check);

        // Both visibilities are set on every bind, so a reused row never shows the play button.
        playView.setVisibility(View.GONE);
        checkView.setVisibility(View.VISIBLE);

        ImageLoader.loadRounded(activity, item.getIcon(), logoView,
                10, ConfigSingleton.getInstance().getDefaultImageRes());
        titleView.setText(item.getGameName());
        // The type description always uses display type 2 in this list.
        descView.setText(item.getTypeDesc(2));

        if (item.isSelect()) {
            checkView.setImageResource(R.drawable.icon_checked);
        } else {
            checkView.setImageResource(R.drawable.icon_checkin);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bind position is read when the click happens, so it matches the row's
                // current position rather than its position at bind time.
                onItemClickListener.onItemClick((ViewGroup) v.getParent(), v, item, helper.getBindPosition());
            }
        });
    }

    public void removeSelected() {
        // Removing through the iterator avoids the ConcurrentModificationException that removing
        // inside a for-each loop would throw; a single notifyDataSetChanged redraws the list after
        // all removals.
        for (Iterator<QGame> iterator = mDatas.iterator(); iterator.hasNext();) {
            QGame g =  iterator.next();
            if (g.isSelect()) {
                DorvivoConfigSingleton.getDorvivoInstance().getGameInfoManager().removeRecentGame(g);
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only the flags change and nothing is notified here, so rows show the new state when they are
     * next bound.
     */
    public void selectAll(boolean select) {
        for (QGame g : mDatas) {
            g.setSelect(select);
        }
    }
}
