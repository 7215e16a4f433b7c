/*
 * Shows one game-center section as a titled header above a three-column grid of games. The
 * constructor finds the child views, builds the grid RecyclerView and its adapter once per holder,
 * and onBind refills them for each GameCenterData. The coin bar follows the static
 * GameCenterState.isAlternateType flag, read again on every bind. Tapping the "more" text hands
 * the bound section to the switch listener.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.gamecenter.state.GameCenterState;

import com.pelnefen.game.base.listener.IGlideLoadListener;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.view.recycleview.GridSpacingItemDecoration;
import com.pelnefen.game.base.view.recycleview.ScrollRecyclerView;
import com.lordarex.libgamecenter.adapter.SingleGameListAdapter;
import com.lordarex.libgamecenter.bean.GameCenterData;
import com.lordarex.libgamecenter.listener.IGameSwitchListener;

// 九宫格
public class GameCenterChessBoardHolder extends CommonViewHolder<GameCenterData>{

    private ScrollRecyclerView recyclerView;
    private TextView title;
    private StaggeredGridLayoutManager staggeredLayoutManager;
    private StaggeredGridLayoutManager staggeredLayoutManagerAlt;
    private SingleGameListAdapter adapter;
    private TextView moreText;
    private View titleCoinBar;
    private TextView coinText;
    private ImageView coinIcon;
    private View spaceView;

    public GameCenterChessBoardHolder(View itemView, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context context = itemView.getContext();
        // Each view is looked up by a resource name resolved at runtime through MResource, so
        // every name string must exist in the layout that create inflates.
        spaceView = itemView.findViewById(MResource.getIdByName(context, "R.id.split_space"));
        title = (TextView) itemView.findViewById(MResource.getIdByName(context, "R.id.title"));
        recyclerView = (ScrollRecyclerView) itemView.findViewById(MResource.getIdByName(context, "R.id.recyclerView"));
        titleCoinBar = itemView.findViewById(MResource.getIdByName(context, "R.id.title_coin_bar"));
        coinText = (TextView) itemView.findViewById(MResource.getIdByName(context, "R.id.coin"));
        coinIcon = (ImageView) itemView.findViewById(MResource.getIdByName(context, "R.id.coin_icon"));
        moreText = (TextView) itemView.findViewById(MResource.getIdByName(context, "R.id.more_textview"));

        // A span count of 3 lays the games out three per row; the manager is held through its
        // LinearLayoutManager supertype.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(context, 3);
        linearLayoutManager.setReverseLayout(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The same 10dp padding on all four sides, converted to pixels for the device density.
        recyclerView.setPadding(
                DensityUtil.dip2px(context, 10),
                DensityUtil.dip2px(context, 10),
                DensityUtil.dip2px(context, 10),
                DensityUtil.dip2px(context, 10)
        );
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4*4, 5, DensityUtil.dip2px(context,9.f),false));
        // The adapter starts with no list; games only arrive through replaceGames in onBind, so
        // one grid and adapter serve every rebind of this holder.
        adapter = new SingleGameListAdapter(itemView.getContext(), null, 12, switchListener);
        recyclerView.setAdapter(adapter);
    }

    public static GameCenterChessBoardHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return new GameCenterChessBoardHolder(LayoutInflater.from(context).inflate(
                MResource.getIdByName(context, "R.layout.leto_gamecenter_item_triple_row_list"), parent, false),
                switchListener);
    }

    @Override
    public void onBind(final GameCenterData it, int position) {
        // Only the first row hides the split space; every other row shows it again, so a recycled
        // holder that once sat at position 0 does not keep it hidden.
        if(position == 0){
            spaceView.setVisibility(View.GONE);
        } else {
            spaceView.setVisibility(View.VISIBLE);
        }
        // The whole list is swapped, so the inner grid is refreshed in full rather than item by
        // item.
        adapter.replaceGames(it.getGameList());
        adapter.notifyDataSetChanged();
        final Context context = itemView.getContext();
        title.setText(it.getName());
        // Clearing the drawables matters for recycled holders; otherwise an icon from a previously
        // bound section would stay beside the new title.
        if(TextUtils.isEmpty(it.getIcon())) {
            title.setCompoundDrawables(null, null, null, null);
        }else {
            GlideUtil.loadImageResource(context, it.getIcon(), new IGlideLoadListener() {
                @Override
                public void onResourceReady(Drawable drawable) {
                    // setCompoundDrawables uses the drawable's bounds as they are, so a 19dp
                    // square is set first.
                    drawable.setBounds(0, 0,
                            DensityUtil.dip2px(context, 19), DensityUtil.dip2px(context, 19));
                    title.setCompoundDrawables(drawable, null, null, null);
                }
            });
        }
        titleCoinBar.setVisibility(GameCenterState.isAlternateType ? View.VISIBLE : View.GONE);
        if (GameCenterState.isAlternateType) {
            // The fallback coin image depends on isHighCoin. It is shown directly when there is no
            // icon URL, or otherwise passed to GlideUtil.load with the URL.
            int drawableId =  MResource.getIdByName(context,
                    it.isHighCoin() ? "R.drawable.leto_mgc_coin_high" : "R.drawable.leto_mgc_coin");
            if (!TextUtils.isEmpty(it.getCoins_icon())) {
                GlideUtil.load(context, it.getCoins_icon(), coinIcon, drawableId);
            } else {
                coinIcon.setImageResource(drawableId);
            }
            // For example, 20 coins shows "+20". When the flag is off, the text is left as it was
            // but the bar is hidden.
            coinText.setText(String.format("+%d", it.getCoins()));
        }
        // INVISIBLE rather than GONE keeps the link's space in the header, so the header layout
        // stays the same for every section.
        moreText.setVisibility(it.isShowMore() ? View.VISIBLE : View.INVISIBLE);
        // A new listener is set on each bind and captures the current item, so a tap always refers
        // to the section bound last.
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orientation, sourceAppId and sourceAppPath come from CommonViewHolder.
                switchListener.onStartSingleGameListActivity(v.getContext(), it, 0,-4, it.getName(), orientation, sourceAppId, sourceAppPath);
            }
        });
    }
}
