/*
 * Binds a vertical list of GameInfo rows, each showing icon, name, joined tags and slogan, and
 * builds report data for each row. On bind, the section name comes from the nearest earlier header
 * item, and together with the position it forms the ReportParams used for the show report sent
 * right away and for the click report and game launch. Each holder registers a visibility listener
 * on bind and removes it when recycled.
 */
package com.cmcm.cmgame.cube.list;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.device.GameClickUtil;
import app.device.ViewUtils;
import app.stat.event.ReportEvent;
import app.image.ImageLoader;
import app.cube.CubeDataSource;
import app.listener2.ListenerRegistry;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameReport;

import java.util.ArrayList;
import java.util.List;

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.SearchResultViewHolder> {

    /**
     * Passed into every holder on bind; its title is the source sent with the click and visible
     * reports.
     */
    private CubeDataSource statInfo;
    private ArrayList<GameInfo> games = new ArrayList<>();
    private String cubeId;
    /**
     * Non-null selects the search_page label and turns on click reporting; it starts as the empty
     * string.
     */
    private String keyword = "";

    // Walks back from the given position to the nearest header item (show type 100).
    private String getHeaderName(int position) {
        // Returns "" when no header precedes the position, including when position is negative,
        // since the loop then never runs. Example: items [header "Hot", g, g] at position 2 checks
        // 2, 1, 0 and returns "Hot".
        while (position >= 0) {
            if (games.get(position).getShowType() == 100) {
                return games.get(position).getName();
            }
            position--;
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The show type is the view type, though onCreateViewHolder inflates the same layout for
        // every type.
        return games.get(position).getShowType();
    }

    public void setStatInfo(CubeDataSource statInfo) {
        this.statInfo = statInfo;
    }

    @Override
    public void onViewRecycled(@NonNull SearchResultViewHolder holder) {
        super.onViewRecycled(holder);
        holder.unregisterListener();
    }

    @Override
    public void onBindViewHolder(@NonNull SearchResultViewHolder holder, int position) {
        GameInfo game = games.get(position);
        holder.statInfo = statInfo;
        holder.cubeId = cubeId;

        ImageLoader.load(holder.iconView.getContext(), game.getIconUrlSquare(), holder.iconView);
        holder.titleView.setText(game.getName());
        // Only the last row hides its divider.
        holder.dividerView.setVisibility(position == games.size() - 1 ? View.GONE : View.VISIBLE);
        StringBuilder gameTagBuilder = new StringBuilder();
        // Tags are joined with " | ", e.g. [Puzzle, Casual] gives "Puzzle | Casual"; an empty tag
        // list gives empty text.
        for (int i = 0; i < game.getTypeTagList().size(); i++) {
            gameTagBuilder.append(game.getTypeTagList().get(i));
            if (i < game.getTypeTagList().size() - 1) {
                gameTagBuilder.append(" | ");
            }
        }
        int adapterPosition = holder.getAdapterPosition();
        String headerName = getHeaderName(adapterPosition);
        // With no header above, the reported item index is lowered by one, e.g. holder position 1
        // is reported as 0.
        if (TextUtils.isEmpty(headerName)) adapterPosition--;
        GameReport.ReportParams params = new GameReport.ReportParams(keyword != null ? "search_page" : "favorite_page", headerName, "v2", 0, adapterPosition);
        holder.tagView.setText(gameTagBuilder);
        holder.descView.setText(game.getSlogan());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click report is sent only when keyword is non-null, but the game is launched
                // either way with the same params.
                if (keyword != null) {
                    GameReport.getInstance().reportClick(game.getGameId(), keyword, game.getTypeTagList(),
                        params.page, params.sectionName, params.styleVersion, params.groupIndex, params.itemIndex);
                    new ReportEvent().setAction(2).setGameName(game.getName()).setSource(statInfo.getTitle()).setCubeId(cubeId).report();
                }
                GameClickUtil.startGame(game, params);
            }
        });

        // Sent on every bind, so a row that is rebound reports its show again.
        GameReport.getInstance().reportShow(game.getGameId(), keyword, game.getTypeTagList(),
            params.page, params.sectionName, params.styleVersion, params.groupIndex, params.itemIndex);
        holder.bindGame(game);
    }

    public void setCubeId(String cubeId) {
        this.cubeId = cubeId;
    }

    public void setGames(List<GameInfo> list) {
        if (list == null) return;
        this.games.clear();
        this.games.addAll(list);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SearchResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.cmgame_sdk_search_item_layout, parent, false);
        return new SearchResultViewHolder(view);
    }

    public static class SearchResultViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView iconView;
        private TextView titleView;
        private TextView tagView;
        private TextView descView;
        private TextView playButton;
        private View dividerView;
        public String cubeId;

        /**
         * Called by ListenerRegistry while registered; reports action 6 at most once per GameInfo,
         * because clearing its needReportVisible flag makes later calls return early, and only
         * when the row is mostly on screen.
         */
        private ListenerRegistry.Listener visibleListener = new ListenerRegistry.Listener() {
            @Override
            public void onNotified() {
                if (game == null) {
                    return;
                }
                if (!game.isNeedReportVisible()) {
                    return;
                }
                if (ViewUtils.isMostlyVisible(itemView)) {
                    new ReportEvent().setAction(6).setGameName(game.getName()).setSource(statInfo.getTitle()).setCubeId(cubeId)
                        .report();
                    game.setNeedReportVisible(false);
                }
            }
        };
        private GameInfo game;
        /**
         * Set by the adapter on each bind and read by visibleListener for the report source.
         */
        public CubeDataSource statInfo;

        public SearchResultViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            iconView = itemView.findViewById(R.id.game_icon_img);
            titleView = itemView.findViewById(R.id.game_title_tv);
            tagView = itemView.findViewById(R.id.game_tag_tv);
            descView = itemView.findViewById(R.id.game_desc_tv);
            playButton = itemView.findViewById(R.id.play_btn);
            dividerView = itemView.findViewById(R.id.divider_view);
        }

        public void unregisterListener() {
            ListenerRegistry.getInstance().removeListener(visibleListener);
        }

        /**
         * Stores the game before registering so visibleListener reads this row's game;
         * unregisterListener undoes the registration when the adapter recycles the holder.
         */
        public void bindGame(GameInfo game) {
            this.game = game;

            ListenerRegistry.getInstance().addListener(visibleListener);
        }
    }
}
