/*
 * Binds one game tile: its name, a displayed online count that is stored back for each game, the
 * item view settings, and a click that loads and starts the game. Icons load lazily. bind resets
 * pendingLoad, registers a ListenerRegistry listener and posts a first load attempt. loadIcon then
 * fetches the icon at most once per binding, and only when the tile is at least one tenth visible
 * and its activity is not dead. recycle unregisters the listener and clears the icon. setThemeName
 * and setDataSource must be called before bind, because bindItemView and the click reports read
 * themeName and dataSource.
 */
package com.cmcm.cmgame.gamedata.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ad2.GameLoadTracker;
import app.cube.CubeDataSource;
import app.device.ActivityUtils;
import app.device.GameClickUtil;
import app.device.RandomUtil;
import app.device.SpUtil;
import app.device.ViewUtils;
import app.image.ImageLoader;
import app.listener2.ListenerRegistry;
import app.stat.event.MagicCubeActiveEvent;
import app.stat.event.ReportEvent;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.common.view.GameItemView;
import com.cmcm.cmgame.common.view.MaskLoadingView;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameReport;
import com.cmcm.cmgame.utils.FirstPacketManager;

public class GameHolder extends RecyclerView.ViewHolder {
    private ImageView icon;
    private TextView nameView;
    private TextView onlineView;

    private GameItemView gameItemView;
    private MaskLoadingView loadingView;

    private GameInfo gameInfo;
    private CubeDataSource dataSource;

    /**
     * Grid indexes used in reports and passed to the item view. When a game has no point, they
     * keep the values from the previously bound game.
     */
    private int indexX = 0;
    private int indexY = 0;
    private String themeName = "";

    /**
     * True until the icon has been requested for the current game.
     */
    private boolean pendingLoad = true;
    /**
     * Main-thread handler used only by postLoadIcon.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public GameHolder(@NonNull View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.cmgame_sdk_gameIconIv);
        nameView = itemView.findViewById(R.id.cmgame_sdk_gameNameTv);
        onlineView = itemView.findViewById(R.id.cmgame_sdk_onlineNumTv);
        loadingView = itemView.findViewById(R.id.mask_view);
        gameItemView = (GameItemView) itemView;
    }

    private void register() {
        ListenerRegistry.getInstance().addListener(listener);
    }

    private void unregister() {
        ListenerRegistry.getInstance().removeListener(listener);
    }

    /**
     * refreshView is queued on the view, so it runs after bind returns, once bindItemView has set
     * the item view's fields.
     */
    private void postBind() {
        itemView.post(new Runnable() {
            @Override
            public void run() {
                gameItemView.refreshView();
            }
        });
    }

    private void bindItemView() {
        gameItemView.setGameInfo(gameInfo);
        gameItemView.setThemeName(themeName);
        gameItemView.setStyleVer("v4");
        gameItemView.setTabId(dataSource.getTitle());

        Point gamePoint = gameInfo.getPoint();
        if (gamePoint != null) {
            // The axes are swapped: point.x becomes indexY and point.y becomes indexX. For a point
            // (2, 5), indexX is 5 and indexY is 2.
            indexY = gamePoint.x;
            indexX = gamePoint.y;
        }
        gameItemView.setRecycleViewIndexX(indexX);
        gameItemView.setRecycleViewIndexY(indexY);
    }

    private ListenerRegistry.Listener listener = new ListenerRegistry.Listener() {
        @Override
        public void onNotified() {
            if (gameInfo == null) {
                return;
            }
            if (icon == null) {
                return;
            }
            loadIcon();
        }
    };

    /**
     * Returns without loading when the context is an Activity that ActivityUtils reports dead,
     * when the icon was already requested, or when under 10% of the tile is visible. Only a load
     * that goes through clears pendingLoad, so a later notification can retry.
     */
    private void loadIcon() {
        Context context = icon.getContext();
        if (context instanceof Activity) {
            if (ActivityUtils.isActivityDead((Activity) context)) {
                return;
            }
        }
        if (!pendingLoad) {
            return;
        }
        if (!ViewUtils.isVisibleRatio(itemView, 0.1f)) {
            return;
        }
        pendingLoad = false;
        ImageLoader.load(context, gameInfo.getIconUrl(), icon, R.drawable.cmgame_sdk_default_loading_game);
    }

    /**
     * Defers the first load attempt to a later main-loop turn instead of running it inside bind.
     */
    private void postLoadIcon() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loadIcon();
            }
        });
    }

    /**
     * Sends two reports: a main-page click event with the tags joined by ReportEvent.join, and a
     * GameReport entry under "hp_list" with the theme, style "v4" and the grid indexes.
     */
    private void reportClick() {
        new ReportEvent().reportMain(3, gameInfo.getName(), indexX, indexY, ReportEvent.join(gameInfo.getTypeTagList()),
                themeName, 0, 1, dataSource.getTitle());
        GameReport.getInstance().report(gameInfo.getGameId(), "", gameInfo.getTypeTagList(), "hp_list", themeName, "v4", indexX, indexY);
    }

    public void loadGame(Context context) {
        // The page start time is reset and the loading event reported on every call, even when a
        // load is already running.
        GameLoadTracker.getInstance().resetPageStart(System.currentTimeMillis());
        new MagicCubeActiveEvent().report("section_home_game_loading", "a");
        // While the mask is shown and loading, further calls stop here, so a second tap does not
        // start a second load.
        if (loadingView.isShown() && loadingView.isLoading()) {
            return;
        }
        FirstPacketManager firstPacketManager = new FirstPacketManager(context);
        firstPacketManager.initPacket(gameInfo.getH5Game().getH5_game_url());
        // The first-packet path is used only when it is both enabled and ready. It loads the
        // packet for the game's H5 url, shows progress on the mask, and on finish hides the mask,
        // records true and starts the game. Otherwise the tracker records false and the game
        // starts at once.
        if (firstPacketManager.isFirstPacketEnabled() && firstPacketManager.isPacketReady()) {
            firstPacketManager.loadPacket(gameInfo.getH5Game().getH5_game_url(), new FirstPacketManager.OnLoadFinishCallback() {
                @Override
                public void finish(boolean success) {
                    loadingView.hideLoading();
                    GameLoadTracker.getInstance().recordLoadResult(true);
                    GameReport.ReportParams reportParams = new GameReport.ReportParams("hp_list", themeName, "v4", indexX, indexY);
                    GameClickUtil.startGame(gameInfo, reportParams);
                }

                @Override
                public void onProgress(final int progress) {
                    Log.d("GameHolder", "onProgress: " + progress);
                    // Progress goes through loadingView.post, so setProgress runs on the UI thread
                    // whatever thread calls the callback.
                    loadingView.post(new Runnable() {
                        @Override
                        public void run() {
                            loadingView.setProgress(progress);
                        }
                    });
                }
            });
        } else {
            GameLoadTracker.getInstance().recordLoadResult(false);
            GameReport.ReportParams reportParams = new GameReport.ReportParams("hp_list", themeName, "v4", indexX, indexY);
            GameClickUtil.startGame(gameInfo, reportParams);
        }
    }

    /**
     * Undoes bind's registration and re-arms pendingLoad, so the next bind loads its icon again.
     */
    public void recycle() {
        unregister();
        icon.setImageBitmap(null);
        pendingLoad = true;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setDataSource(CubeDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void bind(final GameInfo gameInfo) {
        // pendingLoad and gameInfo are set before the null check, so a null game drops the
        // previous game and leaves the rest of the tile as it was.
        pendingLoad = true;
        this.gameInfo = gameInfo;
        if (this.gameInfo == null) {
            return;
        }
        nameView.setText(this.gameInfo.getName());
        // The stored base for the game id is used, or a random value between 10,000 and 20,000
        // when none is stored, plus a jitter below 50, and the sum is written back. A game first
        // shown with base 12,000 and jitter 10 displays and stores 12,010. Its next bind starts
        // from 12,010, so the count never falls.
        int randomNum = RandomUtil.randomBetween(10_000, 20_000);
        int onLineNum;
        int onlineBaseNum = SpUtil.getInt(this.gameInfo.getGameId(), randomNum);
        onLineNum = onlineBaseNum + RandomUtil.randomBelow(50);
        SpUtil.putInt(this.gameInfo.getGameId(), onLineNum);
        onlineView.setText(String.format(onlineView.getResources().getString(R.string.cmgame_sdk_format_online_num), onLineNum));
        onlineView.setVisibility(View.VISIBLE);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A game with no name is still reported but not started; a rapid click does
                // neither.
                String gameName = gameInfo.getName();
                if (TextUtils.isEmpty(gameName)) {
                    reportClick();
                    return;
                }
                if (GameClickUtil.isRapidClick()) {
                    return;
                }

                loadGame(v.getContext());
                reportClick();
            }
        });

        // Order: the item view fields are set, the refresh is posted, the listener is registered,
        // and a first icon load is posted.
        bindItemView();
        postBind();
        register();
        postLoadIcon();
    }
}
