/*
 * Adapts a game center result into a vertical list of sections. Each section gets a view type: -5
 * when it is flagged high-coin, otherwise its compact value. onCreateViewHolder turns that type
 * into a holder class, and onBindViewHolder hands the section to the holder. The section list and
 * viewTypes are filled together, by the constructor and by replaceGameList, and must stay
 * index-aligned. The source parameters are stored once and passed to each holder on every bind.
 */
package com.lordarex.libgamecenter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lordarex.libgamecenter.bean.GameCenterData;
import com.lordarex.libgamecenter.bean.GameCenterResultBean;
import com.lordarex.libgamecenter.listener.IGameSwitchListener;
import com.lordarex.libgamecenter.view.holder.CommonViewHolder;
import com.lordarex.libgamecenter.view.holder.GameCenterBigPicHolder;
import com.lordarex.libgamecenter.view.holder.GameCenterButtonListHolder;
import com.lordarex.libgamecenter.view.holder.GameCenterCategoryRankingHolder;
import com.lordarex.libgamecenter.view.holder.GameCenterChessBoardHolder;
import com.lordarex.libgamecenter.view.holder.GameCenterDayGameHolder;
import com.lordarex.libgamecenter.view.holder.GameCenterGalleryHolder;
import com.lordarex.libgamecenter.view.holder.GameCenterGridListHolder;
import com.lordarex.libgamecenter.view.holder.GameCenterHighCoinListHolder;
import com.lordarex.libgamecenter.view.holder.GameCenterOneRankingHolder;
import com.lordarex.libgamecenter.view.holder.GameCenterRotationChartHolder;
import com.lordarex.libgamecenter.view.holder.GameCenterTabRankingHolder;
import com.lordarex.libgamecenter.view.holder.GameCenterTripleRowListHolder;
import com.lordarex.libgamecenter.view.holder.GameCenterTwoHorizontalHolder;

import java.util.ArrayList;
import java.util.List;

public class GameCenterHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private List<GameCenterData> gameList;
    /**
     * Holds one view type per section, at the same index as gameList. getItemCount and
     * getItemViewType read only this list.
     */
    private List<Integer> viewTypes;
    private IGameSwitchListener switchListener;
    /**
     * These three stay null until setSourceParams is called. Whatever they hold at bind time is
     * what holders receive.
     */
    private String orientation;
    private String srcAppId;
    private String srcAppPath;

    /**
     * The constructor keeps the list object returned by getGameCenterData(). replaceGameList later
     * clears and refills that same object in place.
     */
    public GameCenterHomeAdapter(Context context, GameCenterResultBean data, IGameSwitchListener switchListener) {
        this.context = context;
        this.gameList = data.getGameCenterData();
        this.switchListener = switchListener;
        viewTypes = new ArrayList<>();
        // Example: sections with compact 1 and 3, where the second has highrewardcoin 1, give
        // viewTypes [1, -5].
        for (GameCenterData gameCenterData : gameList) {
            // high-coin sections use their own view type (-5)
            if (gameCenterData.isHighCoin()) {
                viewTypes.add(-5);
            } else {
                viewTypes.add(gameCenterData.getCompact());
            }
        }
    }

    /**
     * The count comes from viewTypes rather than gameList, so both lists must always have the same
     * length.
     */
    public int getItemCount() {
        return viewTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypes.get(position);
    }

    /**
     * A null or empty argument is ignored and the current contents stay. Nothing here notifies the
     * RecyclerView, so the caller must trigger a refresh.
     */
    public void replaceGameList(List<GameCenterData> gameCenterData) {
        if(gameCenterData == null || gameCenterData.size() == 0)
            return;
        if(gameList != null && gameList.size() > 0) {
            this.gameList.clear();
        }
        this.gameList.addAll(gameCenterData);
        // viewTypes is rebuilt from the whole list, using the same high-coin rule as the
        // constructor, so the two lists stay aligned.
        viewTypes.clear();
        for (GameCenterData gameData : this.gameList) {
            if (gameData.isHighCoin()) {
                viewTypes.add(-5);
            } else {
                viewTypes.add(gameData.getCompact());
            }
        }
    }

    public void setSourceParams(String orientation, String srcAppId, String srcAppPath) {
        this.orientation = orientation;
        this.srcAppId = srcAppId;
        this.srcAppPath = srcAppPath;
    }

    /**
     * Every holder is assumed to be a CommonViewHolder. The source parameters are set after
     * onBind, on each bind.
     */
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        CommonViewHolder holder = (CommonViewHolder) viewHolder;
        holder.onBind(gameList.get(position), position);
        holder.setSourceParams(orientation, srcAppId, srcAppPath);
    }

    /**
     * Types 3 and 5 share the grid holder. Type 4 gets no switch listener. Any unlisted type falls
     * back to the triple-row holder, as type 2 does, so an unknown compact such as 20 still
     * renders.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 1:
                return GameCenterRotationChartHolder.create(context, viewGroup, switchListener);
            case 2:
                return GameCenterTripleRowListHolder.create(context, viewGroup, switchListener);
            case 3:
            case 5:
                return GameCenterGridListHolder.create(context, viewGroup, switchListener);
            case 4:
                return GameCenterButtonListHolder.create(context, viewGroup);
            case 6:
                return GameCenterGalleryHolder.create(context, viewGroup, switchListener);
            case 7:
                return GameCenterTabRankingHolder.create(context, viewGroup, switchListener);
            case 8:
                return GameCenterCategoryRankingHolder.create(context, viewGroup, switchListener);
            case 9:
                return GameCenterOneRankingHolder.create(context, viewGroup, switchListener);
            case 10:
                return GameCenterBigPicHolder.create(context, viewGroup, switchListener);
            case 11:
                return GameCenterDayGameHolder.createHolder(context, viewGroup, switchListener);
            case 12:
                return GameCenterChessBoardHolder.create(context, viewGroup, switchListener);
            case 13:
                return GameCenterTwoHorizontalHolder.create(context, viewGroup, switchListener);
            case -5:
                return GameCenterHighCoinListHolder.createHolder(context, viewGroup, switchListener);
            default:
                return GameCenterTripleRowListHolder.create(context, viewGroup, switchListener);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever items move.
        return position;
    }
}
