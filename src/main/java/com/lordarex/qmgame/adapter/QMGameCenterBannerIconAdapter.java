/*
 * Binds a list of game banner cards into a RecyclerView. Each card shows a poster and intro text,
 * and unless layoutType is 6 it also shows an icon, name, hint and play button. The constructor
 * filters the supplied list through setGames. onBindViewHolder then sizes and pads each card from
 * the screen width and its position, giving the first and last cards the wider outer padding.
 * Tapping the card or its play button passes the bound QMGame to QMGameInstance.startQMGame.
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

public class QMGameCenterBannerIconAdapter extends RecyclerView.Adapter<QMGameCenterBannerIconAdapter.ViewHolder> {
    private Context context;
    private List<QMGame> games;
    /**
     * Chooses the card variant: the value 6 hides the details block in onBindViewHolder, and any
     * other value shows and fills it.
     */
    private int layoutType;

    public QMGameCenterBannerIconAdapter(Context context, List<QMGame> games, int layoutType) {
        this.context = context;
        setGames(games);
        this.layoutType = layoutType;
    }


    // Keeps the given list, dropping entries that are null or have no game name.
    private void setGames(List<QMGame> data) {
        // An empty input is replaced by a fresh list, so later additions to the caller's list are
        // not seen here; the list must not be null, since isEmpty is called on it first.
        if (data.isEmpty()) {
            this.games = new ArrayList<>();
            return;
        }

        // A non-empty list is kept by reference and filtered in place, so the removals below also
        // change the caller's list, and later changes to it show up in this adapter.
        this.games = data;

        for (Iterator<QMGame> iterator = data.iterator(); iterator.hasNext(); ) {
            QMGame game = iterator.next();
            if (game == null || StringUtils.isEmpty(game.getGameName())) {
                iterator.remove();
            }
        }
        // Signals any registered observers that the whole data set changed once filtering is done.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Skips binding for positions past the end of the list rather than letting get throw.
        if (position >= games.size()){
            return;
        }
        QMGame game =games.get(position);
        int width = QMGameInstance.getInstance().getScreenWidth();
        LinearLayout.LayoutParams params;
        // A single item fills the row; otherwise the first and last items get the wider outer padding.
        if (games.size() == 1) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ViewHolder.getContainer(holder).setPadding(QMGameInstance.dip2px(18), QMGameInstance.dip2px(7), QMGameInstance.dip2px(18), QMGameInstance.dip2px(8));
        } else {
            // With two games, position 0 takes this branch and position 1 the last-item branch.
            // Both cards are then the screen width minus dip2px(13), padded 18 on their outer
            // side. For example, a screen width of 1080 and a dip2px(13) of 39 give cards 1041
            // wide.
            if (position == 0) {
                params = new LinearLayout.LayoutParams(width - QMGameInstance.dip2px(13), LinearLayout.LayoutParams.WRAP_CONTENT);
                ViewHolder.getContainer(holder).setPadding(QMGameInstance.dip2px(18), QMGameInstance.dip2px(7), QMGameInstance.dip2px(5), QMGameInstance.dip2px(8));
            } else {
                if (position == games.size() - 1) {
                    params = new LinearLayout.LayoutParams(width - QMGameInstance.dip2px(13), LinearLayout.LayoutParams.WRAP_CONTENT);
                    ViewHolder.getContainer(holder).setPadding(QMGameInstance.dip2px(4), QMGameInstance.dip2px(7), QMGameInstance.dip2px(18), QMGameInstance.dip2px(8));
                } else {
                    // Middle cards are narrower, at the screen width minus dip2px(27), and take
                    // the small 4 and 5 side padding on both sides.
                    params = new LinearLayout.LayoutParams(width - QMGameInstance.dip2px(27), LinearLayout.LayoutParams.WRAP_CONTENT);
                    ViewHolder.getContainer(holder).setPadding(QMGameInstance.dip2px(4), QMGameInstance.dip2px(7), QMGameInstance.dip2px(5), QMGameInstance.dip2px(8));
                }
            }
        }

        // Layout params are replaced on every bind, so a recycled holder takes the size for its
        // new position.
        ViewHolder.getContainer(holder).setLayoutParams(params);
        // With layoutType 6 the details views are hidden and not refreshed, so they keep whatever
        // a recycled holder last showed.
        if (layoutType == 6) {
            ViewHolder.getDetails(holder).setVisibility(View.GONE);
        } else {
            ViewHolder.getDetails(holder).setVisibility(View.VISIBLE);
            ImageLoader.loadRounded(context, game.getIcon(), ViewHolder.getIcon(holder),10, R.drawable.image_loading_default_horizontal);
            ViewHolder.getName(holder).setText(game.getGameName());
            ViewHolder.getHint(holder).setText(game.getIntro());
            // The play button and the whole container both start the same game.
            ViewHolder.getPlay(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QMGameInstance.getInstance().startQMGame(game);
                }
            });
        }

        // Poster and title are bound for every layoutType; the title reuses the intro text that
        // the hint also shows.
        ImageLoader.loadRounded(context, game.getPoster(), ViewHolder.getBigIcon(holder), 10,R.drawable.image_loading_default_horizontal);
        ViewHolder.getTitle(holder).setText(game.getIntro());

        // A new listener is set on each bind, so the captured game matches the holder's current
        // position.
        ViewHolder.getContainer(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QMGameInstance.getInstance().startQMGame(game);
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qmg_game_center_banner_icon_play_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Looks up the card views once per inflated item; the static getters give the adapter access
     * to them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container,details;
        private ImageView bigIcon,icon;
        private TextView title,name,hint,play;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bigIcon = itemView.findViewById(R.id.qmg_game_boutique_big_icon);
            icon = itemView.findViewById(R.id.qmg_game_boutique_icon);
            title = itemView.findViewById(R.id.qmg_game_boutique_title);
            name = itemView.findViewById(R.id.qmg_game_boutique_name);
            hint = itemView.findViewById(R.id.qmg_game_boutique_hint);
            play = itemView.findViewById(R.id.qmg_game_boutique_play);
            container = itemView.findViewById(R.id.qmg_game_boutique);
            details = itemView.findViewById(R.id.qmg_game_boutique_details);
        }

        public static LinearLayout getContainer(ViewHolder holder){
            return holder.container;
        }

        public static LinearLayout getDetails(ViewHolder holder){
            return holder.details;
        }

        public static ImageView getIcon(ViewHolder holder) {
            return holder.icon;
        }

        public static TextView getName(ViewHolder holder){
            return holder.name;
        }
        public static TextView getHint(ViewHolder holder){
            return holder.hint;
        }
        public static TextView getPlay(ViewHolder holder){
            return holder.play;
        }
        public static ImageView getBigIcon(ViewHolder holder){
            return holder.bigIcon;
        }
        public static TextView getTitle(ViewHolder holder){
            return holder.title;
        }
    }
}
