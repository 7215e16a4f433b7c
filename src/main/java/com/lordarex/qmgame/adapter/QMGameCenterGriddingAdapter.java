/*
 * Binds games into square-icon grid cells sized so that four cells share the screen width less a
 * fixed margin. The constructor filters the list through setGames, which drops null or unnamed
 * games. onBindViewHolder sets the cell width and a square icon size, loads the icon rounded, and
 * fills the name and intro text. It also makes the icon start the game through QMGameInstance when
 * tapped.
 */
package com.lordarex.qmgame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class QMGameCenterGriddingAdapter extends RecyclerView.Adapter<QMGameCenterGriddingAdapter.ViewHolder> {

    private Context context;
    private List<QMGame> games;

    public QMGameCenterGriddingAdapter(Context context, List<QMGame> games) {
        this.context = context;
        setGames(games);
    }

    // Keeps the given list, dropping entries that are null or have no game name.
    private void setGames(List<QMGame> data) {
        // An empty list is swapped for a fresh ArrayList; a non-empty one is kept by reference and
        // filtered in place, so the caller's list loses the same entries.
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
        return games.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QMGame game = games.get(position);
        // setGames removed nulls, but the list is shared with the caller and can change later; a
        // null entry leaves the holder showing its previous contents.
        if (game != null) {
            LinearLayout.LayoutParams params;
            // Four cells share the screen width.
            int width = (QMGameInstance.getInstance().getScreenWidth() - QMGameInstance.dip2px(27)) / 4;
            // Integer division truncates: a screen width of 1080 with a dip2px(27) of 81 gives 999
            // / 4 = 249 per cell, and the remainder is dropped.
            params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);

            ViewHolder.getContainer(holder).setLayoutParams(params);
            // The icon is a square inset by dip2px(9) from the cell width; with a cell of 249 and
            // a dip2px(9) of 27 it is 222 by 222.
            int imageWidth = width - QMGameInstance.dip2px(9);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageWidth, imageWidth);
            // The params are set before loading, so the image is placed into a view already sized
            // for this cell.
            ViewHolder.getIcon(holder).setLayoutParams(imageParams);
            ImageLoader.loadRounded(context, game.getIcon(), ViewHolder.getIcon(holder),10,R.drawable.qmg_icon_placeholder_day);
            ViewHolder.getName(holder).setText(game.getGameName());
            ViewHolder.getPlayNum(holder).setText(game.getIntro());
            // Only the icon responds to taps here, not the whole cell, and a fresh listener
            // captures the game for this position.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qmg_game_center_gridding_play_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Caches the cell's container, icon and two text views found in the inflated grid item layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout container;
        private ImageView icon;
        private TextView name;
        private TextView playNum;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.qmg_game_gridding_icon);
            name = itemView.findViewById(R.id.qmg_game_gridding_name);
            playNum = itemView.findViewById(R.id.qmg_game_gridding_playnum);
            container = itemView.findViewById(R.id.qmg_game_gridding);
        }

        public static LinearLayout getContainer(ViewHolder holder){
            return holder.container;
        }

        public static ImageView getIcon(ViewHolder holder) {
            return holder.icon;
        }

        public static TextView getName(ViewHolder holder){
            return holder.name;
        }

        public static TextView getPlayNum(ViewHolder holder){
            return holder.playNum;
        }
    }
}
