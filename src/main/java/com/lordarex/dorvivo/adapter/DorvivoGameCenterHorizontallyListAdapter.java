/*
 * Packs a flat list of games into groups of up to three and shows each group as one card in a
 * horizontally scrolling list. The constructor calls groupGames, which filters the games, groups
 * them and passes the groups to refresh. convert then sizes and pads each card by its position,
 * fills up to three game slots, and can number those slots as a ranking. A tap on a slot or on its
 * play button goes through handleGameClick to the app-wide config singleton, which opens the game
 * with the adapter's activity.
 */
package com.lordarex.dorvivo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.util2.StringUtils;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.widget.recyclerview.ViewHolderHelper;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.response.QGame;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DorvivoGameCenterHorizontallyListAdapter extends DorvivoGameCenterBaseAdapter<DorvivoGameCenterHorizontallyListAdapter.GameGroup> {
    /**
     * When true, each visible slot shows a rank label numbered from the group's position; when
     * false, the label is hidden.
     */
    private boolean showRank;
    public DorvivoGameCenterHorizontallyListAdapter(MartianActivity context, List<QGame> games, boolean showIndex) {
        super(context, R.layout.dorvivo_game_center_horizontally_list_item);
        groupGames(games);
        this.showRank = showIndex;
    }

    /**
     * Every click listener in convert calls this static entry point, which forwards to the private
     * openGame on the given adapter.
     */
    public static void handleGameClick(DorvivoGameCenterHorizontallyListAdapter adapter, QGame game) {
        adapter.openGame(game);
    }

    private void openGame(QGame game) {
        DorvivoConfigSingleton.getDorvivoInstance().openGame(activity, game);
    }

    @Override
    public void convert(ViewHolderHelper helper, GameGroup item) {
        if (item == null) {
            return;
        }

        int position = helper.getItemPosition();
        LinearLayout container = (LinearLayout) helper.getView(R.id.group_container);
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // itemCount为1应占满全部
        if (getItemCount() <= 1) {
            params.width = ConfigSingleton.dp2px(360.0f);
        } else {
            // Outer cards are 14dp wider because their outer edge carries 18dp of padding instead
            // of 4 or 5, so the content width stays about equal: the first card has
            // 347−(18+5)=324dp, inner cards 333−(4+5)=324dp, the last card 347−(4+18)=325dp, and a
            // lone card 360−(18+18)=324dp.
            if (position ==0 || position == getItemCount() - 1) {
                params.width= ConfigSingleton.dp2px(347.0f);
            } else {
                params.width= ConfigSingleton.dp2px(333.0f);
            }
        }

        container.setLayoutParams(params);

        // These padding values are in dp and are converted to pixels when applied below.
        int paddingStart = position > 0 ? 4 : 18;
        int paddingEnd = position != getItemCount()-1 ? 5 : 18;
        container.setPadding(ConfigSingleton.dp2px(paddingStart), 0,ConfigSingleton.dp2px(paddingEnd), 0);

        // Views are recycled, so all three slots are hidden first; otherwise a group with fewer
        // games would still show slots left over from an earlier bind.
        helper.setVisible(R.id.dorvivo_game_news_one, false);
        helper.setVisible(R.id.dorvivo_game_news_two, false);
        helper.setVisible(R.id.dorvivo_game_news_three, false);

        // A slot is shown only if the group has that many games, and only the last group can hold
        // one or two.
        if (item.getGames().size() > 0) {
            final QGame game = item.getGames().get(0);
            helper.setVisible(R.id.dorvivo_game_news_one, true);
            helper.loadRoundImage(R.id.dorvivo_game_news_icon_one, game.getIcon(), 10, ConfigSingleton.getInstance().getImagePlaceholder());

            helper.setText(R.id.dorvivo_game_news_name_one, game.getGameName());
            helper.setText(R.id.dorvivo_game_news_playnum_one, game.getTypeDesc(0));
            // The rank is 3*position plus the 1-based slot index, so the group at position 2 shows
            // 7, 8 and 9. The numbering is continuous because every group except the last holds
            // exactly three games.
            if (showRank) {
                helper.setVisible(R.id.dorvivo_game_icon_rank_one, true);
                helper.setText(R.id.dorvivo_game_icon_rank_one, (3*position + 1) + "");
            } else {
                helper.setVisible(R.id.dorvivo_game_icon_rank_one, false);
            }

            // The whole row and its play button both open the same game.
            helper.setOnClickListener(R.id.dorvivo_game_news_one, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleGameClick(DorvivoGameCenterHorizontallyListAdapter.this, game);
                }
            });

            helper.setOnClickListener(R.id.dorvivo_game_news_play_one, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleGameClick(DorvivoGameCenterHorizontallyListAdapter.this, game);
                }
            });
        }

        if (item.getGames().size() > 1) {
            final QGame game = item.getGames().get(1);
            helper.setVisible(R.id.dorvivo_game_news_two, true);
            helper.loadRoundImage(R.id.dorvivo_game_news_icon_two, game.getIcon(), 10, ConfigSingleton.getInstance().getImagePlaceholder());
            helper.setText(R.id.dorvivo_game_news_name_two, game.getGameName());
            helper.setText(R.id.dorvivo_game_news_playnum_two, game.getTypeDesc(0));
            if (showRank) {
                helper.setVisible(R.id.dorvivo_game_icon_rank_two, true);
                helper.setText(R.id.dorvivo_game_icon_rank_two, (3*position + 2) + "");
            } else {
                helper.setVisible(R.id.dorvivo_game_icon_rank_two, false);
            }

            helper.setOnClickListener(R.id.dorvivo_game_news_two, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleGameClick(DorvivoGameCenterHorizontallyListAdapter.this, game);
                }
            });

            helper.setOnClickListener(R.id.dorvivo_game_news_play_two, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleGameClick(DorvivoGameCenterHorizontallyListAdapter.this, game);
                }
            });
        }

        if (item.getGames().size() > 2) {
            final QGame game = item.getGames().get(2);
            helper.setVisible(R.id.dorvivo_game_news_three, true);
            helper.loadRoundImage(R.id.dorvivo_game_news_icon_three, game.getIcon(), 10, ConfigSingleton.getInstance().getImagePlaceholder());
            helper.setText(R.id.dorvivo_game_news_name_three, game.getGameName());
            helper.setText(R.id.dorvivo_game_news_playnum_three, game.getTypeDesc(0));
            if (showRank) {
                helper.setVisible(R.id.dorvivo_game_icon_rank_three, true);
                helper.setText(R.id.dorvivo_game_icon_rank_three, (3*position + 3) + "");
            } else {
                helper.setVisible(R.id.dorvivo_game_icon_rank_three, false);
            }
            helper.setOnClickListener(R.id.dorvivo_game_news_three, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleGameClick(DorvivoGameCenterHorizontallyListAdapter.this, game);
                }
            });

            helper.setOnClickListener(R.id.dorvivo_game_news_play_three, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleGameClick(DorvivoGameCenterHorizontallyListAdapter.this, game);
                }
            });
        }
    }

    /**
     * Walks the games in order, keeps the ones that pass the filter, and closes a group each time
     * it reaches three; any partial group left at the end is appended. For example, seven kept
     * games give groups of 3, 3 and 1. A null or empty list returns before refresh is called, so
     * the adapter's current data is left as it is.
     */
    public void groupGames(List<QGame> games) {
        if (games == null || games.isEmpty()) {
            return;
        }

        List<GameGroup> groups = new ArrayList<>();
        Iterator<QGame> it = games.iterator();
        GameGroup group = new GameGroup();
        while (it.hasNext()) {
            QGame game = it.next();
            // Because && binds tighter than ||, an entry is kept either when it is non-null with a
            // non-empty icon, or when containsGame reports true for it, even if it has no icon or
            // is null.
            if (game != null && !StringUtils.isEmpty(game.getIcon())
                    || DorvivoConfigSingleton.getDorvivoInstance().getGameInfoManager().containsGame(game)) {
                group.getGames().add(game);
            }

            // The size is checked after every game, including skipped ones, so a skipped game
            // never closes a group early.
            if (group.getGames().size() >= 3) {
                groups.add(group);
                group = new GameGroup();
            }
        }

        if (!group.getGames().isEmpty()) {
            groups.add(group);
        }

        refresh(groups);
    }

    /**
     * Holds the games shown on one card, up to three when built by groupGames.
     */
    public static class GameGroup {
        private List<QGame> games;

        /**
         * Creates the list on first use so callers can add to it without a null check; after
         * setGames(null), the next call starts a fresh empty list.
         */
        public List<QGame> getGames() {
            if (games == null) {
                games = new ArrayList<>();
            }
            return games;
        }

        public void setGames(List<QGame> games) {
            this.games = games;
        }
    }
}
