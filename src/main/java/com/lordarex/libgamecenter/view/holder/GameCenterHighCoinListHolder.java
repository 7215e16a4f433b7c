/*
 * Binds a high-coin section row: a title with an optional icon, a horizontal game list, and a coin
 * bar showing coins with a reward coefficient. The adapter is built once in the constructor with
 * no games and compact value -5, and each onBind replaces its list. Two prebuilt layout managers
 * are swapped in by game count: two rows above four games, otherwise one. The coin bar depends
 * only on GameCenterState.isAlternateType.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.gamecenter.state.GameCenterState;
import app.util2.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.pelnefen.game.base.listener.IGlideLoadListener;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.view.recycleview.ScrollRecyclerView;
import com.lordarex.libgamecenter.adapter.SingleGameListAdapter;
import com.lordarex.libgamecenter.bean.GameCenterData;
import com.lordarex.libgamecenter.listener.IGameSwitchListener;

public class GameCenterHighCoinListHolder extends CommonViewHolder<GameCenterData> {
    private View splitSpace;
    private TextView titleView;
    private ScrollRecyclerView recyclerView;
    private SingleGameListAdapter adapter;
    private TextView coinText;
    private ImageView coinIcon;
    private View titleCoinBar;
    private StaggeredGridLayoutManager gridLayoutManager;
    private StaggeredGridLayoutManager singleColumnLayoutManager;

    public GameCenterHighCoinListHolder(View itemView, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context context = itemView.getContext();
        splitSpace = itemView.findViewById(MResource.getIdByName(context, "R.id.split_space"));
        titleView = itemView.findViewById(MResource.getIdByName(context, "R.id.title"));
        recyclerView = itemView.findViewById(MResource.getIdByName(context, "R.id.recyclerView"));
        titleCoinBar = itemView.findViewById(MResource.getIdByName(context, "R.id.title_coin_bar"));
        coinText = itemView.findViewById(MResource.getIdByName(context, "R.id.coin"));
        coinIcon = itemView.findViewById(MResource.getIdByName(context, "R.id.coin_icon"));
        // This initial manager is neither of the two fields, so the first onBind always installs
        // one of them.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, LinearLayoutManager.HORIZONTAL));
        // No games are passed yet; onBind supplies them through replaceGames before notifying.
        adapter = new SingleGameListAdapter(itemView.getContext(), null, -5, switchListener);
        recyclerView.setAdapter(adapter);
        // Keeping both managers as fields lets onBind compare by identity and call
        // setLayoutManager only when the needed shape changes.
        gridLayoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.HORIZONTAL);
        singleColumnLayoutManager =
                new StaggeredGridLayoutManager(1, LinearLayoutManager.HORIZONTAL);
    }

    public static GameCenterHighCoinListHolder createHolder(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        View itemView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout" +
                ".leto_gamecenter_item_high_coin"), parent, false);
        GameCenterHighCoinListHolder holder = new GameCenterHighCoinListHolder(itemView, switchListener);
        return holder;
    }

    @Override
    public void onBind(GameCenterData data, int position) {
        // The spacer is hidden for the first position and shown for every other position.
        if (position == 0) {
            splitSpace.setVisibility(View.GONE);
        } else {
            splitSpace.setVisibility(View.VISIBLE);
        }
        adapter.replaceGames(data.getGameList());
        // two rows when there are more than four games, otherwise a single row
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // For example, 5 games use the two-row grid and 4 games a single row. getGameList must not
        // be null here, since size() is called on it.
        if (data.getGameList().size() > 4) {
            if (layoutManager != gridLayoutManager) {
                recyclerView.setLayoutManager(gridLayoutManager);
            }
        } else {
            if (layoutManager != singleColumnLayoutManager) {
                recyclerView.setLayoutManager(singleColumnLayoutManager);
            }
        }

        // Notifying after the manager is chosen lays out the new items with the right shape.
        adapter.notifyDataSetChanged();

        final Context context = itemView.getContext();
        titleView.setText(data.getName());
        // Clearing the drawable stops a recycled row from keeping the previous section's icon.
        if (TextUtils.isEmpty(data.getIcon())) {
            titleView.setCompoundDrawables(null, null, null, null);
        } else {
            GlideUtil.loadImageResource(context, data.getIcon(), new IGlideLoadListener() {
                @Override
                public void onResourceReady(Drawable resource) {
                    // Bounds are required by setCompoundDrawables; the icon is drawn 19 dp square.
                    resource.setBounds(0, 0, DensityUtil.dip2px(context, 19), DensityUtil.dip2px(context, 19));
                    GameCenterHighCoinListHolder.this.titleView.setCompoundDrawables(resource, null, null, null);
                }
            });
        }
        // Unlike the day-game row, this bar ignores the section id and follows only the global
        // flag.
        titleCoinBar.setVisibility(GameCenterState.isAlternateType ? View.VISIBLE : View.GONE);
        if (GameCenterState.isAlternateType) {
            int placeholder = data.isHighCoin() ? MResource.getIdByName(context, "R.drawable.leto_mgc_coin_high") : MResource.getIdByName(context, "R.drawable.leto_mgc_coin");
            if (!TextUtils.isEmpty(data.getCoins_icon())) {
                // Glide rounds the icon's corners with a 13 dp radius and shows the coin drawable
                // until the image loads.
                Glide.with(context).load(data.getCoins_icon()).transform(new RoundedCorners(ScreenUtils.dip2px(context, 13.0F))).placeholder(placeholder).into(coinIcon);
            } else {
                coinIcon.setImageResource(placeholder);
            }
            // For example, 20 coins with a coefficient of 3 renders as "+20X3".
            coinText.setText(String.format("+%dX%d", data.getCoins(), data.getRewardcoefficient()));
        }
    }
}
