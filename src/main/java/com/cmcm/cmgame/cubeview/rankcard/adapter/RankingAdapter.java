/*
 * Supplies the rows of a ranking list from the fourth game onward. setItems copies the caller's
 * games and refreshes the list, and onBindViewHolder gives each row its game, position, tab and
 * template ids and the item count. Each row shows a placeholder icon and registers a listener with
 * ListenerRegistry. When that listener is notified while the row is mostly visible, it loads the
 * real icon once. onViewRecycled unregisters the listener and clears the icon, so a reused row
 * does not load an image for a game it no longer shows.
 */
package com.cmcm.cmgame.cubeview.rankcard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.device.GameClickUtil;
import app.device.ViewUtils;
import app.image.ImageLoader;
import app.listener2.ListenerRegistry;
import app.stat.event.ReportEvent;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.cube.rankcard.reportview.RankCardReportLayout;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankingItemHolder> {
    /**
     * Owned copy of the games; it is never null.
     */
    private ArrayList<GameInfo> items = new ArrayList<>();
    private String tabId;
    private String templateId;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewRecycled(@NonNull RankingItemHolder holder) {
        super.onViewRecycled(holder);
        holder.recycle();
    }

    @Override
    public void onBindViewHolder(@NonNull RankingItemHolder holder, int position) {
        // The item count is passed so the row can tell whether it is the last one.
        holder.bind(items.get(position), position, tabId, templateId, getItemCount());
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    /**
     * A null list is ignored and the current rows stay. Any other list, including an empty one,
     * replaces them.
     */
    public void setItems(List<GameInfo> items) {
        if (items == null) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    @NonNull
    @Override
    public RankingItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cmgame_sdk_ranking_adapter_item, viewGroup, false);
        return new RankingItemHolder(view);
    }

    public static class RankingItemHolder extends RecyclerView.ViewHolder {
        private RankCardReportLayout layout;
        private TextView rankNum;
        private ImageView icon;
        private TextView title, tag, desc;
        private final View divider;
        private GameInfo gameInfo;

        /**
         * True until the real icon has been requested for the current game. It is reset on every
         * bind and recycle, so each binding loads its icon at most once.
         */
        private boolean needsLoad = true;

        /**
         * Ignores a notification that comes before any bind, after the icon was requested, or
         * while ViewUtils.isMostlyVisible reports the row as not mostly visible. The first
         * notification that finds the row mostly visible clears needsLoad and loads the square
         * icon.
         */
        private ListenerRegistry.Listener listener = new ListenerRegistry.Listener() {
            @Override
            public void onNotified() {
                if (icon == null) {
                    return;
                }
                if (gameInfo == null) {
                    return;
                }
                if (!needsLoad) {
                    return;
                }
                if (ViewUtils.isMostlyVisible(itemView)) {
                    needsLoad = false;
                    ImageLoader.load(icon.getContext(), gameInfo.getIconUrlSquare(), icon);
                }
            }
        };

        public RankingItemHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.root_view);
            rankNum = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_ranking_num);
            icon = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_game_icon_img);
            title = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_game_title_tv);
            tag = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_game_tag_tv);
            desc = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_game_desc_tv);
            divider = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_divide_line);
        }

        private void register() {
            ListenerRegistry.getInstance().addListener(listener);
        }

        private void unregister() {
            ListenerRegistry.getInstance().removeListener(listener);
        }

        /**
         * Called from onViewRecycled; the next bind registers the listener again.
         */
        public void recycle() {
            unregister();
            icon.setImageBitmap(null);
            needsLoad = true;
        }

        public void bind(final GameInfo info, int pos, String tabId, String templateId, int totalCount) {
            gameInfo = info;
            needsLoad = true;
            layout.setGameInfo(info);
            layout.setTabId(tabId);
            layout.setTemplateId(templateId);
            // The placeholder covers the previous game's icon until the listener loads this game's
            // icon.
            icon.setImageResource(R.drawable.cmgame_sdk_default_loading_game);
            title.setText(info.getName());

            // Tags are joined with " | " and no separator follows the last one. So ["Puzzle",
            // "Casual"] gives "Puzzle | Casual", and an empty list gives an empty tag.
            StringBuilder tagBuilder = new StringBuilder();
            for (int j = 0; j < info.getTypeTagList().size(); j++) {
                tagBuilder.append(info.getTypeTagList().get(j));
                if (j < info.getTypeTagList().size() - 1) {
                    tagBuilder.append(" | ");
                }
            }
            // Positions start at 0 after the three podium games, so position 0 is shown as rank 4.
            rankNum.setText(String.format(Locale.getDefault(), "%d", pos + 4));
            tag.setText(tagBuilder);
            desc.setText(info.getSlogan());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 上报游戏点击
                    new ReportEvent().reportTabGame(info.getName(),
                            tabId, templateId);
                    GameClickUtil.startGame(info, null);
                }
            });
            // The divider is hidden only on the last row; INVISIBLE keeps the row height
            // unchanged.
            divider.setVisibility(pos == totalCount - 1 ? View.INVISIBLE : View.VISIBLE);
            // The row starts listening only after it holds this game and needsLoad is set.
            register();
        }
    }
}
