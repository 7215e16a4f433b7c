/*
 * Shows games as rank rows from game_rank_item, with options for an index number, a play button,
 * the icon size and which type description to show. The two constructors set the same options;
 * only one of them takes a long-click listener. convert delegates to bindGameItem, which sizes the
 * icon, sets or hides the index, fills the text, and wires both the play button and the whole row
 * to open the game through the app's config singleton. setShowTop changes the index offset for
 * rows bound after the call.
 */
package com.lordarex.dorvivo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui2.ImageLoader;
import core.mars.ui.widget.recycler.support.MultiItemTypeSupport;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.widget.recyclerview.ViewHolderHelper;
import com.lordarex.libmars.widget.recyclerview.adatper.MultiItemRecycleViewAdapter;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.response.QGame;

import java.util.List;

public class GameItemListAdapter extends MultiItemRecycleViewAdapter<QGame> {

    private MartianActivity activity;
    private boolean showIndex;
    /**
     * Chooses the offset added to the row position when the index is shown.
     */
    private boolean showTop;
    /**
     * Passed to getTypeDesc to pick which description the row shows.
     */
    private int displayType = 0;
    private boolean showButton = true;
    private boolean bigIcon = true;

    /**
     * Stays null when the first constructor is used.
     */
    private OnGameItemLongClickListener itemClickListener;

    public interface OnGameItemLongClickListener {
        public void onGameLongClick(QGame game);
    }

    public GameItemListAdapter(MartianActivity activity,
                               List<QGame> list,
                               boolean showIndex,
                               boolean showTop,
                               int displayType,
                               boolean showButton,
                               boolean bigIcon) {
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
        this.showIndex = showIndex;
        this.showTop = showTop;
        this.displayType = displayType;
        this.showButton = showButton;
        this.bigIcon = bigIcon;
    }

    public GameItemListAdapter(MartianActivity activity,
                               List<QGame> list,
                               boolean showIndex,
                               boolean showTop,
                               int displayType,
                               boolean showButton,
                               boolean bigIcon,
                               OnGameItemLongClickListener itemClickListener) {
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
        this.showIndex = showIndex;
        this.showTop = showTop;
        this.displayType = displayType;
        this.showButton = showButton;
        this.bigIcon = bigIcon;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void convert(ViewHolderHelper helper, QGame item) {
        bindGameItem(helper, item);
    }

    public void setShowTop(boolean showTop) {
        this.showTop = showTop;
    }

    private View bindGameItem(final ViewHolderHelper helper, final QGame game) {
        if (game == null) {
            return null;
        }

        ImageView logoView = (ImageView) helper.getView(R.id.rank_game_logo);
        TextView indexView = (TextView) helper.getView(R.id.rank_idx);
        TextView titleView = (TextView) helper.getView(R.id.rank_game_title);
        TextView descView = (TextView) helper.getView(R.id.rank_game_desc);
        TextView playView = (TextView) helper.getView(R.id.rank_game_play);
        ImageLoader.loadRounded(activity, game.getIcon(), logoView,
                10, ConfigSingleton.getInstance().getDefaultImageRes());
        LinearLayout detailLayout = (LinearLayout) helper.getView(R.id.rank_game_detail);

        // The icon is a square of 62dp when bigIcon is set, otherwise 48dp.
        if (bigIcon) {
            logoView.setLayoutParams(new LinearLayout.LayoutParams(
                    ConfigSingleton.dpToPx(62), ConfigSingleton.dpToPx(62)));
        } else {
            logoView.setLayoutParams(new LinearLayout.LayoutParams(
                    ConfigSingleton.dpToPx(48), ConfigSingleton.dpToPx(48)));
        }

        // With showTop the index is position + 2, otherwise position − 1; for example, position 3
        // shows "5" or "2". The detail padding is 9dp with an index and 12dp without.
        if (showIndex) {
            if (showTop) {
                indexView.setVisibility(View.VISIBLE);
                indexView.setText(""+ (getPosition(helper) + 2));
            } else {
                indexView.setVisibility(View.VISIBLE);
                indexView.setText("" + (getPosition(helper) - 1));
            }
            detailLayout.setPadding(ConfigSingleton.dpToPx(9), 0, 0, 0);

        } else {
            indexView.setVisibility(View.GONE);
            detailLayout.setPadding(ConfigSingleton.dpToPx(12), 0, 0, 0);
        }

        if (showButton) {
            playView.setVisibility(View.VISIBLE);
        } else {
            playView.setVisibility(View.GONE);
        }
        titleView.setText(game.getGameName());
        descView.setText(game.getTypeDesc(displayType));

        // The play button and the row click below both call openGame with the same game, so either
        // tap gives the same result.
        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DorvivoConfigSingleton.getDorvivoInstance().openGame(activity, game);
            }
        });

        helper.setOnClickListener(
                R.id.rank_game_view,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DorvivoConfigSingleton.getDorvivoInstance().openGame(activity, game);
                    }
                });

        helper.setOnLongClickListener(
                R.id.rank_game_view,
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onGameLongClick(game);
                            return true;
                        }
                        // Without a listener the long click is not consumed and can still reach
                        // other handlers.
                        return false;
                    }
                });
        // Returns the row view, or null for a null game; convert ignores the returned value.
        return helper.getView(R.id.rank_game_view);
    }
}
