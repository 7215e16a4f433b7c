/*
 * Binds games into larger grid cards that show a game's shape icon, name and intro text. Cell
 * sizing is left to the inflated layout rather than computed in code. As in the other game-center
 * adapters, the constructor removes null or unnamed games in place from the supplied list. Tapping
 * the icon passes the bound QMGame to QMGameInstance.startQMGame.
 */
package com.lordarex.qmgame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.StringUtils;
import app.ui2.ImageLoader;

import com.lordarex.qmgame.QMGameInstance;
import com.lordarex.qmgame.R;
import com.lordarex.qmgame.model.QMGame;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QMGameCenterGriddingBigAdapter extends RecyclerView.Adapter<QMGameCenterGriddingBigAdapter.ViewHolder> {

    private Context context;
    private List<QMGame> games;

    public QMGameCenterGriddingBigAdapter(Context context, List<QMGame> games) {
        this.context = context;
        setGames(games);
    }

    // Keeps the given list, dropping entries that are null or have no game name.
    private void setGames(List<QMGame> data) {
        // An empty input gets a fresh list; a non-empty list is kept by reference and pruned in
        // place, so the caller sees the same removals.
        if (data.isEmpty()) {
            this.games = new ArrayList<>();
            return;
        }
        this.games = data;

        for (Iterator<QMGame> iterator = data.iterator(); iterator.hasNext(); ) {
            QMGame game = iterator.next();
            if (game == null || StringUtils.isEmpty(game.getGameName())) {
                iterator.remove();
            }
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns the number of games left after filtering, and zero for an empty list.
        return games.isEmpty() ? 0 : games.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QMGame game = games.get(position);
        // The shared list could gain null entries after filtering; such a position is left unbound
        // and keeps the recycled holder's old contents.
        if (game != null) {

            // Loads getShapeIcon rather than getIcon, with this adapter's own loading placeholder,
            // passing 10 to loadRounded as the other adapters do.
            ImageLoader.loadRounded(context, game.getShapeIcon(), ViewHolder.getIcon(holder),10, R.drawable.qmg_image_loading_default);

            ViewHolder.getName(holder).setText(game.getGameName());
            ViewHolder.getPlayNum(holder).setText(game.getIntro());

            // Only the icon starts the game, and the listener is replaced on each bind so it holds
            // the game now at this position.
            ViewHolder.getIcon(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QMGameInstance.getInstance().startQMGame(game);
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qmg_game_center_gridding_big_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Holds the icon and two text views found once in the inflated big grid item layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView name;
        private TextView playNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.qmg_game_grid_big_icon);
            name = itemView.findViewById(R.id.qmg_game_grid_big_name);
            playNum = itemView.findViewById(R.id.qmg_game_grid_big_playnum);
        }

        public static ImageView getIcon(ViewHolder holder) {
            return holder.icon;
        }

        public static TextView getName(ViewHolder holder) {
            return holder.name;
        }

        public static TextView getPlayNum(ViewHolder holder) {
            return holder.playNum;
        }
    }
}
