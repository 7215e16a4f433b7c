/*
 * Runs the game center tab: a recycler list of game channels under a header holding shortcuts,
 * recently played games and a rotating list of games that carry rewards. On view creation it shows
 * cached channels at once, then fetches the game mall. A successful fetch appends a built "more"
 * channel, may start a second games request, caches the channels, refreshes the adapter and forces
 * a banner ad load. App-task lists from two ad configs are inserted into the adapter, and integer
 * payloads under one EventBus key trigger partial refreshes. The fragment registers itself for
 * GameEventHub click, play-time, ad and account callbacks and releases them in onDestroyView;
 * lastGameName links a click to later reports.
 */
package com.lordarex.dorvivo.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.gamesdk.core.GameAccountCallback;
import lib.gamesdk.core.GameAdCallback;
import lib.gamesdk.core.GameClickCallback;
import lib.gamesdk.core.GameEventHub;
import lib.gamesdk.core.GamePlayTimeCallback;
import lib.gamesdk.core.listener.GameInfoListener;
import com.app.ads.handler.AdConfig2;
import ads.listener.AdEventListenerAdapter;
import lib.common.appwall.task.request.XianwanGamesRequest;
import app.ads.factory.AdConfigFactory;
import app.mission.GameRecordManager;
import app.mission.MessageKeys;
import app.dorvivo.DorvivoUserTask;
import app.account.guard.EventLogger;
import app.net.result.ErrorResult;
import app.core.kit.event.EventBus;
import app.core.common.helper.AdLog;
import app.ui2.ImageLoader;
import app.util2.StringUtils;
import app.core.account.TimeUtils;
import dorreren.account.dialog.MoneyFormatter;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.appwall.request.auth.MartianGetXianwanGamesParams;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.fragment.StrFragment;
import com.lordarex.libmars.ui.theme.ThemeIRecyclerView;
import com.lordarex.libmars.widget.TipsViewSwitcher;
import com.lordarex.libmars.widget.recyclerview.LoadingTip;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.activity.GameCategoryActivity;
import com.lordarex.dorvivo.activity.GameRankListActivity;
import com.lordarex.dorvivo.activity.MyRecentGameActivity;
import com.lordarex.dorvivo.adapter.DorvivoGameCenterMainAdapter;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.data.QGameChannelList;
import com.lordarex.dorvivo.data.QGameList;
import com.lordarex.dorvivo.request.GameMallParams;
import com.lordarex.dorvivo.response.GameCategory;
import com.lordarex.dorvivo.response.GameChannel;
import com.lordarex.dorvivo.response.GameMall;
import com.lordarex.dorvivo.response.QGame;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the GameEventHub callback interfaces so the hub can report game clicks, play time, ad
 * results and account logins straight to this fragment.
 */
public class DorvivoGameCenterFragment extends StrFragment
    implements View.OnClickListener, GameClickCallback, GamePlayTimeCallback, GameAccountCallback,
    GameAdCallback, LoadingTip.OnReloadListener {

  private ThemeIRecyclerView recyclerView;
  private DorvivoGameCenterMainAdapter mainAdapter;
  /**
   * Created in setupPositionListener and unregistered in onDestroyView, so the subscription lives
   * only as long as the view.
   */
  private EventBus positionEvents;
  /**
   * Written only by onGameClick and read by onGamePlayTime and onAdEvent, so those reports carry
   * the name of the most recently clicked game, whatever gameId they receive.
   */
  private String lastGameName = "";
  /**
   * Time of the last banner ad load, compared against TimeUtils.now() with a 30000 window. The
   * value 0 means no load has happened yet, and onStart relies on that.
   */
  private long lastSyncTime = 0L;
  /**
   * Size of the channel list last handed to the adapter; loadBonusAds derives its ad count from
   * it.
   */
  private int channelCount = 0;
  /**
   * Set when a loadXianwanGames request starts and cleared on success or error, so at most one
   * such request runs at a time.
   */
  private boolean xianwanLoading = false;

  private LinearLayout recentGameLayout;
  private LinearLayout recentGameView;
  private LinearLayout recentGameMoreView;

  private View infoSyncView;
  private View infoSyncFloatView;
  private TextView infoSyncButton;
  private ImageView infoSyncCloseButton;

  private TextView recommendTitle;
  /**
   * bannerAds is created once and reused on every load. bonusAds is created at most once and is
   * cleared again only by onReload.
   */
  private AdConfigFactory bannerAds, bonusAds;

  private LinearLayout bonusMissionView;
  private TipsViewSwitcher tipsViewSwitcher;

  @Override
  public int getContentLayoutId() {
    return R.layout.fragment_dorvivo_game_center;
  }

  /**
   * Can run before the view exists, and the null check on recommendTitle covers that.
   * infoSyncFloatView is assigned in onViewCreated before the header creates recommendTitle, so it
   * is set whenever this branch runs.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser && recommendTitle != null && ImageLoader.isActivityValid(activity)) {
      recommendTitle.setTextColor(DorvivoConfigSingleton.getInstance().getCommonHelper().getTextColor());
      infoSyncFloatView
          .setBackgroundResource(DorvivoConfigSingleton.getInstance().getCommonHelper().getBorderBackground());
    }
  }

  /**
   * Records the count before refreshing, so a later loadBonusAds sizes its request from the list
   * now shown.
   */
  private void updateChannels(List<GameChannel> gcList) {
    channelCount = gcList.size();
    mainAdapter.refreshItems(gcList);
  }

  /**
   * Every action shares the one tab-selected message key, and the Integer payload picks the
   * refresh to run. A null payload or an unknown value does nothing.
   */
  private void setupPositionListener() {
    positionEvents = new EventBus();
    positionEvents
        .subscribe(MessageKeys.MESSAGE_TAB_SELECTED_ACTION, new m.l.EventSubscriber<Integer>() {
          @Override
          public void call(Integer pos) {
            if (pos == null) {
              return;
            }
            if (pos == MessageKeys.RECENT_GAMES_CHANGED) {
              updateRecentGames();
            } else if (pos == MessageKeys.INFO_SYNC_CHANGED) {
              updateInfoSyncView();
            } else if (pos == MessageKeys.XIANWAN_GAMES_CHANGED) {
              loadXianwanGames();
            } else if (pos == MessageKeys.SCROLL_TO_TOP) {
              recyclerView.smoothScrollToPosition(0);
            }
          }
        });
  }

  /**
   * With force false, a call within 30000 of the last load returns early. For example, after a
   * load at 100000 a call at 120000 is skipped, while one at 131000 proceeds. The timestamp is
   * stored before the ad work starts, so the window restarts even if loading then fails.
   */
  private void loadBannerAds(boolean force) {
    // 非强制时，30秒内不重复加载
    if (!force && TimeUtils.now() - lastSyncTime <= 30000) {
      return;
    }
    lastSyncTime = TimeUtils.now();
    if (bannerAds == null) {
      bannerAds = AdConfigFactory.createGameHomepage(activity);
      bannerAds.setUserListener(new AdEventListenerAdapter() {
        @Override
        public void onTaskListReady(AdConfig2 adc, AppTaskList list) {
          if (list == null || list.getApps().isEmpty()) {
            return;
          }
          if (mainAdapter != null) {
            mainAdapter.insertAppTasks(list.getApps(), -1);
          }
        }
      });
    }
    bannerAds.setAdsCount(3);
  }

  /**
   * Runs only once per reload cycle, and only when the slot count is above 1. The count uses
   * integer division: 10 channels give 10/2-3 = 2 ads, while 7 channels give 3-3 = 0, so nothing
   * is created and a later call may try again.
   */
  private void loadBonusAds() {
    if (bonusAds != null) {
      return;
    }
    if (DorvivoConfigSingleton.getInstance().getAdSlotCount() <= 1) {
      return;
    }
    int count = channelCount / 2 - 3;
    if (count <= 0) {
      return;
    }
    bonusAds = AdConfigFactory.createGameHomepage(activity);
    bonusAds.setUserListener(new AdEventListenerAdapter() {
      @Override
      public void onTaskListReady(AdConfig2 adc, AppTaskList list) {
        if (list == null || list.getApps().isEmpty()) {
          return;
        }
        if (mainAdapter != null) {
          mainAdapter.insertAppTasks(list.getApps(), 9);
        }
      }
    });
    bonusAds.setAdsCount(count);
  }

  /**
   * Inflates a tile with no parent, so recentGameView applies its own layout params on addView.
   * Tapping the icon opens the game without calling touchRecentGame, unlike the switcher's play
   * button.
   */
  private View createRecentGameView(final QGame tile) {
    View tileView = getLayoutInflater().inflate(R.layout.recent_game_item, null);
    ImageView iconIv = tileView.findViewById(R.id.game_logo);
    ImageLoader.loadRounded(activity, tile.getIcon(), iconIv, 10,
        ConfigSingleton.getInstance().getImagePlaceholderRes());
    iconIv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        DorvivoConfigSingleton.getInstance().openGame(activity, tile);
      }
    });
    return tileView;
  }

  /**
   * Builds a channel of layout type 100: up to three category entries, then three fixed entries,
   * so it holds between three and six games.
   */
  private GameChannel buildMoreChannel(List<GameCategory> gcList) {
    GameChannel moreChannel = new GameChannel();
    // 游戏列表
    List<QGame> games = new ArrayList<>();
    moreChannel.setLayoutType(100);
    moreChannel.setTitle("更多游戏");
    int visibleCount = 0;
    for (GameCategory gc : gcList) {
      if (gc == null) {
        continue;
      }
      // The check comes after the null skip, so null categories use no slot. With five categories
      // whose second is null, the first, third and fourth are taken, and the channel ends with six
      // games.
      if (visibleCount >= 3) {
        break;
      }
      games.add(QGame.buildCategoryGame(gc.getIcon(), gc.getName(), ""));
      ++visibleCount;
    }
    games.add(QGame.buildCategoryGame(
        "https://superman.cmcm.com/gamemoney/squaticon/gundongdetiankong2.png", "精品游戏",
        DorvivoConfigSingleton.SOURCE_LB));
    games.add(QGame.buildCategoryGame(
        "http://download.mgc-games.com/access/upload/20190812/5d515fdabbb83.png", "发现游戏",
        DorvivoConfigSingleton.SOURCE_MZW));
    games.add(QGame.buildCategoryGame(
        "https://img.m3guo.com/group4/M00/00/41/wKgMHF3OCIaAdkOxAADwZefAIE4269.gif", "H5游戏",
        DorvivoConfigSingleton.SOURCE_SDW));
    moreChannel.setGameList(games);
    return moreChannel;
  }

  private void loadGameMall() {
    // beginLoading is inherited; when it returns false, no request or refresh indicator is
    // started.
    if (!beginLoading()) {
      return;
    }
    setRefreshing(true);
    DorvivoUserTask<GameMallParams, GameMall> request =
        new DorvivoUserTask<GameMallParams, GameMall>(GameMallParams.class, GameMall.class, activity) {
          @Override
          public void onUDDataReceived(List<GameMall> result) {
            stopRefreshing();
            showFinished();
            if (result.isEmpty()) {
              return;
            }
            // The built channel is added to the response's own list before saving, so the cache
            // read by loadLocalChannels contains it too.
            if (!result.get(0).getCategoryList().isEmpty()) {
              result.get(0).getChannelList().add(buildMoreChannel(result.get(0).getCategoryList()));
            }
            // If shouldShowEncourage is true, the loop exits on its first pass and no extra games
            // load. Otherwise only the first channel with mcid 10001 or 10002 starts
            // loadXianwanGames.
            for (GameChannel gc : result.get(0).getChannelList()) {
              if (DorvivoConfigSingleton.getInstance().shouldShowEncourage()) {
                break;
              }
              if (gc.getMcid() == 10001 || gc.getMcid() == 10002) {
                loadXianwanGames();
                break;
              }
            }

            DorvivoConfigSingleton.getInstance().getGameInfoManager()
                .saveChannels(result.get(0).getChannelList());
            updateChannels(result.get(0).getChannelList());
            loadBannerAds(true);
          }

          @Override
          public void onResultError(ErrorResult error) {
            stopRefreshing();
            if (mainAdapter != null && mainAdapter.getItemCount() > 0) {
              showFinished();
              loadBannerAds(true);
            } else {
              showError(error.getMessage());
            }
          }

          @Override
          public void showLoading(boolean hasProgress) {
            if (hasProgress) {
              showLoading4(getString(R.string.loading));
            }
          }
        };
    request.getParams().setSeed(DorvivoConfigSingleton.getInstance().takeNextSeedNum());
    request.executeParallel();
  }

  private void loadXianwanGames() {
    // Logged-out users never start this request, and the flag blocks a second concurrent one.
    if (xianwanLoading || !DorvivoConfigSingleton.getInstance().isLoggedIn()) {
      return;
    }
    xianwanLoading = true;
    XianwanGamesRequest request =
        new XianwanGamesRequest<MartianGetXianwanGamesParams, GameChannel>(
            MartianGetXianwanGamesParams.class,
            GameChannel.class, activity) {

          @Override
          public void onUDDataReceived(List<GameChannel> result) {
            xianwanLoading = false;
            if (result == null || result.isEmpty()) {
              return;
            }
            // A channel with mcid 10001 fills the header switcher and is stored in the game info
            // manager. One with mcid 10002 goes to the adapter's more-games slot. Any other mcid
            // is ignored.
            for (GameChannel gameChannel : result) {
              if (gameChannel.getMcid() == 10001) {
                showGameSwitcher(gameChannel);
                DorvivoConfigSingleton.getInstance().getGameInfoManager()
                    .setXianWanGames(gameChannel.getGameList());
              } else if (gameChannel.getMcid() == 10002 && mainAdapter != null) {
                mainAdapter.showMoreGames(gameChannel);
              }
            }
          }

          @Override
          public void onResultError(ErrorResult error) {
            // Default error handling from the superclass runs first. The flag is then cleared, so
            // a later message or mall load can retry.
            super.onResultError(error);
            xianwanLoading = false;
          }

          // Left empty so this background request shows no loading UI.
          @Override
          public void showLoading(boolean show) {
          }
        };
    request.executeParallel();
  }

  /**
   * Assigns the header fields that updateRecentGames, showGameSwitcher and setUserVisibleHint use,
   * so it must run, through setupRecycler, before any of them.
   */
  private View createHeaderView() {
    View headerView = View.inflate(activity, R.layout.fragment_dorvivo_game_center_header, null);
    View categoryView = headerView.findViewById(R.id.icon_category);
    categoryView.setOnClickListener(this);

    ImageView rankView = headerView.findViewById(R.id.icon_rank);
    rankView.setOnClickListener(this);

    recentGameLayout = headerView.findViewById(R.id.recent_game_layout);
    recentGameView = headerView.findViewById(R.id.recent_game_view);
    recentGameMoreView = headerView.findViewById(R.id.recent_game_more_view);
    recentGameMoreView.setOnClickListener(this);

    recommendTitle = headerView.findViewById(R.id.recommend_title);

    bonusMissionView = headerView.findViewById(R.id.bonus_mission_view);
    tipsViewSwitcher = headerView.findViewById(R.id.tips_view_switcher);
    LinearLayout signLayout = headerView.findViewById(R.id.tips_switcher_logo);
    signLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        DorvivoConfigSingleton.getInstance().getVideoManager().showTips(activity);
      }
    });
    return headerView;
  }

  /**
   * GameEventHub.init runs before the four registrations, and onDestroyView releases each one.
   */
  private void setupRecycler() {
    GameEventHub.init();
    GameEventHub.registerCallback(this);
    GameEventHub.registerAdCallback(this);
    GameEventHub.registerPlayCallback(this);
    GameEventHub.registerAccountCallback(this);

    mainAdapter = new DorvivoGameCenterMainAdapter(activity);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(mainAdapter);
    recyclerView.addHeaderView(createHeaderView());
    // On every scroll state change, once the first visible position reaches 8 it calls
    // loadBonusAds. That method's own guards turn repeat calls into no-ops after the bonus config
    // exists. Exceptions from the position lookup are swallowed.
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        try {
          RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
          if (layoutManager instanceof LinearLayoutManager) {
            int firstItemPosition =
                ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (firstItemPosition >= 8) {
              loadBonusAds();
            }
          }
        } catch (Exception e) {
        }
      }
    });
  }

  /**
   * Shows cached channels so the list appears before the network call returns. An empty cache
   * leaves the fragment in its loading state.
   */
  private void loadLocalChannels() {
    QGameChannelList qChannelList = DorvivoConfigSingleton.getInstance().getGameInfoManager().loadChannels();
    if (!qChannelList.getGameChannelList().isEmpty()) {
      channelCount = qChannelList.getGameChannelList().size();
      mainAdapter.refreshItems(qChannelList.getGameChannelList());
      showFinished();
    }
  }

  private void updateInfoSyncView() {
    if (DorvivoConfigSingleton.getInstance().getGameInfoManager().needsAccountSync()) {
      infoSyncView.setVisibility(View.VISIBLE);
    } else {
      infoSyncView.setVisibility(View.GONE);
    }
  }

  /**
   * The section is hidden first, so any early return leaves it hidden. The limit check runs before
   * each add and breaks once six tiles exist, while "more" appears at six or more games. So 8
   * games show six tiles plus "more", 6 games show six tiles plus "more", and 5 games show five
   * tiles without it.
   */
  private void updateRecentGames() {
    recentGameLayout.setVisibility(View.GONE);
    QGameList recentList = DorvivoConfigSingleton.getInstance().getGameInfoManager().loadGameList();
    if (recentList == null) {
      return;
    }
    List<QGame> gameList = recentList.getqGameList();
    if (gameList == null || gameList.size() <= 0) {
      return;
    }
    recentGameLayout.setVisibility(View.VISIBLE);
    // Called on every resume and message, so old tiles are removed first to avoid duplicates.
    recentGameView.removeAllViews();
    int maxCount = 0;
    for (QGame game : gameList) {
      if (maxCount > 5) {
        break;
      }
      recentGameView.addView(createRecentGameView(game));
      maxCount++;
    }
    if (gameList.size() >= 6) {
      recentGameMoreView.setVisibility(View.VISIBLE);
    } else {
      recentGameMoreView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onLazyLoad() {

  }

  /**
   * Skipped while the activity is not valid. Games that are null or have an empty URL get no view,
   * and the reward text is shown only for amounts above zero.
   */
  private void showGameSwitcher(GameChannel channel) {
    if (!ImageLoader.isActivityValid(activity)) {
      return;
    }
    // 轮播显示的View
    List<View> labels = new ArrayList<>();
    for (final QGame qGame : channel.getGameList()) {
      if (qGame == null || StringUtils.isEmpty(qGame.getUrl())) {
        continue;
      }
      View gameView = View.inflate(activity, R.layout.dorvivo_game_switcher_list_item, null);
      LinearLayout bodyLayout = gameView.findViewById(R.id.dorvivo_game_view);

      ImageView icon = gameView.findViewById(R.id.dorvivo_game_icon);
      TextView title = gameView.findViewById(R.id.dorvivo_game_title);
      TextView money = gameView.findViewById(R.id.dorvivo_game_money);
      TextView btn = gameView.findViewById(R.id.dorvivo_game_play_button);

      if (qGame.getMoney() > 0) {
        // Money is in cents and shown in yuan with its remainder kept, so 250 shows as "+2.5元".
        money.setText("+" + MoneyFormatter.formatMoney(qGame.getMoney()) + "元");
      } else {
        money.setVisibility(View.GONE);
      }
      title.setText(qGame.getGameName());
      ImageLoader.loadRounded(activity, qGame.getIcon(), icon, 8,
          ConfigSingleton.getInstance().getImagePlaceholderRes());
      btn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The game is recorded as recent before it opens.
          DorvivoConfigSingleton.getInstance().getGameInfoManager().touchRecentGame(qGame);
          DorvivoConfigSingleton.getInstance().openGame(activity, qGame);
        }
      });

      labels.add(gameView);
    }
    // When no game qualifies, the whole bonus section is hidden rather than showing an empty
    // switcher.
    if (labels.size() > 0) {
      bonusMissionView.setVisibility(View.VISIBLE);
      tipsViewSwitcher.setViews(labels);
    } else {
      bonusMissionView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onGameClick(String gameName, String gameId) {
    EventLogger.logGameCenter(activity, "进入游戏-" + gameName);
    AdLog.log("zzz", "gameClickCallback:" + gameName + "|" + gameId);
    lastGameName = gameName;
  }

  @Override
  public void onGamePlayTime(String gameId, int playTimeInSeconds) {
    EventLogger.logGameDuration(activity, gameId, playTimeInSeconds);
    AdLog.log("zzz", "gamePlayTimeCallback:" + lastGameName + "|" + gameId + "|" + playTimeInSeconds);
  }

  /**
   * Shows the loading view only while the list is empty, so refreshes never cover channels already
   * on screen.
   */
  public void showLoading4(String loadingText) {
    if (mainAdapter.getItemCount() > 0) {
      return;
    }
    showLoading3(loadingText);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.icon_category: {
        EventLogger.logGameEvent(activity, "首页", "进入分类");
        activity.openActivity(GameCategoryActivity.class);
        break;
      }
      case R.id.icon_rank: {
        EventLogger.logGameEvent(activity, "首页", "进入榜单");
        activity.openActivity(GameRankListActivity.class);
        break;
      }
      // The banner is updated both before the sync starts and again when it finishes, so it
      // reflects the state at each step.
      case R.id.info_sync: {
        EventLogger.logGameEvent(activity, "首页", "同步游戏记录");
        updateInfoSyncView();
        DorvivoConfigSingleton.getInstance().getGameInfoManager()
            .autoSyncAccount(activity, new GameRecordManager.LbGameInfoSyncListener() {
              @Override
              public void onSyncFinished() {
                updateInfoSyncView();
              }
            });
        break;
      }
      case R.id.info_sync_close: {
        // Hides the banner and calls disableAutoSync on the game info manager.
        infoSyncView.setVisibility(View.GONE);
        DorvivoConfigSingleton.getInstance().getGameInfoManager().disableAutoSync();
        break;
      }
      case R.id.recent_game_more_view: {
        EventLogger.logGameEvent(activity, "首页", "进入最近在玩");
        activity.openActivity(MyRecentGameActivity.class);
        break;
      }
      default:
        break;
    }
  }

  @Override
  public void onViewCreated(@NonNull final View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    View mContentView = this.inflateContentView();
    recyclerView = mContentView.findViewById(R.id.dorvivo_game_home_recy);
    infoSyncView = mContentView.findViewById(R.id.info_sync_view);
    infoSyncFloatView = mContentView.findViewById(R.id.info_sync_float_view);
    infoSyncButton = mContentView.findViewById(R.id.info_sync);
    infoSyncButton.setOnClickListener(this);
    infoSyncCloseButton = mContentView.findViewById(R.id.info_sync_close);
    infoSyncCloseButton.setOnClickListener(this);

    setupRecycler();
    loadLocalChannels();
    loadGameMall();
    setupPositionListener();

    GameEventHub.addInfoListener(new GameInfoListener() {
      @Override
      public void onSuccess(List<GameInfo> gameInfos, boolean save) {
      }

      @Override
      public void onError(Throwable tr) {
      }
    });
  }

  @Override
  public void onStart() {
    super.onStart();
    if (lastSyncTime > 0) {
      loadBannerAds(false);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    updateRecentGames();
    updateInfoSyncView();
    if (tipsViewSwitcher != null) {
      tipsViewSwitcher.startFlipping();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (tipsViewSwitcher != null) {
      tipsViewSwitcher.stopFlipping();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (positionEvents != null) {
      positionEvents.unregister();
    }
    GameEventHub.release();
    GameEventHub.releaseAdCallback();
    GameEventHub.releasePlayCallback();
    GameEventHub.releaseAccountCallback();
    GameEventHub.releaseInfoCallback();
  }

  @Override
  public void reload() {
    loadGameMall();
  }

  @Override
  public void onAdEvent(String gameId, int adType, int adAction,
      String adChannel) {
    DorvivoConfigSingleton.getInstance().getStatsManager().reportAdResult(activity, lastGameName, gameId, adType, adAction,
        adChannel);
  }

  @Override
  public void onGameAccount(String loginInfo) {
    AdLog.log("zzz", "onGameAccount uid: " + loginInfo);
    DorvivoConfigSingleton.getInstance().getGameInfoManager()
        .syncAccountInfo(activity, loginInfo, new GameRecordManager.LbGameInfoSyncListener() {
          @Override
          public void onSyncFinished() {
            updateInfoSyncView();
          }
        }, true);
  }

  @Override
  public void onReload() {
    bonusAds = null;
    loadGameMall();
  }
}
