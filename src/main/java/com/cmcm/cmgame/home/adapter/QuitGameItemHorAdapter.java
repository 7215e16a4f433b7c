/*
 * Shows a horizontal RecyclerView row of games that are known only by their ids. replaceItems
 * stores the ids, onCreateViewHolder inflates the horizontal item layout, and each bind looks the
 * id up in GameInfoCache to load the icon and name. A tap passes the id, not the GameInfo, to the
 * ItemClickListener that was set with setListener.
 */
package com.cmcm.cmgame.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.config5.GameInfoCache;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import app.image.ImageLoader;

import com.cmcm.cmgame.R;

import java.util.ArrayList;
import java.util.List;

public class QuitGameItemHorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ItemClickListener listener = null;
    public List<String> items = new ArrayList<>();

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the ids into the adapter's own list, so later changes to the caller's list are not
     * seen until the next call. notifyDataSetChanged then redraws every row.
     */
    public void replaceItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates GameViewHolder instances. The
        // current listener is passed on each bind, so a listener set later reaches only rows bound
        // after that.
        GameViewHolder.bindHolder((GameViewHolder) holder, items.get(position), listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cmgame_sdk_view_quit_game_for_horizontal,
                parent, false);
        return new GameViewHolder(itemView);
    }

    public interface ItemClickListener {
        void onItemClick(String gameId);
    }

    public static class GameViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView name;

        public GameViewHolder(@NonNull View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.cmgame_sdk_icon_iv);
            this.name = itemView.findViewById(R.id.cmgame_sdk_name_tv);
        }

        public static void bindHolder(GameViewHolder holder, String gameId, ItemClickListener listener) {
            holder.bind(gameId, listener);
        }

        private void bindClick(String gameInfo, ItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is null until setListener is called, and a tap is then ignored.
                    if (listener != null) {
                        listener.onItemClick(gameInfo);
                    }
                }
            });
        }

        private void bind(String gameId, ItemClickListener listener) {
            GameInfo gameInfo = GameInfoCache.getGameInfo(gameId);
            // When the id is not in the cache, this call loads nothing and sets no click handler,
            // so the row's views stay as they were.
            if (gameInfo == null) {
                return;
            }

            ImageLoader.load(icon.getContext(), gameInfo.getIconUrl(), icon);
            name.setText(gameInfo.getName());
            bindClick(gameId, listener);
        }
    }
}
