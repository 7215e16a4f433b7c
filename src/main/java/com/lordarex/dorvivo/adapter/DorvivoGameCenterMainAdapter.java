/*
 * Feeds the game center home list, where each GameChannel row becomes an ad row, a six-slot
 * category row or a titled game section, picked by the channel's layout type through the item-type
 * support and then by layout resource in convert. Game sections hold a nested RecyclerView whose
 * layout manager and adapter depend on the layout type, and which is reused by its mcid tag when
 * the row is bound again. The batch channel (mcid -1) is refreshed page by page: its button calls
 * loadMoreFeeds, the result goes through updateBatchGames, and pageIndex moves on after each
 * success. insertAppTasks and showMoreGames change mDatas and then rebind every row.
 */
package com.lordarex.dorvivo.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import app.ads.factory.AdConfigFactory;
import app.dorvivo.task.LegacyAuthRequestTask;
import app.account.guard.EventLogger;
import app.ui2.ImageLoader;
import core.mars.ui.widget.recycler.support.MultiItemTypeSupport;
import app.net.result.ErrorResult;
import app.util2.StringUtils;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.widget.recyclerview.ViewHolderHelper;
import com.lordarex.libmars.widget.recyclerview.adatper.CommonRecycleViewAdapter;
import com.lordarex.libmars.widget.recyclerview.adatper.MultiItemRecycleViewAdapter;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.activity.GameCategoryActivity;
import com.lordarex.dorvivo.activity.GameLbActivity;
import com.lordarex.dorvivo.activity.GameMzwActivity;
import com.lordarex.dorvivo.activity.DorvivoGameChannelListActivity;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.request.auth.GameFeeds;
import com.lordarex.dorvivo.response.GameChannel;
import com.lordarex.dorvivo.response.QGame;
import com.lordarex.dorvivo.ui.DorvivoNestRecyclerview;

import java.util.ArrayList;
import java.util.List;

public class DorvivoGameCenterMainAdapter extends MultiItemRecycleViewAdapter<GameChannel> {

  private MartianActivity activity;
  /**
   * Layout types read from GameChannel.getLayoutType(); they double as view types, and each of
   * them gets the game-section row layout with a nested list.
   */
  private static final int LAYOUT_GRID = 1;
  private static final int LAYOUT_BIG_GRID = 2;
  private static final int LAYOUT_HORIZONTAL_LIST = 4;
  private static final int LAYOUT_BANNER_ICON = 5;
  public static final int LAYOUT_BANNER_ICON_ALT = 6;
  private static final int LAYOUT_HORIZONTAL_LIST_WIDE = 7;
  private static final int LAYOUT_MISSION = 8;

  /**
   * Row types outside the layout-type range: the category type picks the category row layout and
   * the app-task type the bare container used for ads.
   */
  public static final int TYPE_CATEGORY = 100;
  private static final int TYPE_APP_TASK = 101;
  /**
   * Page asked for by the next loadMoreFeeds call; it starts at 1 and moves up only after a
   * successful response.
   */
  private int pageIndex = 1;

  public DorvivoGameCenterMainAdapter(MartianActivity context) {
    super(context, new MultiItemTypeSupport<GameChannel>() {

      // Any type other than the two row types falls through to the game-section layout, so every
      // layout type shares one row layout.
      @Override
      public int getLayoutId(int itemType) {
        if (itemType == TYPE_APP_TASK) {
          return R.layout.linearlayout_container;
        } else if (itemType == TYPE_CATEGORY){
          return R.layout.dorvivo_game_center_category_item;
        } else {
          return R.layout.dorvivo_game_center_recently_play;
        }
      }

      @Override
      public int getItemViewType(int position, GameChannel item) {
        // The channel's layout type is used directly as the view type, so rows with different
        // layout types are never recycled into each other.
        return item.getLayoutType();
      }
    });
    this.activity = context;
    // Ad factory for the game homepage; bindAppTask and inflateAdView use it to expose ads and
    // handle clicks.
    adManager = AdConfigFactory.createGameHomepage(activity);
  }

  /**
   * Binds an ad row; a channel that carries no AppTask leaves the row as it is.
   */
  private void bindAppTask(final ViewHolderHelper helper, GameChannel adsWrapper) {
    final AppTask appTask = adsWrapper.getAppTask();
    if (appTask == null) {
      return;
    }

    LinearLayout adsLinearLayout = (LinearLayout) helper.getView(
            R.id.linearlayout_container);
    // findViewWithTag also checks the container itself, and the container is tagged with the task
    // when the card is inflated, so binding the same task again finds it and skips.
    View view = adsLinearLayout.findViewWithTag(appTask);
    // Only bind when this ad is not already shown in the container
    if (view == null) {
      if (appTask.customView != null) {
        // Tagging the custom view with the task lets the lookup above find it on a later bind if
        // it sits inside the container.
        appTask.customView.getView().setTag(appTask);
      }
      View adView = null;
      if (appTask.customView != null) {
        // With a custom view, the container itself is handed to exposeAdFull as the ad view.
        adView = adsLinearLayout;
      } else {
        adView = inflateAdView(adsLinearLayout, appTask);
      }
      if (appTask.customView != null) {
        adManager.exposeAdFull(appTask, adsLinearLayout, adView, null, null, true);
      }
    }
  }

  /**
   * Fills the category row from up to six games: slots one to three open GameCategoryActivity with
   * that game's category name, while slots four to six take only text and icon from the data and
   * open fixed destinations. The list must hold at least one game, since slot one is read with no
   * size check; games past the sixth are ignored.
   */
  private void bindCategory(final ViewHolderHelper helper, final GameChannel gameChannel) {
    List<QGame> gameList = gameChannel.getGameList();

    final String title = gameChannel.getTitle();
    helper.setText(R.id.dorvivo_game_category_title, title);

    helper.setText(R.id.dorvivo_game_type_category_name_1, gameList.get(0).getCategoryName());
    helper.loadRoundImage(R.id.dorvivo_game_type_category_icon_1, gameList.get(0).getIcon(), 10, ConfigSingleton.getInstance().getDefaultImageRes());
    helper.setOnClickListener(R.id.dorvivo_game_category_view_1, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        GameCategoryActivity.start(getActivity(), gameList.get(0).getCategoryName());
      }
    });

    if (gameList.size() > 1) {
      helper.setText(R.id.dorvivo_game_type_category_name_2, gameList.get(1).getCategoryName());
      helper.loadRoundImage(R.id.dorvivo_game_type_category_icon_2, gameList.get(1).getIcon(), 10, ConfigSingleton.getInstance().getDefaultImageRes());
      helper.setOnClickListener(R.id.dorvivo_game_category_view_2, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          GameCategoryActivity.start(getActivity(), gameList.get(1).getCategoryName());
        }
      });
    }

    if (gameList.size() > 2) {
      helper.setText(R.id.dorvivo_game_type_category_name_3, gameList.get(2).getCategoryName());
      helper.loadRoundImage(R.id.dorvivo_game_type_category_icon_3, gameList.get(2).getIcon(), 10, ConfigSingleton.getInstance().getDefaultImageRes());
      helper.setOnClickListener(R.id.dorvivo_game_category_view_3, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          GameCategoryActivity.start(getActivity(), gameList.get(2).getCategoryName());
        }
      });
    }

    if (gameList.size() > 3) {
      helper.setText(R.id.dorvivo_game_type_category_name_4, gameList.get(3).getCategoryName());
      helper.loadRoundImage(R.id.dorvivo_game_type_category_icon_4, gameList.get(3).getIcon(), 10, ConfigSingleton.getInstance().getDefaultImageRes());
      helper.setOnClickListener(R.id.dorvivo_game_category_view_4, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          EventLogger.logMissionCenter(getActivity(), "首页-猎豹");
          getActivity().openActivity(GameLbActivity.class);
        }
      });
    }

    if (gameList.size() > 4) {
      helper.setText(R.id.dorvivo_game_type_category_name_5, gameList.get(4).getCategoryName());
      helper.loadRoundImage(R.id.dorvivo_game_type_category_icon_5, gameList.get(4).getIcon(), 10, ConfigSingleton.getInstance().getDefaultImageRes());
      helper.setOnClickListener(R.id.dorvivo_game_category_view_5, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          EventLogger.logMissionCenter(getActivity(), "首页-拇指玩");
          getActivity().openActivity(GameMzwActivity.class);
        }
      });
    }

    if (gameList.size() > 5) {
      helper.setText(R.id.dorvivo_game_type_category_name_6, gameList.get(5).getCategoryName());
      helper.loadRoundImage(R.id.dorvivo_game_type_category_icon_6, gameList.get(5).getIcon(), 10, ConfigSingleton.getInstance().getDefaultImageRes());
      helper.setOnClickListener(R.id.dorvivo_game_category_view_6, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          EventLogger.logMissionCenter(getActivity(), "首页-电魂");
          // Slot six opens a game through the video manager with the fixed arguments "", 0 and
          // false, not with data from the list.
          DorvivoConfigSingleton.getDorvivoInstance().getVideoManager().openDhGame(getActivity(), "", 0, false);
        }
      });
    }
  }

  /**
   * Binds a game section: a header with title and optional more button, above a nested list. A
   * null or empty game list hides both header and list, so the section collapses.
   */
  private void bindGameList(final ViewHolderHelper helper, final GameChannel channel) {
    if (channel.getGameList() == null || channel.getGameList().isEmpty()) {
      helper.setVisible(R.id.dorvivo_game_head_view, false);
      helper.setVisible(R.id.dorvivo_game_item_recy, false);
      return;
    }

    helper.setVisible(R.id.dorvivo_game_head_view, true);
    helper.setVisible(R.id.dorvivo_game_item_recy, true);

    final String title = channel.getTitle();
    helper.setText(R.id.dorvivo_game_head_title, title);

    if (channel.getHasMore()) {
      helper.setVisible(R.id.dorvivo_game_more_view, true);
      helper.setVisible(R.id.dorvivo_game_mission_icon, true);
      // mcid -1 marks the batch channel, whose button reads as a batch refresh with a refresh
      // icon; any other channel shows see-all with an arrow icon.
      if (channel.getMcid() != null && channel.getMcid().intValue() == -1) {
        helper.setText(R.id.dorvivo_game_mission_more, this.mContext.getString(R.string.batch));
        helper.setImageResource(R.id.dorvivo_game_mission_icon, R.drawable.icon_game_refresh_more);
      } else {
        helper.setText(R.id.dorvivo_game_mission_more, this.mContext.getString(R.string.see_all));
        helper.setImageResource(R.id.dorvivo_game_mission_icon, R.drawable.loan_more_black);
      }
      // The progress bar is hidden on every bind, so the rebind that follows loadMoreFeeds, on
      // success or error, clears the loading state set by the click.
      helper.setVisible(R.id.dorvivo_game_progressbar, false);
      helper.setOnClickListener(R.id.dorvivo_game_more_view, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Click routing: -1 shows the spinner, hides the icon and requests the next page; 10002
          // calls openPlayxianWall; any other mcid opens the channel list with that mcid, the last
          // seed number and the title.
          if (channel.getMcid().equals(-1)) {
            helper.setVisible(R.id.dorvivo_game_progressbar, true);
            helper.setVisible(R.id.dorvivo_game_mission_icon, false);
            loadMoreFeeds();
          } else if (channel.getMcid().equals(10002)) {
            DorvivoConfigSingleton.getDorvivoInstance().getVideoManager().openPlayxianWall(getActivity());
          } else {
            DorvivoGameChannelListActivity.start(
                    getActivity(), channel.getMcid(),
                    DorvivoConfigSingleton.getDorvivoInstance().getLastSeedNum(), channel.getTitle());
          }
        }
      });
    } else {
      helper.setVisible(R.id.dorvivo_game_more_view, false);
    }

    final LinearLayout horizontalLayout = (LinearLayout) helper.getView(R.id.play);
    // Finding a list tagged with this mcid means the holder was already set up for the same
    // channel, so only its data is swapped below; otherwise the list is set up from scratch.
    DorvivoNestRecyclerview content = (DorvivoNestRecyclerview) horizontalLayout.findViewWithTag(channel.getMcid());
    if (content == null) {
      content = (DorvivoNestRecyclerview) helper.getView(R.id.dorvivo_game_item_recy);
      content.setTag(channel.getMcid());
      // Nested scrolling is off so the inner list does not drive the outer list's scrolling.
      content.setNestedScrollingEnabled(false);
      // SnapHelper.attachToRecyclerView throws when an OnFlingListener is already set, so it is
      // cleared first, which matters when a recycled holder's list gets a new snap helper.
      content.setOnFlingListener(null);
      // 使用RecyclerView支持
      PagerSnapHelper mPSH = new PagerSnapHelper();
      mPSH.attachToRecyclerView(content);

      switch (channel.getLayoutType()) {
        case LAYOUT_BIG_GRID:
          // 大格子
          content.setPadding(ConfigSingleton.dp2px(14), ConfigSingleton.dp2px(0),
                  ConfigSingleton.dp2px(12), ConfigSingleton.dp2px(6));
          // Big grid: three columns, with a small bottom padding that the other grids lack.
          content.setLayoutManager(new GridLayoutManager(this.activity, 3));
          content.setAdapter(new DorvivoGameCenterGriddingBigAdapter(this.activity, channel.getGameList()));
          break;
        case LAYOUT_GRID:
          // 九宫格
          content.setPadding(ConfigSingleton.dp2px(14), ConfigSingleton.dp2px(0),
                  ConfigSingleton.dp2px(13), ConfigSingleton.dp2px(0));
          content.setLayoutManager(new GridLayoutManager(this.activity, 4));
          // The batch channel's grid adapter gets 3 as its last argument and every other channel
          // gets 1.
          if (channel.getMcid() != null && channel.getMcid().intValue() == -1) {
            content.setAdapter(new DorvivoGameCenterGriddingAdapter(this.activity, channel.getGameList(), 3));
          } else {
            content.setAdapter(new DorvivoGameCenterGriddingAdapter(this.activity, channel.getGameList(), 1));
          }
          break;
        case LAYOUT_BANNER_ICON:
        case LAYOUT_BANNER_ICON_ALT:
          content.setPadding(ConfigSingleton.dp2px(0), ConfigSingleton.dp2px(0), ConfigSingleton.dp2px(0), ConfigSingleton.dp2px(0));
          content.setLayoutManager(createHorizontalLayoutManager());
          // Both banner-icon types share one adapter, which receives the layout type to tell them
          // apart.
          content.setAdapter(new DorvivoGameCenterBannerIconAdapter(this.activity, channel.getGameList(), channel.getLayoutType()));
          break;
        case LAYOUT_HORIZONTAL_LIST:
        case LAYOUT_HORIZONTAL_LIST_WIDE:
          content.setPadding(ConfigSingleton.dp2px(0), ConfigSingleton.dp2px(0), ConfigSingleton.dp2px(0), ConfigSingleton.dp2px(0));
          content.setLayoutManager(createHorizontalLayoutManager());
          // The boolean is true only for the wide variant, type 7.
          content.setAdapter(new DorvivoGameCenterHorizontallyListAdapter(
                  this.activity, channel.getGameList(), channel.getLayoutType() == LAYOUT_HORIZONTAL_LIST_WIDE));
          break;
        case LAYOUT_MISSION:
          content.setPadding(ConfigSingleton.dp2px(14), ConfigSingleton.dp2px(0),
                  ConfigSingleton.dp2px(13), ConfigSingleton.dp2px(0));
          content.setLayoutManager(new GridLayoutManager(this.activity, 4));
          content.setAdapter(new DorvivoGameCenterMissionAdapter(this.activity, channel.getGameList()));
          break;
        default:
          // Any unlisted layout type falls back to a plain vertical list.
          content.setPadding(0, 0, 0, 0);
          content.setLayoutManager(new LinearLayoutManager(this.mContext));
          content.setAdapter(new GameItemListAdapter(this.activity, channel.getGameList(), false, false, 0, true, true));
          break;
      }
    } else {
      // Reused list: the horizontal adapter is checked first and regroups the games, other base
      // adapters refresh, common adapters replace their data, and any other adapter keeps its old
      // data.
      if (content.getAdapter() instanceof DorvivoGameCenterHorizontallyListAdapter) {
        ((DorvivoGameCenterHorizontallyListAdapter)content.getAdapter()).groupGames(channel.getGameList());
      } else if (content.getAdapter() instanceof DorvivoGameCenterBaseAdapter){
        ((DorvivoGameCenterBaseAdapter)content.getAdapter()).refresh(channel.getGameList());
      } else if (content.getAdapter() instanceof CommonRecycleViewAdapter) {
        ((CommonRecycleViewAdapter) content.getAdapter()).replaceData(channel.getGameList());
      }
    }
  }

  @Override
  public void convert(ViewHolderHelper helper, GameChannel channel) {
    // Dispatch goes by the layout resource picked in getLayoutId, so each row binds with the
    // method that matches its inflated views.
    if (helper.getLayoutResId() == R.layout.linearlayout_container) {
      bindAppTask(helper, channel);
    } else if (helper.getLayoutResId() == R.layout.dorvivo_game_center_category_item) {
      bindCategory(helper, channel);
    } else {
      bindGameList(helper, channel);
    }
  }

  private AdConfigFactory adManager;

  /**
   * Clears the container and inflates the ad card into it with attachToRoot, so adView is the
   * container itself. The ad is exposed here, and the button view is returned to bindAppTask.
   */
  private View inflateAdView(
      LinearLayout parentLayout,
      final AppTask adsWrapper) {
    // Clearing first keeps a single card in the container when a different task is bound into a
    // reused row.
    parentLayout.removeAllViews();
    View adView =
        activity.getLayoutInflater().inflate(
            R.layout.bonus_dialog_ads_item, parentLayout);
    adView.setTag(adsWrapper);
    ImageView imageView = (ImageView) adView.findViewById(R.id.bonus_ads_image);
    ImageView iconView = (ImageView) adView.findViewById(R.id.tv_ads_logo);
    ImageView adsAvatarView = (ImageView) adView.findViewById(R.id.bonus_ads_icon);
    TextView titleView = (TextView) adView.findViewById(R.id.bonus_ads_title);
    TextView descView = (TextView) adView.findViewById(R.id.bonus_ads_desc);
    TextView buttonView = (TextView) adView.findViewById(R.id.bonus_ads_button);
    titleView.setText(adsWrapper.getTitle());
    descView.setText(adsWrapper.getDesc());
    iconView.setImageResource(adsWrapper.adsIconRes());
    if (!StringUtils.isEmpty(adsWrapper.getIconUrl())) {
      adsAvatarView.setVisibility(View.VISIBLE);
      ImageLoader.displayImage(this.activity, adsWrapper.getIconUrl(), adsAvatarView);
    } else {
      adsAvatarView.setVisibility(View.GONE);
    }
    if (!StringUtils.isEmpty(adsWrapper.getButtonText())) {
      // With no button text the layout's own button label stays.
      buttonView.setText(adsWrapper.getButtonText());
    }

    FrameLayout video = (FrameLayout) adView.findViewById(R.id.iv_ads_video);
    if (video != null) {
      // The video frame is shown only for a video ad that has a video view; otherwise the poster
      // image is loaded with a horizontal placeholder.
      if (!adsWrapper.isVideoAd || adsWrapper.videoView == null) {
        video.setVisibility(View.GONE);
        ImageLoader.load(this.activity.getApplicationContext(), adsWrapper.getPosterUrl(), imageView, R.drawable.image_loading_default_horizontal);
      } else {
        video.setVisibility(View.VISIBLE);
        adsWrapper.videoView.init();
        // Adding a view that already has a parent throws, so the video view is moved in only while
        // it is detached.
        if (adsWrapper.videoView.getView().getParent() == null) {
          video.removeAllViews();
          video.addView(adsWrapper.videoView.getView());
        }
      }
    } else {
      ImageLoader.load(this.activity.getApplicationContext(), adsWrapper.getPosterUrl(), imageView, R.drawable.image_loading_default_horizontal);
    }

    // A click anywhere on the card is passed to the ad factory with the task.
    adView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        adManager.onAdClick(adsWrapper, adView);
      }
    });
    adManager.exposeAdFull(adsWrapper, parentLayout, adView, null, buttonView, true);
    return buttonView;
  }

  private LinearLayoutManager createHorizontalLayoutManager() {
    LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this.activity);
    horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    return horizontalLayoutManager;
  }

  /**
   * Replaces the batch channel's games with a freshly loaded page. An empty page leaves the data
   * as it is but still rebinds, which hides the spinner shown by the batch button.
   */
  public void updateBatchGames(List<QGame> games) {
    if (games.isEmpty()) {
      notifyDataSetChanged();
      return;
    }
    for (GameChannel channel : mDatas) {
      // Only the first channel with mcid -1 is replaced. Channels without an mcid, such as ad rows,
      // are skipped.
      if (channel.getMcid() != null && channel.getMcid().intValue() == -1) {
        channel.setGameList(games);
        break;
      }
    }
    notifyDataSetChanged();
  }

  /**
   * Places ads at positions above startNum whose index modulo 3 is 2, until the tasks run out. A
   * channel at such a position that already carries an ad takes the next task; any other gets a
   * new ad row inserted before it. The loop walks a snapshot, so inserting into mDatas does not
   * upset it. Example: startNum 0, six channels and two tasks give indices 2 and 5. An empty task
   * list returns without a rebind.
   */
  public void insertAppTasks(List<AppTask> appTasks, int startNum) {
    if (appTasks.isEmpty()) {
      return;
    }
    List<GameChannel> channels = new ArrayList<>();
    channels.addAll(mDatas);
    int taskIndex = 0;
    int index = 0;
    for (GameChannel channel: channels) {
      if (taskIndex >= appTasks.size()) {
        break;
      }
      if (index > startNum && index % 3 == 2) {
        AppTask appTask = appTasks.get(taskIndex);
        if (channel.getAppTask() != null) {
          channel.setAppTask(appTask);
        } else {
          GameChannel gameChannelTask = new GameChannel();
          gameChannelTask.setLayoutType(TYPE_APP_TASK);
          gameChannelTask.setAppTask(appTask);
          mDatas.add(index, gameChannelTask);
        }
        taskIndex++;
      }
      index++;
    }
    notifyDataSetChanged();
  }

  /**
   * Shows a channel's games in its section, capped at the first eight, and marks it as having more
   * so the more button appears. Only the first channel with the same non-null mcid changes; a null
   * channel or one with no games is ignored without a rebind. Example: twelve games keep games one
   * to eight.
   */
  public void showMoreGames(GameChannel channel) {
    if (channel == null || channel.getGameList() == null || channel.getGameList().isEmpty()) {
      return;
    }
    List<GameChannel> channels = mDatas;
    for (GameChannel c: channels) {
      if (c.getMcid() != null && c.getMcid().equals(channel.getMcid())) {
        List<QGame> games = new ArrayList<>();
        if (channel.getGameList().size() > 8) {
          int num = 0;
          for (QGame game: channel.getGameList()) {
            if (num < 8) {
              games.add(game);
              num++;
            } else {
              break;
            }
          }
        } else {
          // With eight or fewer games the incoming list itself is stored, not a copy.
          games = channel.getGameList();
        }
        c.setGameList(games);
        c.setHasMore(true);
        break;
      }
    }
    notifyDataSetChanged();
  }

  /**
   * Requests page pageIndex of game feeds in parallel; success hands the games to updateBatchGames
   * and then moves to the next page, so after a failure the next click asks for the same page.
   */
  public void loadMoreFeeds() {
    LegacyAuthRequestTask<GameFeeds, QGame> mainTask =
        new LegacyAuthRequestTask<GameFeeds, QGame>(
            GameFeeds.class, QGame.class, activity) {
          @Override
          public void onUDDataReceived(List<QGame> gamesList) {
            updateBatchGames(gamesList);
            nextPage();
          }

          @Override
          public void onResultError(ErrorResult error) {
            DorvivoGameCenterMainAdapter.this.getActivity().showMsg(error.getMessage());
            // Rebinding resets the batch button, hiding the spinner and showing its icon again.
            DorvivoGameCenterMainAdapter.this.notifyDataSetChanged();
          }

          @Override
          public void showLoading(boolean loading) {
          }
        };
    mainTask.getParams().setPage(pageIndex);
    mainTask.executeParallel();
  }

  private MartianActivity getActivity() {
    return activity;
  }

  /**
   * Post-increment: returns the page just loaded and moves pageIndex to the next one.
   */
  private int nextPage() {
    return pageIndex++;
  }

}
