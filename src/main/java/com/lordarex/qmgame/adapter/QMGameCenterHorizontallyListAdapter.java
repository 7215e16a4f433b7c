/*
 * Turns a list of games into a horizontal strip of pages, where each adapter position shows up to
 * three games stacked in one item view. loadRows drops null or unnamed games and packs the rest
 * into GameRow groups of three, built once in the constructor. onBindViewHolder sizes each page
 * from the screen width and its place in the strip, hides all three slots, then fills as many as
 * the row holds, optionally with a running rank badge. Tapping a filled slot or its play button
 * passes that game to openGame.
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

public class QMGameCenterHorizontallyListAdapter extends RecyclerView.Adapter<QMGameCenterHorizontallyListAdapter.ViewHolder> {

    /**
     * One entry per adapter position; only loadRows writes it and only the constructor calls
     * loadRows, so the adapter keeps showing the games it was created with.
     */
    private List<GameRow> rows;
    private Context context;
    /**
     * When true each filled slot shows its 1-based place in the filtered game list as a rank; when
     * false the rank views are hidden.
     */
    private boolean withIndex;

    /**
     * Rows are built before withIndex is assigned, which is fine because loadRows does not read
     * it; context is kept for icon loading during binding.
     */
    public QMGameCenterHorizontallyListAdapter(Context context, List<QMGame> qmGames, boolean withIndex) {
        this.context = context;
        loadRows(qmGames);
        this.withIndex = withIndex;
    }

    /**
     * Reads qmGames once without changing it (it must not be null) and skips null games and games
     * whose name StringUtils.isEmpty rejects. Games fill the current row, which is stored once it
     * reaches three, and a fresh row is started. The last partial row is kept only if it has
     * games, so no stored row is empty. Example: seven valid games give rows of 3, 3 and 1; an
     * empty or all-invalid list gives no rows and getItemCount returns 0.
     */
    private void loadRows(List<QMGame> qmGames) {
        rows = new ArrayList<>();
        Iterator<QMGame> iterator = qmGames.iterator();
        GameRow row = new GameRow();
        while (iterator.hasNext()) {
            QMGame game = iterator.next();
            if (game == null || StringUtils.isEmpty(game.getGameName())) {
                continue;
            }
            row.getGames().add(game);
            if (row.getGames().size() >= 3) {
                rows.add(row);
                row = new GameRow();
            }
        }
        if (!row.getGames().isEmpty()) {
            rows.add(row);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final GameRow row = rows.get(position);
        int width = QMGameInstance.getInstance().getScreenWidth();
        LinearLayout.LayoutParams params;
        // Page size depends on where the row sits. A lone row fills the parent with 18 padding on
        // both sides. The first and last rows are screen width minus dip2px(13) and put the wide
        // 18 padding on their outer edge. Middle rows are 14 narrower, at width minus dip2px(27),
        // with 4 and 5 padding. Example with three rows: row 0 pads 18 left and 5 right, row 1
        // pads 4 and 5, row 2 pads 4 and 18.
        if (rows.size() == 1) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ViewHolder.getNewsContainer(holder).setPadding(QMGameInstance.dip2px(18), QMGameInstance.dip2px(7), QMGameInstance.dip2px(18), QMGameInstance.dip2px(8));
        } else {
            if (position == 0) {
                params = new LinearLayout.LayoutParams(width - QMGameInstance.dip2px(13), LinearLayout.LayoutParams.WRAP_CONTENT);
                ViewHolder.getNewsContainer(holder).setPadding(QMGameInstance.dip2px(18), QMGameInstance.dip2px(7), QMGameInstance.dip2px(5), QMGameInstance.dip2px(8));
            } else if (position == rows.size() - 1) {
                params = new LinearLayout.LayoutParams(width - QMGameInstance.dip2px(13), LinearLayout.LayoutParams.WRAP_CONTENT);
                ViewHolder.getNewsContainer(holder).setPadding(QMGameInstance.dip2px(4), QMGameInstance.dip2px(7), QMGameInstance.dip2px(18), QMGameInstance.dip2px(8));
            } else {
                params = new LinearLayout.LayoutParams(width - QMGameInstance.dip2px(27), LinearLayout.LayoutParams.WRAP_CONTENT);
                ViewHolder.getNewsContainer(holder).setPadding(QMGameInstance.dip2px(4), QMGameInstance.dip2px(7), QMGameInstance.dip2px(5), QMGameInstance.dip2px(8));
            }
        }
        ViewHolder.getNewsContainer(holder).setLayoutParams(params);
        // Holders are recycled, so all three slots are hidden first and only the slots this row
        // fills are shown again; otherwise a short last row would still show games from an earlier
        // binding.
        ViewHolder.getItemOne(holder).setVisibility(View.GONE);
        ViewHolder.getItemTwo(holder).setVisibility(View.GONE);
        ViewHolder.getItemThree(holder).setVisibility(View.GONE);
        if (row == null) {
            return;
        }
        if (row.getGames().size() > 0) {
            final QMGame game = row.getGames().get(0);
            ViewHolder.getItemOne(holder).setVisibility(View.VISIBLE);
            ImageLoader.loadRounded(context, game.getIcon(), ViewHolder.getIconOne(holder), 10, R.drawable.qmg_icon_placeholder_day);
            ViewHolder.getNameOne(holder).setText(game.getGameName());
            ViewHolder.getPlayNumOne(holder).setText(game.getIntro());
            // The rank can be derived from position because every row except the last holds
            // exactly three games. Example: slot one of row 2 is 2*3+1 = 7.
            if (withIndex) {
                ViewHolder.getRankOne(holder).setVisibility(View.VISIBLE);
                ViewHolder.getRankOne(holder).setText((position * 3 + 1) + "");
            } else {
                ViewHolder.getRankOne(holder).setVisibility(View.GONE);
            }
            // The whole slot and its play button both open the same game. setOnClickListener
            // replaces the previous listener, so a recycled holder opens the game it now shows.
            ViewHolder.getItemOne(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGame(game);
                }
            });
            ViewHolder.getPlayOne(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGame(game);
                }
            });
        }
        // Second slot, same steps as the first, with rank position*3+2, e.g. 5 for row 1.
        if (row.getGames().size() > 1) {
            final QMGame game = row.getGames().get(1);
            ViewHolder.getItemTwo(holder).setVisibility(View.VISIBLE);
            ImageLoader.loadRounded(context, game.getIcon(), ViewHolder.getIconTwo(holder), 10, R.drawable.qmg_icon_placeholder_day);
            ViewHolder.getNameTwo(holder).setText(game.getGameName());
            ViewHolder.getPlayNumTwo(holder).setText(game.getIntro());
            if (withIndex) {
                ViewHolder.getRankTwo(holder).setVisibility(View.VISIBLE);
                ViewHolder.getRankTwo(holder).setText((position * 3 + 2) + "");
            } else {
                ViewHolder.getRankTwo(holder).setVisibility(View.GONE);
            }
            ViewHolder.getItemTwo(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGame(game);
                }
            });
            ViewHolder.getPlayTwo(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGame(game);
                }
            });
        }
        // Third slot, with rank position*3+3, so row 0 ends at 3 and row 1 at 6.
        if (row.getGames().size() > 2) {
            final QMGame game = row.getGames().get(2);
            ViewHolder.getItemThree(holder).setVisibility(View.VISIBLE);
            ImageLoader.loadRounded(context, game.getIcon(), ViewHolder.getIconThree(holder), 10, R.drawable.qmg_icon_placeholder_day);
            ViewHolder.getNameThree(holder).setText(game.getGameName());
            ViewHolder.getPlayNumThree(holder).setText(game.getIntro());
            if (withIndex) {
                ViewHolder.getRankThree(holder).setVisibility(View.VISIBLE);
                ViewHolder.getRankThree(holder).setText((position * 3 + 3) + "");
            } else {
                ViewHolder.getRankThree(holder).setVisibility(View.GONE);
            }
            ViewHolder.getItemThree(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGame(game);
                }
            });
            ViewHolder.getPlayThree(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGame(game);
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every position uses the same three-slot item layout; attachToRoot is false because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qmg_game_center_horizontally_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Launching is left to QMGameInstance; no state of this adapter is used beyond the game passed
     * in.
     */
    public void openGame(QMGame game) {
        QMGameInstance.getInstance().startQMGame(game);
    }

    /**
     * Finds the item's views by id once per inflated view so binding does not search the view tree
     * again; the static getters take the holder as an argument.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private View newsContainer;
        private ImageView iconOne;
        private TextView rankOne;
        private TextView nameOne;
        private TextView playNumOne;
        private TextView playOne;
        private ImageView iconTwo;
        private TextView rankTwo;
        private TextView nameTwo;
        private TextView playNumTwo;
        private TextView playTwo;
        private ImageView iconThree;
        private TextView rankThree;
        private TextView nameThree;
        private TextView playNumThree;
        private TextView playThree;
        private View itemOne;
        private View itemTwo;
        private View itemThree;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.newsContainer = itemView.findViewById(R.id.qmg_game_news);
            this.iconOne = itemView.findViewById(R.id.qmg_game_news_icon_one);
            this.rankOne = itemView.findViewById(R.id.qmg_game_icon_rank_one);
            this.nameOne = itemView.findViewById(R.id.qmg_game_news_name_one);
            this.playNumOne = itemView.findViewById(R.id.qmg_game_news_playnum_one);
            this.playOne = itemView.findViewById(R.id.qmg_game_news_play_one);
            this.iconTwo = itemView.findViewById(R.id.qmg_game_news_icon_two);
            this.rankTwo = itemView.findViewById(R.id.qmg_game_icon_rank_two);
            this.nameTwo = itemView.findViewById(R.id.qmg_game_news_name_two);
            this.playNumTwo = itemView.findViewById(R.id.qmg_game_news_playnum_two);
            this.playTwo = itemView.findViewById(R.id.qmg_game_news_play_two);
            this.iconThree = itemView.findViewById(R.id.qmg_game_news_icon_three);
            this.rankThree = itemView.findViewById(R.id.qmg_game_icon_rank_three);
            this.nameThree = itemView.findViewById(R.id.qmg_game_news_name_three);
            this.playNumThree = itemView.findViewById(R.id.qmg_game_news_playnum_three);
            this.playThree = itemView.findViewById(R.id.qmg_game_news_play_three);
            this.itemOne = itemView.findViewById(R.id.qmg_game_news_one);
            this.itemTwo = itemView.findViewById(R.id.qmg_game_news_two);
            this.itemThree = itemView.findViewById(R.id.qmg_game_news_three);
        }

        public static View getItemOne(ViewHolder holder) {
            return holder.itemOne;
        }

        public static View getItemTwo(ViewHolder holder) {
            return holder.itemTwo;
        }

        public static View getItemThree(ViewHolder holder) {
            return holder.itemThree;
        }

        public static ImageView getIconOne(ViewHolder holder) {
            return holder.iconOne;
        }

        public static TextView getNameOne(ViewHolder holder) {
            return holder.nameOne;
        }

        public static TextView getPlayNumOne(ViewHolder holder) {
            return holder.playNumOne;
        }

        public static TextView getRankOne(ViewHolder holder) {
            return holder.rankOne;
        }

        public static TextView getPlayOne(ViewHolder holder) {
            return holder.playOne;
        }

        public static View getNewsContainer(ViewHolder holder) {
            return holder.newsContainer;
        }

        public static ImageView getIconTwo(ViewHolder holder) {
            return holder.iconTwo;
        }

        public static TextView getNameTwo(ViewHolder holder) {
            return holder.nameTwo;
        }

        public static TextView getPlayNumTwo(ViewHolder holder) {
            return holder.playNumTwo;
        }

        public static TextView getRankTwo(ViewHolder holder) {
            return holder.rankTwo;
        }

        public static TextView getPlayTwo(ViewHolder holder) {
            return holder.playTwo;
        }

        public static ImageView getIconThree(ViewHolder holder) {
            return holder.iconThree;
        }

        public static TextView getNameThree(ViewHolder holder) {
            return holder.nameThree;
        }

        public static TextView getPlayNumThree(ViewHolder holder) {
            return holder.playNumThree;
        }

        public static TextView getRankThree(ViewHolder holder) {
            return holder.rankThree;
        }

        public static TextView getPlayThree(ViewHolder holder) {
            return holder.playThree;
        }
    }

    /**
     * One page of the strip, holding up to three games in display order. The constructor is
     * private, so only code in this adapter's file creates rows.
     */
    public class GameRow {
        public List<QMGame> games;

        private GameRow() {
        }

        /**
         * Creates the list on first access, so loadRows can add to a new row without a null check.
         */
        public List<QMGame> getGames() {
            if (games == null) {
                games = new ArrayList<>();
            }
            return games;
        }

        public void setGames(List<QMGame> games) {
            this.games = games;
        }
    }

}
