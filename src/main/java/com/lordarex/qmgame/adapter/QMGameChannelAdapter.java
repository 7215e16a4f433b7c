/*
 * Shows a vertical list of game channels. Each item has a title, an optional "more" link and a
 * nested RecyclerView of that channel's games. The channel's layout type selects the nested layout
 * manager and adapter at bind time: a vertical list, a 4- or 3-column grid, a banner strip, or
 * horizontal pages of three. Each bind creates a new nested adapter from the channel's game list.
 */
package com.lordarex.qmgame.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.GameChannel2;

import com.lordarex.qmgame.QMGameInstance;
import com.lordarex.qmgame.R;
import com.lordarex.qmgame.activity.QMChannelGameActivity;
import com.lordarex.qmgame.ui.NestRecyclerview;

import java.util.List;

public class QMGameChannelAdapter extends RecyclerView.Adapter<QMGameChannelAdapter.ChannelViewHolder> {

    private List<GameChannel2> channels;
    private Activity activity;

    /**
     * Layout type codes as returned by GameChannel2.getLayoutType; getItemViewType treats any
     * other code as LAYOUT_LIST.
     */
    private static final int LAYOUT_GRID = 1;//Grid Gaming
    private static final int LAYOUT_GRID_BIG = 2;//Grid Gaming Big
    private static final int LAYOUT_LIST = 3;//List gaming
    private static final int LAYOUT_HORIZONTAL = 4;//Horizontal list icon
    public static final int LAYOUT_BANNER = 5;
    public static final int LAYOUT_ICON_BANNER = 6;
    private static final int LAYOUT_HORIZONTAL_INDEX = 7;//Horizontal list ranking

    public QMGameChannelAdapter(Activity context, List<GameChannel2> gameChannelList) {
        this.activity = context;
        this.channels = gameChannelList;
    }

    private LinearLayoutManager createHorizontalLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }

    /**
     * An empty update is ignored and the current channels stay. Otherwise the list given to the
     * constructor is cleared and refilled in place, so that list must be mutable and the caller's
     * reference sees the new channels.
     */
    public void addChannels(List<GameChannel2> qmGameChannelList) {
        if (qmGameChannelList.isEmpty()) {
            return;
        }
        if (this.channels.size() > 0) {
            this.channels.clear();
        }
        channels.addAll(qmGameChannelList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return channels.isEmpty() ? 0 : channels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Known codes map to themselves and anything else to LAYOUT_LIST. onCreateViewHolder
        // inflates the same item layout for every type.
        Integer layoutType = channels.get(position).getLayoutType();
        switch (layoutType) {
            case LAYOUT_GRID:
                return LAYOUT_GRID;
            case LAYOUT_GRID_BIG:
                return LAYOUT_GRID_BIG;
            case LAYOUT_HORIZONTAL:
                return LAYOUT_HORIZONTAL;
            case LAYOUT_BANNER:
                return LAYOUT_BANNER;
            case LAYOUT_ICON_BANNER:
                return LAYOUT_ICON_BANNER;
            case LAYOUT_HORIZONTAL_INDEX:
                return LAYOUT_HORIZONTAL_INDEX;
            default:
                return LAYOUT_LIST;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ChannelViewHolder holder, int position) {
        // A channel with no games only hides the play button and returns; nothing else in the
        // holder is set for it.
        if (channels == null || channels.get(position).getGameList().isEmpty()) {
            holder.playButton.setVisibility(View.GONE);
            return;
        }
        final GameChannel2 channel = channels.get(position);

        if (channel.getHsaMore()) {
            holder.missionView.setVisibility(View.VISIBLE);
        } else {
            holder.missionView.setVisibility(View.GONE);
        }
        holder.missionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QMChannelGameActivity.start(activity, channel.getMcid(), channel.getTitle());
            }
        });
        // The fling listener is cleared before a new PagerSnapHelper is attached, because
        // attachToRecyclerView throws IllegalStateException when one is already set, as it is on a
        // rebound holder from its earlier helper. Flings then stop on single items, such as one
        // three-game page.
        holder.gameRecycler.setNestedScrollingEnabled(false);
        holder.gameRecycler.setOnFlingListener(null);
        new PagerSnapHelper().attachToRecyclerView(holder.gameRecycler);
        holder.gameRecycler.setFocusableInTouchMode(false);
        holder.gameRecycler.requestFocus();

        holder.titleView.setText(channel.getTitle());
        // Default padding is 14 on the left and 13 on the right. The grid-big, banner and
        // horizontal cases override it, so padding is set again on every bind.
        holder.gameRecycler.setPadding(QMGameInstance.dip2px(14), QMGameInstance.dip2px(0), QMGameInstance.dip2px(13), QMGameInstance.dip2px(0));
        // Example: type 7 gets zero padding, a horizontal LinearLayoutManager and a
        // QMGameCenterHorizontallyListAdapter with ranks on; type 4 gets the same with ranks off.
        switch (channels.get(position).getLayoutType()) {
            case LAYOUT_LIST:
                holder.gameRecycler.setLayoutManager(new LinearLayoutManager(activity));
                holder.gameRecycler.setAdapter(new QMGameCenterListAdapter(activity, channel.getGameList(), false));
                break;
            case LAYOUT_GRID:
                holder.gameRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
                holder.gameRecycler.setAdapter(new QMGameCenterGriddingAdapter(activity, channel.getGameList()));
                break;
            case LAYOUT_GRID_BIG:
                holder.gameRecycler.setPadding(QMGameInstance.dip2px(14), QMGameInstance.dip2px(0), QMGameInstance.dip2px(12), QMGameInstance.dip2px(6));
                holder.gameRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
                holder.gameRecycler.setAdapter(new QMGameCenterGriddingBigAdapter(activity, channel.getGameList()));
                break;
            case LAYOUT_BANNER:
            case LAYOUT_ICON_BANNER:
                holder.gameRecycler.setPadding(QMGameInstance.dip2px(0), QMGameInstance.dip2px(0), QMGameInstance.dip2px(0), QMGameInstance.dip2px(0));
                holder.gameRecycler.setLayoutManager(this.createHorizontalLayoutManager());
                holder.gameRecycler.setAdapter(new QMGameCenterBannerIconAdapter(activity, channel.getGameList(), channel.getLayoutType()));
                break;
            case LAYOUT_HORIZONTAL:
            case LAYOUT_HORIZONTAL_INDEX:
                holder.gameRecycler.setPadding(QMGameInstance.dip2px(0), QMGameInstance.dip2px(0), QMGameInstance.dip2px(0), QMGameInstance.dip2px(0));
                holder.gameRecycler.setLayoutManager(this.createHorizontalLayoutManager());
                holder.gameRecycler.setAdapter(new QMGameCenterHorizontallyListAdapter(activity, channel.getGameList(), channel.getLayoutType() == LAYOUT_HORIZONTAL_INDEX));
                break;
            // Any unlisted code falls back to the same vertical list as LAYOUT_LIST, without the
            // last-item padding.
            default:
                holder.gameRecycler.setLayoutManager(new LinearLayoutManager(activity));
                holder.gameRecycler.setAdapter(new QMGameCenterListAdapter(activity, channel.getGameList(), false));
                break;
        }
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qmg_game_center_channel_game_item, parent, false);
        ChannelViewHolder holder = new ChannelViewHolder(view);
        return holder;
    }

    /**
     * onBindViewHolder reads these public view fields directly.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder {

        public View playButton;
        public TextView titleView;
        public TextView missionMore;
        public View missionView;
        public NestRecyclerview gameRecycler;
        public View rootView;
        public ImageView missionIcon;

        public ChannelViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.playButton = itemView.findViewById(R.id.qmg_game_play);
            this.titleView = itemView.findViewById(R.id.qmg_game_head_title);
            this.missionMore = itemView.findViewById(R.id.qmg_game_mission_more);
            this.missionView = itemView.findViewById(R.id.qmg_game_mission);
            this.gameRecycler = itemView.findViewById(R.id.qmg_game_item_recy);
            this.missionIcon = itemView.findViewById(R.id.qmg_game_mission_icon);
        }
    }

}
