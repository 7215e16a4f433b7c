/*
 * Shows one game's missions and lets the user claim their rewards or start the game. The game
 * arrives as JSON from the intent or saved state; onViewCreated parses it, keeps its coins in
 * initialCoins and zeroes them on the object, then calls loadMissionDetails. The first mission in
 * the result drives showMissions, which builds one row per task item and then fills the header.
 * Status-2 rows claim a reward through grabBonus, which reloads the details on success. Status-1
 * rows and the play button hand initialCoins to the task manager and open the game, and onDestroy
 * sets that value back to 0.
 */
package com.lordarex.dorvivo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.account.guard.AccountUtils;
import app.dorvivo.DorvivoUserTask;
import app.dorvivo.task.LegacyAuthRequestTask;
import dorreren.account.dialog.MoneyFormatter;
import app.net.data.GsonFactory;
import app.net.result.ErrorResult;
import app.util2.StringUtils;
import app.ui2.ImageLoader;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.fragment.StrFragment;
import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.activity.BonusDetailActivity;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.request.GameMissionDetailsParams;
import com.lordarex.dorvivo.request.auth.GrapGameParams;
import com.lordarex.dorvivo.response.Bonus;
import com.lordarex.dorvivo.response.GameMission;
import com.lordarex.dorvivo.response.GameTaskItem;
import com.lordarex.dorvivo.response.QGame;

import java.util.List;

public class DorvivoGameMissionDetailFragment
    extends StrFragment {

  private ImageView icon;
  private TextView nameView;
  private TextView coinsView;
  private TextView daysView;
  private TextView durationView;
  private TextView playButton;
  private LinearLayout missionContainer;

  /**
   * Parsed game, with its coins set to 0 while the screen is alive; its source id and name go into
   * both the details request and the claim request.
   */
  private QGame game;
  /**
   * Duration of the most recently built status-1 row, written by createMissionItemView and read by
   * renderHeader.
   */
  private int lastDuration = 0;
  /**
   * Coins the game carried when parsed, held here instead of on the game object.
   */
  private int initialCoins = 0;
  /**
   * First GameMission of the latest non-empty result; it stays null until one arrives, and
   * grabBonus and the message helpers check for that.
   */
  private GameMission mission;

  public static String gameInfoKey = "GAME_INTENT_INFO";

  @Override
  public int getContentLayoutId() {
    return R.layout.fragment_game_mission_detail;
  }

  /**
   * Claims the reward for the row with the given days; without a loaded mission it shows a toast,
   * and without a login it shows the popup, and in both cases it stops.
   */
  private void grabBonus(int days) {
    if (mission == null) {
      showToast("获取信息失败");
      return;
    }

    if (!DorvivoConfigSingleton.getDorvivoInstance().checkLoginOrPopup(activity,
        233)) {
      return;
    }

    LegacyAuthRequestTask<GrapGameParams, Bonus> request =
        new LegacyAuthRequestTask<GrapGameParams, Bonus>(GrapGameParams.class,
            Bonus.class, activity) {
          @Override
          public void showLoading(boolean isShow) {
          }

          @Override
          public void onUDDataReceived(List<Bonus> grapBonus) {
            // An empty success list is ignored; otherwise only the first Bonus is credited and
            // shown.
            if (grapBonus.isEmpty()) {
              return;
            }
            Bonus bonus = grapBonus.get(0);
            AccountUtils.addReward(bonus.getMoney(),
                bonus.getCoins());
            BonusDetailActivity.showBonusDetail(getBonusActivity(
                DorvivoGameMissionDetailFragment.this),
                "任务", bonus.getMoney(), bonus.getCoins(),
                bonus.getExtraId(), bonus.getExtraCoins());
            // Reloading after a claim rebuilds the rows, so the claimed item is drawn with its new
            // status.
            loadMissionDetails();
          }

          @Override
          public void onResultError(ErrorResult result) {
            showToast(result.getMessage());
          }
        };
    request.getParams().setSourceId(game.getSourceId());
    request.getParams().setSourceName(game.getSourceName());
    request.getParams().setDays(days);
    request.executeParallel();
  }

  public static MartianActivity getBonusActivity(
      DorvivoGameMissionDetailFragment obj) {
    return obj.activity;
  }

  public static void onGrabRequested(DorvivoGameMissionDetailFragment obj,
                                     int days) {
    obj.grabBonus(days);
  }


  /**
   * The item's status picks the label, colors, background and tap action: 3 shows the finished
   * label and a toast, 2 claims, 1 opens the game after a login check, and any other value shows
   * the not-started label.
   */
  private View createMissionItemView(final GameTaskItem item) {
    LayoutInflater inflater = activity.getLayoutInflater();
    // Inflated without a parent; renderMissionItems adds it to missionContainer.
    View itemView = inflater.inflate(R.layout.mission_item, null);

    ImageView itemIcon = itemView.findViewById(R.id.mc_item_icon);
    TextView itemTitle = itemView.findViewById(R.id.mc_item_title);
    TextView hintDesc = itemView.findViewById(R.id.mc_item_hint_desc);
    TextView hintIcon = itemView.findViewById(R.id.mc_item_hint_grab);

    ImageLoader.displayImage(activity, R.drawable.dorvivo_game_mission_coins_icon,
        itemIcon);

    if (!StringUtils.isEmpty(item.getDesc())) {
      itemTitle.setText(item.getDesc());
    } else {
      // Without a description, the title is built from the item's days and its duration divided by
      // 60, so a duration of 1800 gives 30 before the minute text.
      itemTitle.setText(activity.getString(R.string.add_up)
          + item.getDays() + activity.getString(R.string.add_up_desc)
          + (item.getDuration() / 60)
          + activity.getString(R.string.minute)
          + activity.getString(R.string.game_center));
    }
    hintDesc.setText(
        "+" + item.getCoins() + activity.getString(R.string.bonus_unit));
    hintDesc.setTextColor(
        ContextCompat.getColor(activity, R.color.colorDullYellow));

    if (item.getStatus() == 3) {
      hintIcon.setText(activity.getString(R.string.mission_finished));
      hintIcon.setTextColor(
          ContextCompat.getColor(activity, R.color.white));
      hintIcon.setBackgroundResource(
          R.drawable.border_button_bonus_mission_item_checked);
    } else if (item.getStatus() == 2) {
      hintIcon.setText(activity.getString(
          R.string.mission_fresh_torvilin_grab));
      hintIcon.setTextColor(
          ContextCompat.getColor(activity, R.color.day_text_color_primary));
      hintIcon.setBackgroundResource(
          R.drawable.border_button_bonus_mission_item_checkin);
    } else if (item.getStatus() == 1) {
      // The progress text sets the mission's day count against the item's target, for example 2/5;
      // this branch also records lastDuration for the header.
      hintIcon.setText(
          mission.getDays() + "/" + item.getDays() + " 天");
      lastDuration = item.getDuration();
      hintIcon.setTextColor(
          ContextCompat.getColor(activity, R.color.day_text_color_primary));
      hintIcon.setBackgroundResource(
          R.drawable.border_button_bonus_mission_item_checkin);
    } else {
      hintIcon.setText(activity.getString(R.string.not_start));
      hintIcon.setTextColor(
          ContextCompat.getColor(activity, R.color.day_text_color_unclickable));
      hintIcon.setBackgroundResource(
          R.drawable.border_button_bonus_mission_item_grey_line);
    }

    hintIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (item.getStatus() == 3) {
          showToast("已领取过该奖励");
        } else if (item.getStatus() == 2) {
          DorvivoGameMissionDetailFragment.onGrabRequested(
              DorvivoGameMissionDetailFragment.this, item.getDays());
        } else if (item.getStatus() == 1) {
          if (DorvivoConfigSingleton
              .getDorvivoInstance().checkLoginOrPopup(
                  getMissionActivity(DorvivoGameMissionDetailFragment.this),
                  233)) {
            // The coins are handed to the task manager just before opening the game, the same as
            // the play button does.
            DorvivoConfigSingleton
                .getDorvivoInstance().getTaskManager()
                .setSourceCoins(getInitialCoins(
                    DorvivoGameMissionDetailFragment.this));
            DorvivoConfigSingleton.getDorvivoInstance()
                .openGame(
                    getItemActivity(
                        DorvivoGameMissionDetailFragment.this),
                    getGame(
                        DorvivoGameMissionDetailFragment.this));
          }
        } else {
          showToast("该任务未开始");
        }
      }
    });
    return itemView;
  }

  public static int getInitialCoins(DorvivoGameMissionDetailFragment obj) {
    return obj.initialCoins;
  }

  public static MartianActivity getMissionActivity(
      DorvivoGameMissionDetailFragment obj) {
    return obj.activity;
  }

  public static MartianActivity getItemActivity(
      DorvivoGameMissionDetailFragment obj) {
    return obj.activity;
  }

  public static QGame getGame(DorvivoGameMissionDetailFragment obj) {
    return obj.game;
  }

  private void showMissions(List<GameMission> results) {
    stopRefreshing();
    // A null or empty list, a null first element, or a first element with no items all count as
    // empty.
    if (results == null || results.isEmpty() || results.get(0) == null
        || results.get(0).getItems().isEmpty()) {
      showMissionMessage("数据为空");
      return;
    }

    mission = results.get(0);

    // Rows must be built before the header, because building status-1 rows sets the lastDuration
    // that renderHeader reads.
    renderMissionItems();
    renderHeader();

    showFinished();
  }

  private void showMissionError(ErrorResult error) {
    stopRefreshing();
    showMissionMessage(error.getMessage());
  }

  private void renderMissionItems() {
    if (!ImageLoader.isActivityValid(activity)) return;
    // missionContainer stays null until onViewCreated has looked it up.
    if (mission == null || mission.getItems().isEmpty()
        || missionContainer == null) {
      return;
    }
    missionContainer.removeAllViews();

    for (GameTaskItem item : mission.getItems()) {
      View itemView = createMissionItemView(item);
      missionContainer.addView(itemView);
      View bottomView = createUnderlineView();
      missionContainer.addView(bottomView);
    }
    // More than five items add a segmentation block after the last underline.
    if (mission.getItems().size() > 5) {
      missionContainer.addView(createSegmentationView());
    }
  }

  private void renderHeader() {
    if (!ImageLoader.isActivityValid(activity)) return;

    ImageLoader.loadImage(activity, mission.getIcon(), icon, 10,
        ConfigSingleton.getInstance().getDefaultImage());
    nameView.setText(mission.getGameName());
    coinsView.setText(
        activity.getString(R.string.award_amount)
            + mission.getTotalCoins() + activity.getString(R.string.bonus_unit));
    daysView.setText(activity.getString(R.string.game_times_today)
        + MoneyFormatter.format((int) mission.getDurationToday())
        + activity.getString(R.string.minute));
    durationView.setVisibility(View.GONE);

    // If the last qualified time is today, the days text is replaced by the done-today text;
    // otherwise, when the tracked duration exceeds today's, the remainder is shown, for example
    // 1800 tracked and 1200 played gives 600.
    if (ConfigSingleton.getInstance().isToday(mission.getLastQualifiedTime())) {
      daysView.setText(activity.getString(R.string.standard_today));
    } else if (lastDuration > 0 && lastDuration > mission.getDurationToday()) {
      durationView.setVisibility(View.VISIBLE);
      durationView.setText(
          activity.getString(R.string.play_again)
              + MoneyFormatter.format(lastDuration - (int) mission.getDurationToday())
              + activity.getString(R.string.mission_finished_today));
    }
  }

  public View createSegmentationView() {
    LayoutInflater inflater = activity.getLayoutInflater();
    View itemView = inflater.inflate(R.layout.mission_item_bottom, null);
    itemView.findViewById(R.id.game_mission_items_segmentation_block)
        .setVisibility(View.VISIBLE);
    return itemView;
  }

  public View createUnderlineView() {
    LayoutInflater inflater = activity.getLayoutInflater();
    View itemView = inflater.inflate(R.layout.mission_item_bottom, null);
    ThemeImageView underline = itemView.findViewById(R.id.mission_items_underline);
    underline.setVisibility(View.VISIBLE);
    return itemView;
  }

  public void loadMissionDetails() {
    DorvivoUserTask<GameMissionDetailsParams, GameMission> request =
        new DorvivoUserTask<GameMissionDetailsParams, GameMission>(GameMissionDetailsParams.class,
            GameMission.class, activity) {
          @Override
          public void showLoading(boolean isShow) {
            if (isShow) {
              showLoadingTip(getString(R.string.loading));
            }
          }

          @Override
          public void onUDDataReceived(List<GameMission> model) {
            onMissionsReceived(DorvivoGameMissionDetailFragment.this, model);
          }

          @Override
          public void onResultError(ErrorResult result) {
            onMissionErrorReceived(DorvivoGameMissionDetailFragment.this, result);
          }
        };
    request.getParams().setSourceId(game.getSourceId());
    request.getParams().setSourceName(game.getSourceName());
    request.executeParallel();
  }

  public static void onMissionsReceived(DorvivoGameMissionDetailFragment obj,
                                        List<GameMission> model) {
    obj.showMissions(model);
  }

  public static void onMissionErrorReceived(DorvivoGameMissionDetailFragment obj,
                                            ErrorResult result) {
    obj.showMissionError(result);
  }


  public static MartianActivity getPlayActivity(DorvivoGameMissionDetailFragment obj) {
    return obj.activity;
  }

  public void showMissionMessage(String msg) {
    // A missing or item-less mission means the page is empty and shows the error; once a mission
    // is shown, the message is dropped and the page stays visible.
    if (mission == null || mission.getItems().isEmpty()) {
      showError(msg);
    } else {
      showFinished();
    }
  }

  public void showLoadingTip(String tip) {
    // The full-page loading view only covers an empty page, so a reload after a claim keeps the
    // rows visible.
    if (mission == null || mission.getItems().isEmpty()) {
      showLoading3(tip);
    }
  }

  @Override
  public void onLazyLoad() {
  }

  @Override
  public void onReload() {
    loadMissionDetails();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Undoes the setSourceCoins calls made when opening the game from this screen.
    DorvivoConfigSingleton
        .getDorvivoInstance().getTaskManager().setSourceCoins(0);
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // The game is saved as JSON with its original coins put back, so after a restore initialCoins
    // reads the real amount.
    if (game != null) {
      game.setCoins(initialCoins);
    }
    outState.putString(gameInfoKey,
        GsonFactory.getGson().toJson(game));
    if (game != null) {
      game.setCoins(0);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onViewCreated(final @NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    String data = "";
    // Saved state is read first, then the intent; an empty value or one that parses to null shows
    // a toast and closes the activity.
    if (savedInstanceState != null) {
      data = savedInstanceState.getString(gameInfoKey);
    } else {
      if (activity != null) {
        Intent intent = activity.getIntent();
        if (intent != null) {
          data = intent.getStringExtra(gameInfoKey);
        }
      }
    }

    if (StringUtils.isEmpty(data)) {
      showToast("获取游戏信息失败");
      activity.finish();
      return;
    }

    game = GsonFactory.getGson().fromJson(data, QGame.class);
    if (game == null) {
      showToast("获取游戏信息失败");
      activity.finish();
      return;
    }
    // The game's coins are kept here and handed to the task manager when the game is opened
    initialCoins = game.getCoins();
    game.setCoins(0);

    View contentView = inflateContentView();

    icon = contentView.findViewById(R.id.game_mission_icon);
    nameView = contentView.findViewById(R.id.game_mission_name);
    coinsView = contentView.findViewById(R.id.game_mission_coins);
    daysView = contentView.findViewById(R.id.game_mission_days);
    durationView = contentView.findViewById(R.id.game_mission_durations);
    missionContainer = contentView.findViewById(R.id.game_mission_view);
    playButton = contentView.findViewById(R.id.game_mission_detail_play);

    // Does the same as a status-1 row, apart from the row's own status handling.
    playButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (DorvivoConfigSingleton
            .getDorvivoInstance().checkLoginOrPopup(
                getPlayActivity(DorvivoGameMissionDetailFragment.this),
                233)) {
          DorvivoConfigSingleton
              .getDorvivoInstance().getTaskManager()
              .setSourceCoins(getInitialCoins(
                  DorvivoGameMissionDetailFragment.this));
          DorvivoConfigSingleton.getDorvivoInstance()
              .openGame(
                  getDetailActivity(
                      DorvivoGameMissionDetailFragment.this),
                  getGame(
                      DorvivoGameMissionDetailFragment.this));
        }
      }
    });

    // The first load starts only after every view has been looked up, because the result handlers
    // write into those views.
    loadMissionDetails();
  }

  public static MartianActivity getDetailActivity(DorvivoGameMissionDetailFragment obj) {
    return obj.activity;
  }

}
