/*
 * Builds the game center screen from two sources: a channel list fetched over the network, and a
 * row of up to six recently played games from the local cache. loadChannels sends one request. On
 * success, the channels of the first returned ChannelConfig are cached and added to the adapter.
 * On failure, the cached channels are shown instead, and the error view is used only when that
 * cache is empty. refreshRecentGames rebuilds the recent row on view creation and again on every
 * onResume, so games played elsewhere appear on return. Pull-to-refresh reaches loadData through
 * the base class and is enabled only while the channel list sits at its top.
 */
package com.lordarex.qmgame.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.ChannelConfig;
import app.model2.RecentGames;
import sdk.request.DataRequest;
import sdk.request.model.GameCenterRequest;
import app.ui2.GameCacheManager;
import app.ui2.ImageLoader;
import app.net.result.ErrorResult;

import com.lordarex.qmgame.QMGameInstance;
import com.lordarex.qmgame.R;
import com.lordarex.qmgame.activity.QMGRecentGameActivity;
import com.lordarex.qmgame.adapter.QMGameChannelAdapter;
import com.lordarex.qmgame.model.QMGame;
import com.lordarex.qmgame.ui.NestRecyclerview;

import java.util.ArrayList;
import java.util.List;

public class QMGameCenterFragment extends QMStrFragment {

    private View recentGameLayout;
    private TextView moreText;
    private ImageView moreIcon;
    private QMGameChannelAdapter channelAdapter;
    private LinearLayout recentGameContainer;

    @Override
    public int getLayoutResId() {
        return R.layout.qmg_fragment_game_center;
    }

    @Override
    public void loadData() {
        loadChannels();
    }

    private void loadChannels() {
        // Skipped while a request is already running; finishRefresh in either callback releases
        // the flag.
        if (!startLoading()) {
            return;
        }
        DataRequest<GameCenterRequest, ChannelConfig> request = new DataRequest<GameCenterRequest, ChannelConfig>(
            GameCenterRequest.class, ChannelConfig.class) {
            @Override
            public void onUDDataReceived(List<ChannelConfig> result) {
                hideProgress();
                hideError();
                finishRefresh();
                // Only the first element of the result is read. An empty result list is treated as
                // no channels.
                ChannelConfig channels = result == null || result.isEmpty() ? null : result.get(0);
                if (channels != null) {
                    // 缓存频道
                    GameCacheManager.getInstance().saveChannels(channels.getChannelList());
                    // The channels are saved before they are shown, so a later failed load can
                    // fall back to this same list.
                    channelAdapter.addChannels(channels.getChannelList());
                }
            }

            @Override
            public void showLoading(boolean show) {

            }

            @Override
            public void onResultError(ErrorResult error) {
                hideProgress();
                // Falls back to the last channel list stored by the success path above.
                ChannelConfig channels = GameCacheManager.getInstance().loadChannels();
                if (!channels.getChannelList().isEmpty()) {
                    hideError();
                    channelAdapter.addChannels(channels.getChannelList());
                } else {
                    showError(error.getMessage());
                }
                finishRefresh();
                if (ImageLoader.isContextAlive(getActivity())) {
                    String errMsg = error.getMessage();
                    // An empty or null message is replaced by the generic unknown-error string
                    // before the toast is shown.
                    if (TextUtils.isEmpty(errMsg)) {
                        errMsg = getString(R.string.qmg_game_unknown_error);
                    }
                    Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
                }
            }
        };
        request.execute();
    }

    /**
     * Static accessor for another fragment's adapter. It returns null until that fragment's
     * onViewCreated has run.
     */
    public static QMGameChannelAdapter getChannelAdapter(QMGameCenterFragment fragment) {
        return fragment.channelAdapter;
    }

    private View createRecentGameView(final QMGame game) {
        // Inflated without a parent; the layout params set below give the item its size.
        View view = getLayoutInflater().inflate(R.layout.qmg_recent_game_item, null);
        LinearLayout gameLayout = (LinearLayout) view.findViewById(R.id.recent_game);
        // six items share the screen width minus the side margins
        int screenWidth = QMGameInstance.getInstance().getScreenWidth();
        // Six cells share the screen width left after 27 dp of margins. For example, on a 1080 px
        // screen where dip2px(27) gives 81 and dip2px(9) gives 27, width is (1080 - 81) / 6 = 166
        // px and height is 166 - 27 = 139 px.
        int sideWidth = 24 + 3;
        screenWidth -= QMGameInstance.dip2px(sideWidth);
        int width = screenWidth / 6;
        int wrapHeight = width - QMGameInstance.dip2px(15 - 6);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, wrapHeight);
        gameLayout.setLayoutParams(lp);
        ImageView gameLogo = (ImageView) view.findViewById(R.id.game_logo);
        ImageLoader
            .loadRounded(getContext(), game.getIcon(), gameLogo, 10, R.drawable.qmg_icon_placeholder_day);
        gameLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QMGameInstance.getInstance().startQMGame(game);
            }
        });
        return view;
    }

    private void refreshRecentGames() {
        // The section is hidden first, so a null or empty cache leaves it invisible.
        recentGameLayout.setVisibility(View.GONE);
        RecentGames recentGames = GameCacheManager.getInstance().loadRecentGames();
        if (recentGames == null) {
            return;
        }
        List<QMGame> gameList = recentGames.getQmGameList();
        if (gameList == null || gameList.size() < 1) {
            return;
        }
        recentGameLayout.setVisibility(View.VISIBLE);
        // Old icons are removed because this method runs again on every onResume.
        recentGameContainer.removeAllViews();
        int index = 0;
        for (QMGame game : gameList) {
            // index counts the views already added, so positions 0 to 5 are added and at most six
            // icons appear.
            if (index > 5) {
                break;
            }
            recentGameContainer.addView(createRecentGameView(game));
            index++;
        }
        // The more links appear at six or more games. With exactly six, all six icons fit in the
        // row and the links still show.
        if (gameList.size() >= 6) {
            moreText.setVisibility(View.VISIBLE);
            moreIcon.setVisibility(View.VISIBLE);
        } else {
            moreText.setVisibility(View.GONE);
            moreIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View contentView = getContentView();
        recentGameLayout = contentView.findViewById(R.id.qmg_recent_game_layout);
        moreText = (TextView) contentView.findViewById(R.id.qmg_recent_game_more);
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the text and the icon open the full recent-games screen.
                QMGRecentGameActivity.start(getActivity());
            }
        });
        moreIcon = (ImageView) contentView.findViewById(R.id.qmg_recent_game_more_icon);
        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QMGRecentGameActivity.start(getActivity());
            }
        });
        recentGameContainer = (LinearLayout) contentView.findViewById(R.id.qmg_recent_game_view);
        RecyclerView recyclerView = (NestRecyclerview) contentView.findViewById(R.id.qmg_rv_game_items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter starts empty; loadChannels fills it later through addChannels.
        channelAdapter = new QMGameChannelAdapter(getActivity(), new ArrayList<>());
        recyclerView.setAdapter(channelAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Top of the first visible child; 0 when no children are attached. For example, a
                // top of -40 after scrolling down disables the swipe, so pulling down scrolls the
                // list back instead of starting a refresh.
                int top = recyclerView == null || recyclerView.getChildCount() == 0 ? 0 : recyclerView.getChildAt(0).getTop();
                QMGameCenterFragment.this.refreshLayout.setEnabled(top >= 0);
            }
        });
        showProgress();
        // Channels load through the request while the recent row is built at once from the cache.
        loadChannels();
        refreshRecentGames();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the recent row so games launched since the last visit are shown.
        refreshRecentGames();
    }
}
