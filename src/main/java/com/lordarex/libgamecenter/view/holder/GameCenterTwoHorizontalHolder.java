/*
 * Binds one game-center section to a row that shows a title with an optional icon, an optional
 * coin bar, a "more" link and a horizontal list of games. onBind fills the shared
 * SingleGameListAdapter with the section's games, then picks a two-row or one-row staggered layout
 * by list size before refreshing the adapter. The holder keeps one cached layout manager per row
 * count and only swaps when the current one differs. The coin bar depends on the static
 * GameCenterState.isAlternateType flag rather than on the model, so every holder follows that
 * global setting.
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

import androidx.recyclerview.widget.RecyclerView;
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

public class GameCenterTwoHorizontalHolder extends CommonViewHolder<GameCenterData> {

    private View splitSpace;
    private TextView title;
    private ScrollRecyclerView recyclerView;
    private SingleGameListAdapter adapter;
    private View titleCoinBar;
    private TextView coin;
    private ImageView coinIcon;
    private TextView moreTextView;

    /**
     * Both managers are created once per holder and reused across binds, so the identity checks in
     * onBind can tell whether a swap is needed.
     */
    private StaggeredGridLayoutManager doubleRowLayoutManager; // 双行
    private StaggeredGridLayoutManager singleRowLayoutManager; //单行

    public GameCenterTwoHorizontalHolder(View itemView, IGameSwitchListener listener) {
        super(itemView,listener);
        Context context = itemView.getContext();
        splitSpace = itemView.findViewById(MResource.getIdByName(context, "R.id.split_space"));
        title = itemView.findViewById(MResource.getIdByName(context, "R.id.title"));
        recyclerView = itemView.findViewById(MResource.getIdByName(context, "R.id.recyclerView"));
        titleCoinBar = itemView.findViewById(MResource.getIdByName(context, "R.id.title_coin_bar"));
        coin = itemView.findViewById(MResource.getIdByName(context, "R.id.coin"));
        coinIcon = itemView.findViewById(MResource.getIdByName(context, "R.id.coin_icon"));
        moreTextView = itemView.findViewById(MResource.getIdByName(context, "R.id.more_textview"));


        // This manager is neither of the two cached ones, so the first onBind always replaces it
        // with doubleRowLayoutManager or singleRowLayoutManager.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));

        // The adapter starts with a null list and is filled on each bind through replaceGames, so
        // one adapter instance serves every section this holder shows.
        adapter = new SingleGameListAdapter(itemView.getContext(), null, 13, listener);
        recyclerView.setAdapter(adapter);

        doubleRowLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        singleRowLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
    }

    /**
     * Static accessor used by the Glide callback in onBind to reach this holder's title view.
     */
    public static TextView getTitle(GameCenterTwoHorizontalHolder holder){
        return holder.title;
    }

    public static GameCenterTwoHorizontalHolder create(Context context, ViewGroup parent, IGameSwitchListener gameSwitchListener){
        // Inflating against parent with attachToRoot false gives the root view layout params from
        // the RecyclerView without adding it to the parent.
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_item_triple_row_list"),parent,false);
        return new GameCenterTwoHorizontalHolder(view,gameSwitchListener);
    }


    @Override
    public void onBind(GameCenterData model, int position) {

        // Only the first position hides the spacer; every other position shows it, so a recycled
        // holder does not keep whatever the last bind left.
        if (position == 0) {
            splitSpace.setVisibility(View.GONE);
        } else {
            splitSpace.setVisibility(View.VISIBLE);
        }

        adapter.replaceGames(model.getGameList());

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // More than four games use two rows, otherwise one: 5 games go into two rows and 4 into a
        // single row. getGameList() must be non-null here, since size() is called on it.
        if (model.getGameList().size() > 4)  {
            // Comparing by reference avoids resetting the layout manager when a recycled holder
            // already uses the right one.
            if (layoutManager != doubleRowLayoutManager) {
                recyclerView.setLayoutManager(doubleRowLayoutManager);
            }
        } else {
            if (layoutManager != singleRowLayoutManager) {
                recyclerView.setLayoutManager(singleRowLayoutManager);
            }
        }

        // Called after the manager swap so the new game list is laid out by whichever manager is
        // now attached.
        adapter.notifyDataSetChanged();

        Context itemContext = itemView.getContext();

        title.setText(model.getName());
        if (TextUtils.isEmpty(model.getIcon())) {
            title.setCompoundDrawables(null,null,null,null);
        } else {
            // The icon loads asynchronously; the callback sets the drawable's bounds to 19dp
            // square first, because setCompoundDrawables draws a drawable at its existing bounds.
            GlideUtil.loadImageResource(itemContext, model.getIcon(), new IGlideLoadListener() {
                @Override
                public void onResourceReady(Drawable resource) {
                    resource.setBounds(0, 0, DensityUtil.dip2px(itemContext, 19), DensityUtil.dip2px(itemContext,19));
                    getTitle(GameCenterTwoHorizontalHolder.this).setCompoundDrawables(resource,null,null,null);
                }
            });
        }

        titleCoinBar.setVisibility(GameCenterState.isAlternateType ? View.VISIBLE : View.GONE);
        if (GameCenterState.isAlternateType) {
            // The local coin drawable is resolved by name at runtime, using the high-coin variant
            // when model.isHighCoin() is true.
            int res =
                 MResource.getIdByName(itemContext, model.isHighCoin() ? "R.drawable.leto_mgc_coin_high" : "R.drawable.leto_mgc_coin");
            // A remote coin icon URL takes priority and the local drawable is passed along to
            // GlideUtil.load; with no URL the local drawable is shown directly.
            if (!TextUtils.isEmpty(model.getCoins_icon())) {
                GlideUtil.load(itemContext, model.getCoins_icon(), coinIcon, res);
            } else {
                coinIcon.setImageResource(res);
            }
            // Shows the coin amount with a leading plus sign, so 50 coins reads "+50".
            coin.setText(String.format("+%d", model.getCoins()));
        }

        // INVISIBLE rather than GONE keeps the link's space in the title row when there is nothing
        // more to show.
        moreTextView.setVisibility(model.isShowMore() ? View.VISIBLE : View.INVISIBLE);
        // The listener is replaced on every bind so it captures the current model; orientation,
        // sourceAppId and sourceAppPath are fields inherited from CommonViewHolder.
        moreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 switchListener.onStartSingleGameListActivity(itemView.getContext(),model, 0, -4,model.getName(),
                                                 orientation, sourceAppId, sourceAppPath);
            }
        });
    }

}
