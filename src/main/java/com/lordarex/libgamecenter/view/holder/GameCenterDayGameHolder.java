/*
 * Binds one game-center section row: a title with an optional icon, a horizontally scrolling
 * single row of games, an optional coin bar and a "more" link. createHolder inflates the layout,
 * and the constructor looks up the child views and gives the list a one-row horizontal layout
 * manager. Each onBind then fills these views from a GameCenterData. The nested adapter is created
 * on the first bind and reused after that. The model field keeps the last bound data so the click
 * listener reads current values.
 */
package com.lordarex.libgamecenter.view.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.gamecenter.state.GameCenterState;

import com.pelnefen.game.base.listener.IGlideLoadListener;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.view.recycleview.ScrollRecyclerView;
import com.lordarex.libgamecenter.adapter.SingleGameListAdapter;
import com.lordarex.libgamecenter.bean.GameCenterData;
import com.lordarex.libgamecenter.listener.IGameSwitchListener;

public class GameCenterDayGameHolder extends CommonViewHolder<GameCenterData> {

    private TextView titleView;
    private ScrollRecyclerView listView;
    private SingleGameListAdapter adapter;
    private GameCenterData model;
    private View splitSpace;
    private TextView moreTextView;
    private View titleCoinBar;
    private TextView coinText;
    private ImageView coinIcon;

    public GameCenterDayGameHolder(View itemView, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context context = itemView.getContext();
        // Ids are resolved by name through MResource, so each string must match a resource in the
        // inflated layout.
        splitSpace = itemView.findViewById(MResource.getIdByName(context, "R.id.split_space"));
        titleView = itemView.findViewById(MResource.getIdByName(context, "R.id.title"));
        listView = itemView.findViewById(MResource.getIdByName(context, "R.id.list"));
        moreTextView = itemView.findViewById(MResource.getIdByName(context, "R.id.more_textview"));
        titleCoinBar = itemView.findViewById(MResource.getIdByName(context, "R.id.title_coin_bar"));
        coinText = itemView.findViewById(MResource.getIdByName(context, "R.id.coin"));
        coinIcon = itemView.findViewById(MResource.getIdByName(context, "R.id.coin_icon"));
        moreTextView = itemView.findViewById(MResource.getIdByName(context, "R.id.more_textview"));
        // A staggered grid with one span in horizontal orientation lays the games out as a single
        // horizontally scrolling row.
        listView.setLayoutManager(new StaggeredGridLayoutManager(1, LinearLayoutManager.HORIZONTAL));
    }

    public static GameCenterDayGameHolder createHolder(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        // Passing false for attachToRoot leaves adding the view to the RecyclerView, while parent
        // still supplies layout params.
        View itemView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_item_day_game"), parent, false);
        GameCenterDayGameHolder holder = new GameCenterDayGameHolder(itemView, switchListener);
        return holder;
    }

    @Override
    public void onBind(GameCenterData data, int position) {
        // The first row hides its top spacer, and every other row shows it again so that a
        // recycled holder does not keep the hidden state.
        if (position == 0) {
            splitSpace.setVisibility(View.GONE);
        } else {
            splitSpace.setVisibility(View.VISIBLE);
        }
        // The field is read by the "more" click listener at click time, so it must hold the data
        // of the current bind.
        model = data;
        // The first bind builds the adapter with this section's games and compact value. Later
        // binds of a recycled holder push the new list and compact value into the same adapter,
        // then notifyDataSetChanged redraws it.
        if (adapter == null) {
            adapter = new SingleGameListAdapter(itemView.getContext(), model.getGameList(), model.getCompact(), switchListener);
            listView.setAdapter(adapter);
        } else {
            adapter.replaceGames(model.getGameList());
            adapter.setCompact(model.getCompact());
            adapter.notifyDataSetChanged();
        }
        final Context context = itemView.getContext();

        titleView.setText(data.getName());
        // Clearing the drawable matters for recycled holders, which may still show the previous
        // section's icon.
        if (TextUtils.isEmpty(data.getIcon())) {
            titleView.setCompoundDrawables(null, null, null, null);
        } else {
            GlideUtil.loadImageResource(context, data.getIcon(), new IGlideLoadListener() {
                @Override
                public void onResourceReady(Drawable resource) {
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so the
                    // icon is sized to 19 dp, converted to pixels for this context.
                    resource.setBounds(0, 0, DensityUtil.dip2px(context, 19), DensityUtil.dip2px(context, 19));
                    GameCenterDayGameHolder.this.titleView.setCompoundDrawables(resource, null, null, null);
                }
            });
        }
        // The coin bar needs both the global alternate-type flag and a section id other than -1.
        boolean isShowGoldCoin = GameCenterState.isAlternateType && data.getId() != -1;
        titleCoinBar.setVisibility(isShowGoldCoin ? View.VISIBLE : View.GONE);
        if (isShowGoldCoin) {
            // The high-coin drawable is chosen when isHighCoin is true. It serves as the
            // placeholder while the remote icon loads, or as the only image when there is no icon
            // URL.
            int placeholder = data.isHighCoin() ? MResource.getIdByName(context, "R.drawable.leto_mgc_coin_high") : MResource.getIdByName(context, "R.drawable.leto_mgc_coin");
            if (!TextUtils.isEmpty(data.getCoins_icon())) {
                GlideUtil.load(context, data.getCoins_icon(),
                        coinIcon, placeholder);
            } else {
                coinIcon.setImageResource(placeholder);
            }
            // For example, 50 coins renders as "+50".
            coinText.setText(String.format("+%d", data.getCoins()));
        }

        // INVISIBLE rather than GONE keeps the link's space, so the title row layout does not
        // shift between sections.
        moreTextView.setVisibility(data.isShowMore() ? View.VISIBLE : View.INVISIBLE);
        // A new listener is set on every bind. At click time it reads model, plus the orientation,
        // sourceAppId and sourceAppPath fields inherited from CommonViewHolder.
        moreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchListener.onStartSingleGameListActivity(GameCenterDayGameHolder.this.itemView.getContext(),
                        model,
                        0,
                        -4,
                        model.getName(),
                        GameCenterDayGameHolder.this.orientation, GameCenterDayGameHolder.this.sourceAppId, GameCenterDayGameHolder.this.sourceAppPath);
            }
        });
    }
}
