/*
 * Shows up to spanCount recently played games in a one-row grid, hides itself when there are none,
 * and has a button that opens RecentPlayActivity. The constructors call init, which inflates the
 * layout, wires the RecyclerView in setupViews, fills it with loadRecentGames and registers
 * refreshReceiver for the local broadcast action cmgamesdk_notifychange. When that broadcast
 * arrives, the list is reloaded 500 ms later, and the receiver is unregistered when the view is
 * detached from its window. setupViews must run before loadRecentGames, because loading writes
 * into the adapter that setupViews creates.
 */
package com.cmcm.cmgame.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gamesdk.CmGameSdk;
import com.cmcm.cmgame.report.GameReport;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import app.image.ImageLoader;
import app.stat.event.ReportEvent;
import app.device.DimenUtils;
import app.device.GameClickUtil;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.activity.RecentPlayActivity;
import com.cmcm.cmgame.utils.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class CmGameRecentPlayView extends RelativeLayout {
    /**
     * Kept from init and used to inflate items, register the receiver and start the activity.
     */
    public Context context;

    public RecyclerView recyclerView;
    public View moreButton;
    /**
     * The grid's column count, and also the exact number of cells loadRecentGames fills by cutting
     * or padding the list.
     */
    public int spanCount = 5;
    public RecentGameAdapter adapter;

    public CmGameRecentPlayView(Context context) {
        this(context, null);
    }

    public CmGameRecentPlayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmGameRecentPlayView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void refresh() {
        loadRecentGames();
    }

    public void init(Context context) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.cmgame_sdk_item_last_play, this, true);
        setupViews();
        loadRecentGames();
        LocalBroadcastManager.getInstance(this.context).registerReceiver(refreshReceiver, new IntentFilter("cmgamesdk_notifychange"));
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers each time the view is attached, which pairs with the unregister in
        // onDetachedFromWindow.
        LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver, new IntentFilter("cmgamesdk_notifychange"));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // View.postDelayed runs refresh on the view's UI thread, 500 ms after the broadcast is
            // received.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            }, 500);
        }
    };

    private void loadRecentGames() {
        List<GameInfo> games = CmGameSdk.getRecentPlayGames();
        // A null or empty result sets the whole view to GONE, so it takes up no space.
        if (games == null || games.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
                ArrayList<GameInfo> finalList = new ArrayList<>();

                if ((games != null && games.size() > 0)) {
                    // For example, with spanCount 5, a list of seven games is cut to the first
                    // five. A list of three gets two empty GameInfo placeholders, so the row
                    // always has five cells.
                    if (games.size() > spanCount) {
                        finalList.addAll(games.subList(0, spanCount));
                    } else {
                        finalList.addAll(games);
                        // fill the remaining columns with empty placeholders
                        for (int i = games.size(); i < spanCount; i++) {
                            finalList.add(new GameInfo());
                        }
                    }
                    // One show event is reported per load, and it carries only the id of the first
                    // game in the list.
                    GameReport.getInstance().reportShow(games.get(0).getGameId(), null, null, "favorite_page", "", "", 0, 0);
                }else {
                    for (int i = 0; i < spanCount; i++) {
                        finalList.add(new GameInfo());
                    }
                }
                adapter.setGames(finalList);
        }
    }

    private void setupViews() {
        recyclerView = findViewById(R.id.cmgame_sdk_recent_play_recyclerView);
        moreButton = findViewById(R.id.cmgame_sdk_recent_play_more_btn);
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new ReportEvent().reportAction(13);
                Intent base = new Intent(context, RecentPlayActivity.class);
                // Starting an activity from a Context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK. The flag lets this work whatever context the view was
                // created with.
                base.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(base);
            }
        });
        adapter = new RecentGameAdapter();
        GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount);
        // 7 dp of spacing is converted to pixels and applied across spanCount columns, so the
        // cells are evenly spaced.
        recyclerView.addItemDecoration(
                new GridSpacingDecoration(
                        DimenUtils.dpToPx(context, 7), spanCount)
        );
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    public class RecentGameAdapter extends RecyclerView.Adapter {

        public ArrayList<GameInfo> games = new ArrayList<>();

        /**
         * Copies the games into the adapter's own list and redraws every cell. The caller's list
         * is not kept.
         */
        public void setGames(ArrayList<GameInfo> events) {
            games.clear();
            games.addAll(events);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return games.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            // The cast holds because createHolder only returns RecentGameViewHolder instances.
            bindHolder((RecentGameViewHolder) viewHolder, i);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return createHolder(viewGroup, i);
        }

        @NonNull
        public RecentGameViewHolder createHolder(@NonNull ViewGroup viewGroup, int viewType) {
            LinearLayout root = (LinearLayout) LayoutInflater.from(context)
                    .inflate(R.layout.cmgame_sdk_last_play_game, viewGroup, false);
            return new RecentGameViewHolder(root);
        }

        public void bindHolder(@NonNull final RecentGameViewHolder holder, int position) {
            // Position parity picks the fallback icon: position 2 gets cmgame_sdk_game_default and
            // position 3 gets cmgame_sdk_game_default_2.
            final GameInfo gameInfo = games.get(position);
            // alternate the default icon between neighbouring items
            ImageLoader.load(holder.icon.getContext(), gameInfo.getIconUrl(), holder.icon,
                    position % 2 == 0 ? R.drawable.cmgame_sdk_game_default : R.drawable.cmgame_sdk_game_default_2);
            // The name is set only when it is non-empty, so a cell with no name keeps whatever
            // text its view already shows.
            if (!TextUtils.isEmpty(gameInfo.getName())) {
                holder.name.setText(gameInfo.getName());
            }

            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap first reports the game name with the play-history label, then starts
                    // the game through GameClickUtil.
                    new ReportEvent().reportGameState(gameInfo.getName(),
                            v.getContext().getString(R.string.cmgame_sdk_play_history));
                    GameClickUtil.startGame(gameInfo, null);
                }
            });
        }

    }

    public class RecentGameViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView icon;
        public TextView name;

        public RecentGameViewHolder(@NonNull final View root) {
            super(root);
            // The root is kept so bindHolder can attach the click listener to the whole cell.
            rootView = root;
            this.icon = root.findViewById(R.id.game_icon_img);
            this.name = root.findViewById(R.id.game_name_tv);

        }
    }
}
