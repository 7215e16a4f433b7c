/*
 * Shows games as a vertical list, one game per item, with icon, name and intro text. updateGames
 * filters the game list and notifies the RecyclerView. Binding makes both the play button and the
 * whole row start the game with this adapter's context, and a long press goes to an optional
 * OnGameSelectListener. With addPadding set, the last item gets extra bottom space.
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

public class QMGameCenterListAdapter extends RecyclerView.Adapter<QMGameCenterListAdapter.ViewHolder> {

    /**
     * After updateGames this is the caller's own list object, filtered, not a copy.
     */
    private List<QMGame> games;
    private Context context;
    private OnGameSelectListener listener;
    private boolean addPadding;

    public QMGameCenterListAdapter(Context context, List<QMGame> qmGames, boolean isAddPadd) {
        this.context = context;
        updateGames(qmGames);
        this.addPadding = isAddPadd;
    }

    @Override
    public int getItemCount() {
        return games.isEmpty() ? 0 : games.size();
    }

    /**
     * qmGames must not be null. An empty list is replaced by a new ArrayList and the method
     * returns before notifyDataSetChanged. Otherwise the caller's list is filtered in place with
     * iterator.remove, dropping null or unnamed games, so that list must support removal and the
     * caller sees the change.
     */
    public void updateGames(List<QMGame> qmGames) {
        if (qmGames.isEmpty()) {
            this.games = new ArrayList<>();
            return;
        }
        this.games = qmGames;
        Iterator<QMGame> iterator = qmGames.iterator();
        while (iterator.hasNext()) {
            QMGame game = iterator.next();
            if (game == null || StringUtils.isEmpty(game.getGameName())) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final QMGame game = games.get(position);
        if (game != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ImageLoader.loadRounded(context, game.getIcon(),
                    ViewHolder.getIcon(holder), 10, R.drawable.qmg_icon_placeholder_day);
            ViewHolder.getName(holder).setText(game.getGameName());
            ViewHolder.getPlayNum(holder).setText(game.getIntro());
            // Both listeners are replaced on each bind, so a recycled holder starts the game it
            // now shows.
            ViewHolder.getPlay(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QMGameInstance.getInstance().startQMGame(context, game);
                }
            });
            ViewHolder.getListView(holder).setLayoutParams(params);
            // Padding is only changed when addPadding is set. The else branch resets recycled
            // holders so a former last item does not keep its extra bottom space. Example: with 5
            // games only position 4 gets dip2px(20) at the bottom.
            if (addPadding) {
                if (position == games.size() - 1) {
                    ViewHolder.getListView(holder).setPadding(0, 0, 0, QMGameInstance.dip2px(20));
                }else{
                    ViewHolder.getListView(holder).setPadding(0, 0, 0, 0);
                }
            }
            ViewHolder.getNewsItem(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QMGameInstance.getInstance().startQMGame(context, game);
                }
            });
            // Long press reports the game to the optional listener and is then consumed, so the
            // row click does not also open the game; without a listener it is not consumed.
            ViewHolder.getNewsItem(holder).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onGameSelected(game);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.qmg_game_center_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Can be set at any time: the long-press handler reads the field when it fires, so a later
     * listener also applies to rows that are already bound.
     */
    public void setListener(OnGameSelectListener listener) {
        this.listener = listener;
    }

    public interface OnGameSelectListener {
        void onGameSelected(QMGame game);
    }

    /**
     * getListView returns the view whose size and bottom padding binding adjusts; getNewsItem
     * returns the clickable row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView name;
        private TextView playNum;
        private TextView play;
        private View listView;
        private View newsItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.qmg_game_list_news_icon);
            this.name = itemView.findViewById(R.id.qmg_game_list_news_name);
            this.playNum = itemView.findViewById(R.id.qmg_game_list_news_playnum);
            this.play = itemView.findViewById(R.id.qmg_game_list_news_play);
            this.listView = itemView.findViewById(R.id.qmg_game_list);
            this.newsItem = itemView.findViewById(R.id.qmg_game_list_news);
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

        public static TextView getPlay(ViewHolder holder) {
            return holder.play;
        }

        public static View getListView(ViewHolder holder) {
            return holder.listView;
        }

        public static View getNewsItem(ViewHolder holder) {
            return holder.newsItem;
        }
    }

}
