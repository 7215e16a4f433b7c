/*
 * Runs a mission-center tab with three parts: a check-in card backed by a bonus pool, a rolling
 * ticker of recent withdrawals, and a list of mission sections built by the config singleton's
 * video manager. onCreateView binds the views, subscribes to a tab-action event bus and draws the
 * list once; onLazyLoad then starts background tasks whose callbacks store results in fields and
 * either rebuild the whole list or redraw one row. Each mission row is tagged with its integer
 * type, so a single row can be found and redrawn in place. Row clicks are routed by type through
 * handleMissionClick. URL missions are timed by comparing server time against a delay the server
 * returns.
 */
package com.lordarex.dorvivo.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.mission.MissionCenter;
import app.mission.MessageKeys;
import app.dorvivo.task.BonusPoolTask;
import app.dorvivo.task.WithdrawOrdersTask;
import app.dorvivo.task.CheckinTask;
import app.dorvivo.task.GrabFreshDurationTask;
import app.dorvivo.task.GrabFreshGameCountTask;
import app.dorvivo.task.StartUrlMissionTask;
import app.dorvivo.task.UrlMissionTask;
import app.promo.TipsScheduler;
import app.account.guard.AccountUtils;
import app.account.guard.DialogUtils;
import app.account.guard.EventLogger;
import app.core.kit.event.EventBus;
import app.ui2.ImageLoader;
import app.core.common.helper.AdLog;
import base.lib.helper.AccountHelper;
import dorreren.account.dialog.MoneyFormatter;
import app.net.result.ErrorResult;
import app.util2.StringUtils;

import com.lordarex.appwall.request.MartianLuckyDrawParams;
import com.lordarex.appwall.response.MartianAppwallTask;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.fragment.LazyFragment;
import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.activity.BonusDetailActivity;
import com.lordarex.dorvivo.activity.BonusPollActivity;
import com.lordarex.dorvivo.activity.GameMzwActivity;
import com.lordarex.dorvivo.activity.HomepageActivity;
import com.lordarex.dorvivo.activity.MoneyWithdrawActivity;
import com.lordarex.dorvivo.activity.PhoneLoginActivity;
import com.lordarex.dorvivo.activity.DorvivoGameChannelListActivity;
import com.lordarex.dorvivo.activity.DorvivoMoneyWithdrawRankListActivity;
import com.lordarex.dorvivo.activity.DorvivoWebViewActivity;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.request.auth.FinishUrlMissionTask;
import com.lordarex.dorvivo.response.BonusPool;
import com.lordarex.dorvivo.response.CheckinResult;
import com.lordarex.dorvivo.response.ExchangeMoney;
import com.lordarex.dorvivo.response.MissionItem;
import com.lordarex.dorvivo.response.MissionSection;
import com.lordarex.dorvivo.response.MissionSectionList;
import com.lordarex.dorvivo.response.DorvivoAccount;
import com.lordarex.dorvivo.response.DorvivoUser;
import com.lordarex.dorvivo.response.UrlMission;
import com.lordarex.dorvivo.response.UrlMissionResult;
import com.lordarex.dorvivo.response.WithdrawOrder;
import com.lordarex.dorvivo.response.WithdrawOrderList;
import com.lordarex.dorvivo.ui.TipsTextSwitcher;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MissionCenterFragment extends LazyFragment implements View.OnClickListener {

  private View bonusView;

  private TextView bonusMoneyView;

  private TextView bonusProgressView;

  private TextView signBonusView;

  private TextView signView;

  private LinearLayout missionItemsView;

  private View tipsView;

  private TipsTextSwitcher tipsSwitcher;

  /**
   * Stays null until the first non-empty withdraw list is shown; once set, loadWithdrawRecords
   * returns at once, so the ticker is filled only once per fragment instance.
   */
  private String[] withdrawTexts;

  private View userMoreView;

  private ImageView userHeaderView;

  private ImageView luckyDrawView;

  /**
   * Counts quick taps on the commission section title; showEnvironmentDialog resets it to 1 after
   * a gap of more than 2000 ms and to 0 when the dialog opens.
   */
  private int clickCount = 0;

  /**
   * Time of the previous title tap in milliseconds; -1 until the first tap, which the tap counter
   * ignores because clickCount is still 0 then.
   */
  private long lastClickTime = -1;

  /**
   * Latest check-in state; null until loadBonusPool succeeds, and replaced by the pool returned
   * from a check-in, so onSignClicked and updateCheckinUi always read the newest server answer.
   */
  private BonusPool bonusPool;

  private MissionSectionList missionSectionList;

  /**
   * Item order must match the index branches in showEnvironmentDialog: indices 0 to 7 switch modes
   * or ad channels, 8 opens the UID dialog, and 9 has no branch, so choosing it just closes the
   * list.
   */
  private String[] debugModeNames = new String[]{"TEST", "BETA",
    "RELEASE", "CSJ", "GDT", "BAE", "DX", "API", "指定UID", "取消"};

  /**
   * Assigned only in registerPositionCallback, which onCreateView calls; the claim and click
   * handlers post on it, so they rely on the view having been created.
   */
  private EventBus eventBus;

  /**
   * Set before a fresh-player claim request starts and cleared in both callbacks, so a second tap
   * while a request is running only shows a toast.
   */
  private boolean rewardPending = false;

  /**
   * Server-supplied delay plus 3000; stays 0 until StartUrlMissionTask answers, and
   * finishUrlMission treats 0 or less as not finished.
   */
  private int urlMissionDelay = 0;

  /**
   * Server time taken when a URL mission page is opened; finishUrlMission measures the elapsed
   * time from it.
   */
  private Long serverTime = 0L;

  private String extraText = "";

  /**
   * Parses the string as a double and prints it with grouping and no fraction digits, e.g.
   * "1234567" gives "1,234,567" in locales whose grouping separator is a comma; a non-numeric
   * string makes Double.parseDouble throw NumberFormatException.
   */
  public static String formatMoney(String rewardMoney) {
    DecimalFormat df = new DecimalFormat();
    String style = "#,###";
    df.applyPattern(style);
    double amount = Double.parseDouble(rewardMoney);
    return df.format(amount);
  }

  /**
   * Asks the video manager for a fresh item of this type and redraws the existing row in place; if
   * no row carries that tag, createMissionItemView returns null and nothing changes.
   */
  private void refreshMissionItemById(int id) {
    if (activity == null || activity.isFinishing() || missionItemsView == null) {
      return;
    }
    MissionItem missionItem = DorvivoConfigSingleton.getInstance().getVideoManager().createMissionItem(activity, id);
    if (missionItem == null) {
      return;
    }
    createMissionItemView(missionItem, true);
  }

  /**
   * Claims the duration reward; only one claim between this method and claimGameCountReward can
   * run at a time because both check and set rewardPending.
   */
  private void claimDurationReward() {
    if (rewardPending) {
      showToast(
              "奖励领取中");
      return;
    }
    rewardPending = true;
    new GrabFreshDurationTask(activity) {
      @Override
      public void showLoading(boolean isChecked) {

      }

      @Override
      public void onErrorResult(ErrorResult result) {
        // The flag is cleared first so a failed claim can be retried.
        rewardPending = false;
        showToast(result.getMessage());
        // the reward was already taken: mark the mission as done locally
        if (result.getCode() == 40001) {
          DorvivoAccount user = DorvivoConfigSingleton.getInstance().getAccount();
          if (user != null) {
            user.setFreshDuration(0);
            DorvivoConfigSingleton.getInstance().getUserSession().updateAccountInfo(user);
          }
          refreshMissionItemById(2003);
        }
      }

      @Override
      public void onDataReceived(ExchangeMoney exchangeMoney) {
        rewardPending = false;
        // A null body leaves the row and the account unchanged.
        if (exchangeMoney == null) {
          return;
        }
        AccountUtils.addReward(exchangeMoney.getMoney(), exchangeMoney.getCoins());
        DorvivoAccount user = DorvivoConfigSingleton.getInstance().getAccount();
        if (user != null) {
          // Zero duration makes handleDurationMission report the reward as already claimed on the
          // next tap.
          user.setFreshDuration(0);
          DorvivoConfigSingleton.getInstance().getUserSession().updateAccountInfo(user);
        }
        eventBus.post(MessageKeys.MESSAGE_TAB_SELECTED_ACTION, MessageKeys.REWARD_RECEIVED);
        refreshMissionItemById(2003);
        BonusDetailActivity.showBonusDetail(MissionCenterFragment.this.activity, "试玩", exchangeMoney.getMoney(), exchangeMoney.getCoins(),  exchangeMoney.getExtraId(), exchangeMoney.getExtraCoins());
      }
    }.executeParallel();
  }

  /**
   * Claims the game-count reward under the same rewardPending guard as the duration claim.
   */
  private void claimGameCountReward() {
    if (rewardPending) {
      showToast(
              "奖励领取中");
      return;
    }
    rewardPending = true;
    new GrabFreshGameCountTask(activity) {
      @Override
      public void showLoading(boolean isChecked) {

      }

      @Override
      public void onErrorResult(ErrorResult result) {
        rewardPending = false;
        showToast(result.getMessage());
        // the reward was already taken: mark the mission as done locally
        if (result.getCode() == 40001) {
          DorvivoAccount user = DorvivoConfigSingleton.getInstance().getAccount();
          if (user != null) {
            // -1 marks the reward as claimed; handleGameCountMission and refreshFreshGameReward
            // both treat a negative count as done, and createMissionItemView shows it as 3/3.
            user.setFreshGameCount(-1);
            DorvivoConfigSingleton.getInstance().getUserSession().updateAccountInfo(user);
          }
          refreshMissionItemById(2000);
        }
      }

      @Override
      public void onDataReceived(ExchangeMoney exchangeMoney) {
        rewardPending = false;
        if (exchangeMoney == null) {
          return;
        }
        AccountUtils.addReward(exchangeMoney.getMoney(), exchangeMoney.getCoins());
        DorvivoAccount user = DorvivoConfigSingleton.getInstance().getAccount();
        if (user != null) {
          user.setFreshGameCount(-1);
          DorvivoConfigSingleton.getInstance().getUserSession().updateAccountInfo(user);
        }
        eventBus.post(MessageKeys.MESSAGE_TAB_SELECTED_ACTION, MessageKeys.REWARD_RECEIVED);
        refreshMissionItemById(2000);
        BonusDetailActivity.showBonusDetail(MissionCenterFragment.this.activity, "试玩", exchangeMoney.getMoney(), exchangeMoney.getCoins(),  exchangeMoney.getExtraId(), exchangeMoney.getExtraCoins());
      }
    }.executeParallel();
  }

  /**
   * Starts four independent loads; their callbacks can finish in any order, and each updates only
   * its own part of the screen.
   */
  @Override
  public void onLazyLoad() {
    loadBonusPool();
    loadUrlMission();
    refreshAppwallTasks();
    loadWithdrawRecords();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Inflated without a parent, so the root is not attached to the container; the fragment
    // framework adds the returned view.
    View view = inflater.inflate(R.layout.fragment_mission_center, null);

    bonusView = view.findViewById(R.id.mc_bonus);
    bonusView.setOnClickListener(this);
    bonusMoneyView = (TextView) view.findViewById(R.id.mc_bonus_money);
    bonusProgressView = (TextView) view.findViewById(R.id.mc_bonus_progress);

    signBonusView = (TextView) view.findViewById(R.id.mc_sign_bonus);
    signView = (TextView) view.findViewById(R.id.mc_sign);
    signView.setOnClickListener(this);
    missionItemsView = (LinearLayout) view.findViewById(R.id.mission_items_view);

    tipsView = view.findViewById(R.id.martian_tips_view);
    tipsSwitcher = (TipsTextSwitcher) view.findViewById(R.id.tipsTextSwitcher);
    // The callback ignores the index and opens the withdraw rank list.
    tipsSwitcher.setCallback(new TipsTextSwitcher.TipCallback() {
      @Override
      public void onTipChanged(int index) {
        DorvivoMoneyWithdrawRankListActivity.startWithdrawRankList(getHostActivity());
      }
    });

    userMoreView = view.findViewById(R.id.fr_user_more);
    userMoreView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        DorvivoMoneyWithdrawRankListActivity.startWithdrawRankList(getHostActivity());
      }
    });
    userHeaderView = (ImageView) view.findViewById(R.id.fr_user_header);

    luckyDrawView = (ImageView) view.findViewById(R.id.mission_lucky_draw);
    luckyDrawView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        EventLogger.logMissionCenter(activity, "大转盘-任务中心");
        DorvivoWebViewActivity.startWebViewActivity(activity, new MartianLuckyDrawParams().toHttpUrl());
      }
    });

    // The horn icon and the event bus are set up before the first list build, because row click
    // handlers post on eventBus.
    updateHornIcon();
    registerPositionCallback();
    rebuildMissionList();

    // The list is drawn once with cached data above and drawn again when the bonus list arrives.
    DorvivoConfigSingleton.getInstance().getVideoManager().fetchBonusList(
            new MissionCenter.BonusFetchCallback() {
              @Override
              public void onComplete() {
                rebuildMissionList();
              }
            }
    );
    return view;
  }

  /**
   * Creates a fresh bus and subscribes one handler that dispatches on the integer code posted
   * under the tab-action key.
   */
  private void registerPositionCallback() {
    // register event for position change
    eventBus = new EventBus();
    eventBus.subscribe(MessageKeys.MESSAGE_TAB_SELECTED_ACTION, new m.l.EventSubscriber<Integer>() {
      @Override
      public void call(Integer clickPos) {
        // A null code is ignored, so the comparisons below never unbox null.
        if (clickPos == null) {
          return;
        }
        if (clickPos == MessageKeys.RELOAD_BONUS) {
          loadBonusPool();
        } else if (clickPos == DorvivoConfigSingleton.getInstance().getPlayGameEvent()) {
          refreshMissionItemById(4);
          refreshMissionItemById(2003);
          refreshMissionItemById(2000);
          refreshMissionItemById(8);
          refreshMissionItemById(300);
          refreshFreshGameReward();
        } else if (clickPos == MessageKeys.PHONE_BOUND) {
          refreshMissionItemById(8);
        } else if (clickPos == MessageKeys.URL_MISSION_BACK) {
          finishUrlMission();
        } else if (clickPos == MessageKeys.APPWALL_REFRESH) {
          refreshMissionItemById(99999);
        } else if (clickPos == MessageKeys.MISSION_TEN_CHANGED) {
          refreshMissionItemById(10);
        }
      }
    });
  }

  /**
   * Syncs the account only while the fresh game count is between 0 and 3, then redraws row 2000 on
   * success; a negative count means the reward was already claimed.
   */
  private void refreshFreshGameReward() {
    if (!DorvivoConfigSingleton.getInstance().isLoggedIn()) {
      return;
    }
    DorvivoAccount user = DorvivoConfigSingleton.getInstance().getAccount();
    if (user == null) {
      return;
    }
    if (user.getFreshGameCount() < 0 || user.getFreshGameCount() > 3) {
      return;
    }
    // Sync errors are ignored; the row keeps its last drawing.
    AccountUtils.syncAccount(activity, new AccountUtils.AccountListener() {
      @Override
      public void onSuccess(DorvivoAccount user) {
        refreshMissionItemById(2000);
      }

      @Override
      public void onError(ErrorResult result) {

      }
    });
  }

  /**
   * Unregisters the bus so events posted after the view is destroyed no longer reach handlers that
   * touch its views.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (eventBus != null) {
      eventBus.unregister();
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.mc_bonus:
        activity.openActivityForResult(BonusPollActivity.class, 202);
        break;
      case R.id.mc_sign:
        onSignClicked();
        break;
    }
  }

  /**
   * Chooses the night or day horn drawable; it also runs whenever the tab becomes visible, so a
   * theme change made while the tab was hidden is picked up.
   */
  public void updateHornIcon() {
    if (userHeaderView != null && ImageLoader.isActivityValid(activity)) {
      if (DorvivoConfigSingleton.getInstance().isNightMode()) {
        userHeaderView.setImageResource(R.drawable.icon_laba_night);
      } else {
        userHeaderView.setImageResource(R.drawable.icon_laba);
      }
    }
  }

  /**
   * Decides what a tap on the check-in button does. Example with full days 7: checked in today
   * shows a toast; 6 days and not checked in hits the one-before-full branch, where the first tap
   * only sets a local flag and shows a dialog and later taps open the bonus activity; 3 days sends
   * a check-in request.
   */
  public void onSignClicked() {
    if (!DorvivoConfigSingleton.getInstance().checkLoginOrPopup(activity, 215)) {
      return;
    }
    EventLogger.logMissionCenter(activity, "checkin");
    if (bonusPool != null) {
      if (bonusPool.getCheckinToday()) {
        if (bonusPool.getCheckinDays() == bonusPool.getFullCheckinDays()) {
          showToast("今日已分红");
        } else {
          showToast("今日已签到");
        }
      } else if (bonusPool.getCheckinDays() == bonusPool.getFullCheckinDays() - 1) {
        if (DorvivoConfigSingleton.getInstance().isBonusPollCheckined()) {
          activity.openActivity(BonusPollActivity.class);
        } else {
          // The flag is stored before the dialog so a second tap goes straight to the bonus
          // activity, and updateCheckinUi below adds one day to the shown progress.
          DorvivoConfigSingleton.getInstance().setBonusPollCheckined(true);
          DialogUtils.showCoinsBonusWithText(activity,
                  activity.getString(R.string.bonus_title), activity.getString(R.string.checkin_today_bonus_qualification),
                  activity.getString(R.string.known), new DialogUtils.OnGrabListener() {
                    @Override
                    public void onGrab() {
                      activity.openActivity(BonusPollActivity.class);
                    }
                  });
          updateCheckinUi();
        }
      } else {
        performCheckin();
      }
    } else {
      // Without pool data no branch can be chosen, so the pool is reloaded for the next tap.
      showToast("获取信息失败");
      loadBonusPool();
    }
  }

  /**
   * Redraws the check-in card from bonusPool and the local bonus flag; it returns early if the
   * activity is gone or no pool has loaded yet.
   */
  public void updateCheckinUi() {
    if (activity == null || activity.isFinishing() || bonusPool == null) {
      return;
    }
    if (signView != null) {
      if (bonusPool.getCheckinToday()) {
        if (bonusPool.getCheckinDays() == bonusPool.getFullCheckinDays()) {
          signView.setText(activity.getString(R.string.bonus_checkined));
        } else {
          signView.setText(activity.getString(R.string.checkined));
        }
        signView.setBackgroundResource(R.drawable.border_button_bonus_mission_signin_checked);
        signView.setTextColor(ContextCompat.getColor(activity, R.color.day_text_color_unclickable));
      } else {
        if (DorvivoConfigSingleton.getInstance().isBonusPollCheckined()) {
          signView.setText(activity.getString(R.string.go_for_bonus_checkined));
        } else {
          signView.setText(activity.getString(R.string.checkin));
        }
        signView.setBackgroundResource(R.drawable.border_button_bonus_mission_signin_checkin);
        signView.setTextColor(ContextCompat.getColor(activity, R.color.colorPink));
      }
      // The labels below are set only when signView exists.
      signBonusView.setVisibility(View.VISIBLE);
      // The guide hint is written only when there are no next coins; otherwise signBonusView keeps
      // whatever text it already had.
      if (bonusPool.getNextCoins() == null || bonusPool.getNextCoins() == 0) {
        signBonusView.setText(activity.getString(R.string.bonus_guide_hint1) +
                bonusPool.getFullCheckinDays() +
                activity.getString(R.string.bonus_guide_hint2));
      }
      if (bonusPool.getMoney() == null) {
        bonusMoneyView.setText("--");
      } else {
        // The pool amount is divided by 100 before grouping, e.g. 123456 becomes "1,234".
        bonusMoneyView.setText(formatMoney("" + (bonusPool.getMoney() / 100)));
      }

      // A non-positive full-days value is stored as 7 on the pool object, so later comparisons in
      // onSignClicked use 7.
      if (bonusPool.getFullCheckinDays() <= 0) {
        bonusPool.setFullCheckinDays(7);
      }

      // The progress shows one extra day while the local bonus flag is set, e.g. 6 days plus the
      // flag shows "7".
      int checkinDays = bonusPool.getCheckinDays();
      if (DorvivoConfigSingleton.getInstance().isBonusPollCheckined()) {
        checkinDays += 1;
      }
      bonusProgressView.setText(checkinDays + "");
    }
  }

  /**
   * Fetches the pool; errors are only logged and leave the previous pool in place.
   */
  private void loadBonusPool() {
    new BonusPoolTask() {

      @Override
      public void showLoading(boolean isChecked) {

      }

      @Override
      public void onResultError(ErrorResult result) {

        AdLog.log("checkinfo", result.getMessage());
      }

      @Override
      public void onSuccess(BonusPool bonuspool) {
        if (bonuspool == null) {
          return;
        }
        bonusPool = bonuspool;
        // The local check-in status is written only when the server reports today's check-in and
        // the local flag is not yet set.
        if (bonusPool.getCheckinToday()) {
          if (!DorvivoConfigSingleton.getInstance().isCheckedIn()) {
            DorvivoConfigSingleton.getInstance().saveCheckinStatus();
          }
        }
        updateCheckinUi();
      }
    }.executeParallel();
  }

  /**
   * Sends the check-in request; it is reached from onSignClicked only after bonusPool has loaded.
   */
  public void performCheckin() {
    if (!DorvivoConfigSingleton.getInstance().isLoggedIn()) {
      return;
    }
    new CheckinTask(activity) {

      @Override
      public void showLoading(boolean isChecked) {

      }

      @Override
      public void onErrorResult(ErrorResult result) {
        if (MissionCenterFragment.this.activity == null) {
          return;
        }
        showToast("抱歉,签到失败" + ':' + result.getMessage());
        loadBonusPool();
      }

      @Override
      public void onDataReceived(CheckinResult bonuspool) {
        // These two writes run before the null check, so the local check-in state changes even
        // when the body is empty.
        DorvivoConfigSingleton.getInstance().saveCheckinStatus();
        DorvivoConfigSingleton.getInstance().setBonusPollCheckined(false);
        if (bonuspool == null) {
          return;
        }
        if (MissionCenterFragment.this.activity == null) {
          return;
        }
        AccountUtils.addReward(bonuspool.getMoney(), bonuspool.getCoins());
        eventBus.post(MessageKeys.MESSAGE_TAB_SELECTED_ACTION, MessageKeys.REWARD_RECEIVED);
        // The label is chosen from the pool held before this check-in; the pool in the response
        // replaces it only after the detail screen opens.
        if (bonusPool.getCheckinDays() == bonusPool.getFullCheckinDays()) {
          BonusDetailActivity.showBonusDetail(MissionCenterFragment.this.activity, "分红", bonuspool.getMoney(), bonuspool.getCoins(), bonuspool.getExtraId(), bonuspool.getExtraCoins());
        } else {
          BonusDetailActivity.showBonusDetail(MissionCenterFragment.this.activity, "签到", bonuspool.getMoney(), bonuspool.getCoins(), bonuspool.getExtraId(), bonuspool.getExtraCoins());
        }

        bonusPool = bonuspool.getBonusPool();
        updateCheckinUi();
      }
    }.executeParallel();
  }

  /**
   * When the tab becomes visible, the horn icon and the ticker text color are re-read from the
   * current theme.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      updateHornIcon();
      if (tipsSwitcher != null) {
        tipsSwitcher.setTextColor(DorvivoConfigSingleton.getInstance().getCommonHelper().getTextColor());
      }
    }
  }

  /**
   * Rebuilds every row from scratch. The play section comes first when it has items; then, if all
   * fresh missions are complete, recommend and daily are added before the fresh section, otherwise
   * the fresh section goes before them.
   */
  public void rebuildMissionList() {
    if (activity == null || activity.isFinishing() || missionItemsView == null) {
      return;
    }
    missionSectionList = new MissionSectionList();
    List<MissionSection> missionSections = new ArrayList<MissionSection>();
    List<MissionItem> playMissions = DorvivoConfigSingleton.getInstance().getVideoManager().buildPlayMissionList(activity);
    if (playMissions.size() > 0) {
      MissionSection playMissionSection =
              new MissionSection();
      playMissionSection.setTitle(activity.getString(R.string.mission_commission));
      playMissionSection.setMissionItems(playMissions);
      missionSections.add(playMissionSection);
    }
    List<MissionItem> mineMissions = DorvivoConfigSingleton.getInstance().getVideoManager().buildMineMissionList(activity);

    if (DorvivoConfigSingleton.getInstance().getVideoManager().isFreshAllComplete()) {
      MissionSection recommendMissionSection =
              new MissionSection();
      recommendMissionSection.setTitle(activity.getString(R.string.mission_recommend));
      recommendMissionSection.setMissionItems(DorvivoConfigSingleton.getInstance().getVideoManager().buildEarnMissionList(activity));
      missionSections.add(recommendMissionSection);

      MissionSection dailyMissionSection =
              new MissionSection();
      dailyMissionSection.setTitle(activity.getString(R.string.mission_dairly));
      dailyMissionSection.setMissionItems(DorvivoConfigSingleton.getInstance().getVideoManager().buildHomeMissionList(activity));
      missionSections.add(dailyMissionSection);

      missionSectionList.setMissionSections(missionSections);

      // Fresh missions are appended only when the list is non-null and not empty.
      if (mineMissions != null && !mineMissions.isEmpty()) {
        MissionSection freshMissionSection =
                new MissionSection();
        freshMissionSection.setTitle(activity.getString(R.string.mission_fresh));
        freshMissionSection.setMissionItems(mineMissions);
        missionSections.add(freshMissionSection);
      }

    } else {
      if (mineMissions != null && !mineMissions.isEmpty()) {
        MissionSection freshMissionSection =
                new MissionSection();
        freshMissionSection.setTitle(activity.getString(R.string.mission_fresh));
        freshMissionSection.setMissionItems(mineMissions);
        missionSections.add(freshMissionSection);
      }

      MissionSection recommendMissionSection =
              new MissionSection();
      recommendMissionSection.setTitle(activity.getString(R.string.mission_recommend));
      recommendMissionSection.setMissionItems(DorvivoConfigSingleton.getInstance().getVideoManager().buildEarnMissionList(activity));
      missionSections.add(recommendMissionSection);

      MissionSection dailyMissionSection =
              new MissionSection();
      dailyMissionSection.setTitle(activity.getString(R.string.mission_dairly));
      dailyMissionSection.setMissionItems(DorvivoConfigSingleton.getInstance().getVideoManager().buildHomeMissionList(activity));
      missionSections.add(dailyMissionSection);

      missionSectionList.setMissionSections(missionSections);
    }

    if (missionSectionList == null || missionSectionList.getMissionSections() == null) {
      return;
    }
    // Old rows are dropped before drawing; refreshMissionItemById finds rows by tag afterwards, so
    // a type that appears twice resolves to the first match.
    missionItemsView.removeAllViews();
    for (int index = 0; index < missionSectionList.getMissionSections().size(); index++) {
      MissionSection missionSection = missionSectionList.getMissionSections().get(index);
      // The first title gets the smaller top padding only while the lucky-draw image is visible
      // above it.
      missionItemsView.addView(createSectionTitleView(missionSection.getTitle(),
              index == 0 && luckyDrawView != null && luckyDrawView.getVisibility() == View.VISIBLE));
      for (int i = 0; i < missionSection.getMissionItems().size(); i++) {
        View missionView = createMissionItemView(missionSection.getMissionItems().get(i), false);
        missionItemsView.addView(missionView);
        // Items are separated by underlines and the last item is followed by a segment block, e.g.
        // three items give item, line, item, line, item, block; an empty section draws only its
        // title.
        if (i < missionSection.getMissionItems().size() - 1) {
          missionItemsView.addView(createUnderlineView());
        } else if (i == missionSection.getMissionItems().size() - 1) {
          missionItemsView.addView(createSegmentationView());
        }
      }
    }

  }

  /**
   * Marks the start of a URL mission with the current server time and asks the server how long the
   * mission must run; errors leave the previous delay in place.
   */
  public void fetchUrlMissionDelay() {
    if (!DorvivoConfigSingleton.getInstance().isLoggedIn()) {
      return;
    }
    serverTime = AccountHelper.getServerTime();
    new StartUrlMissionTask(activity) {

      @Override
      public void showLoading(boolean isChecked) {

      }

      @Override
      public void onErrorResult(ErrorResult result) {
      }

      @Override
      public void onDataReceived(Integer delayTime) {
        if (delayTime == null) {
          return;
        }
        // 3000 is added on top of the server delay, e.g. 30000 becomes 33000.
        urlMissionDelay = delayTime + 3000;
      }
    }.executeParallel();
  }

  /**
   * Called when the URL mission page returns. The elapsed server time must exceed urlMissionDelay:
   * with a delay of 33000, an elapsed 20000 shows the not-finished toast and sends no request.
   */
  public void finishUrlMission() {
    long intervals = AccountHelper.getServerTime() - serverTime;
    if (urlMissionDelay <= 0 || intervals <= urlMissionDelay) {
      showToast(
              "任务未完成，您可以继续完成");
      return;
    }

    new FinishUrlMissionTask(activity) {
      @Override
      public void showLoading(boolean isChecked) {

      }

      @Override
      public void onErrorResult(ErrorResult result) {
        showToast(result.getMessage());
      }

      @Override
      public void onDataReceived(UrlMissionResult result) {
        if (result == null) {
          return;
        }
        // The detail screen opens only for a positive coin reward and always passes zero money.
        if (result.getCoins() > 0) {
          BonusDetailActivity.showBonusDetail(MissionCenterFragment.this.activity, "福利", 0, result.getCoins(), result.getExtraId(), result.getExtraCoins());
        }
        // A returned next mission replaces the stored one; otherwise the current mission is kept
        // with no attempts left, and row 300 is redrawn from it.
        if (result.getNextMission() != null) {
          DorvivoConfigSingleton.getInstance().getVideoManager().setUrlMission(result.getNextMission());
        } else {
          UrlMission mission = DorvivoConfigSingleton.getInstance().getVideoManager().getUrlMission();
          if (mission != null) {
            mission.setLeftCount(0);
          }
          DorvivoConfigSingleton.getInstance().getVideoManager().setUrlMission(mission);
        }
        refreshMissionItemById(300);
      }
    }.executeParallel();
  }

  /**
   * Loads the URL mission for logged-in users whose missions are not blocked, then rebuilds the
   * whole list instead of redrawing one row.
   */
  public void loadUrlMission() {
    if (!DorvivoConfigSingleton.getInstance().isLoggedIn()) {
      return;
    }
    if (DorvivoConfigSingleton.getInstance().isMissionBlocked(true)) {
      return;
    }
    UrlMissionTask missionTask = new UrlMissionTask(activity) {
      @Override
      public void showLoading(boolean isChecked) {

      }

      @Override
      public void onErrorResult(ErrorResult result) {

      }

      @Override
      public void onDataReceived(UrlMission mission) {
        if (mission == null) {
          return;
        }
        DorvivoConfigSingleton.getInstance().getVideoManager().setUrlMission(mission);
        EventLogger.logUrlMission(MissionCenterFragment.this.activity, "展示-任务中心-" + mission.getTitle());
        rebuildMissionList();
      }
    };
    // The position parameter must be set on the task's params before it is executed.
    missionTask.getParams().setPosition(0);
    missionTask.executeParallel();
  }

  public void loadWithdrawRecords() {
    // Skips the request once the ticker has texts; the null check is repeated on the UI thread
    // below, so if two requests overlap, only the first result fills the ticker.
    if (withdrawTexts != null) {
      return;
    }
    new WithdrawOrdersTask(activity) {

      @Override
      public void showLoading(boolean isChecked) {

      }

      @Override
      public void onErrorResult(ErrorResult result) {

      }

      @Override
      public void onDataReceived(final WithdrawOrderList orders) {
        // An empty list or a detached fragment leaves the ticker hidden.
        if (orders == null || orders.getWithdrawOrders().size() == 0 ||  getHostActivity() == null) {
          return;
        }
        // The views are touched only inside runOnUiThread.
        getHostActivity().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            tipsView.setVisibility(View.VISIBLE);
            if (withdrawTexts == null) {
              withdrawTexts = new String[orders.getWithdrawOrders().size()];
              for (int i = 0; i < orders.getWithdrawOrders().size(); i++) {
                WithdrawOrder order = orders.getWithdrawOrders().get(i);
                // A null order stops the loop, and an order with an empty nickname is skipped; the
                // slots for those orders stay null in the array.
                if (order == null) {
                  break;
                }
                if (StringUtils.isEmpty(order.getNickname())) {
                  continue;
                }
                // Each text joins the masked nickname, the formatted amount and the payment type
                // name.
                withdrawTexts[i] = AccountHelper.maskNickname(
                        order.getNickname()) +
                        " 提现了" + MoneyFormatter.formatWithdrawMoney(order.getMoney()) + "元现金到" +
                        MoneyFormatter.getPaymentTypeName(order.getPaymentType());
              }
              // The switcher gets the whole array and a scheduler starts rotating it with 3000 as
              // its interval argument.
              tipsSwitcher.setTexts(withdrawTexts);
              new TipsScheduler(tipsSwitcher, 3000).start();
            }
          }
        });

      }
    }.executeParallel();
  }

  /**
   * Fetches the appwall task and rebuilds the list when it loads; errors are ignored.
   */
  public void refreshAppwallTasks() {
    DorvivoConfigSingleton.getInstance().getVideoManager().fetchAppwallTask(new MissionCenter.AppwallTaskCallback() {
      @Override
      public void onAppwallTaskLoaded(MartianAppwallTask martianAppwallTask) {
        rebuildMissionList();
      }

      @Override
      public void onResultError(ErrorResult result) {

      }
    });
  }

  /**
   * Dispatches a row click by item type; any type not handled here is passed on to the video
   * manager's own click handler.
   */
  public void handleMissionClick(MissionItem missionItem) {
    if (missionItem == null || activity == null) {
      return;
    }
    if (missionItem.getType() == 4) {
      EventLogger.logMissionCenter(activity, "任务中心-新手红包");
      handleNewbieRedPacket();
    } else if (missionItem.getType() == 8) {
      EventLogger.logMissionCenter(activity, "任务中心-绑定手机号");
      bindPhoneForReward();
    } else if (missionItem.getType() == 2000) {
      EventLogger.logMissionCenter(activity, "任务中心-3个小游戏");
      handleGameCountMission();
    } else if (missionItem.getType() == 2003) {
      EventLogger.logMissionCenter(activity, "任务中心-40分钟游戏");
      handleDurationMission();
    } else if (missionItem.getType() == 2004) {
      EventLogger.logMissionCenter(activity, "任务中心-游戏");
      // This type only posts SHOW_GAMES on the bus and opens no activity here.
      eventBus.post(MessageKeys.MESSAGE_TAB_SELECTED_ACTION, MessageKeys.SHOW_GAMES);
    } else if (missionItem.getType() == 2002) {
      EventLogger.logMissionCenter(activity, "任务中心-发现");
      activity.openActivity(GameMzwActivity.class);
    } else if (missionItem.getType() == 300) {
      EventLogger.logMissionCenter(activity, "任务中心-互动");
        // The URL mission needs a login: the manager is told which item was chosen, and then the
        // page is opened.
        if (DorvivoConfigSingleton.getInstance().checkLoginOrPopup(activity, 224)) {
            DorvivoConfigSingleton.getInstance().getVideoManager().onMissionItemSelected(missionItem);
            openMissionWebPage();
        }
    } else if (missionItem.getType() == 99999) {
      EventLogger.logMissionCenter(activity, "任务中心-电魂");
      DorvivoConfigSingleton.getInstance().getVideoManager().openDhGame(activity, "", 0, true);
    } else if (missionItem.getType() == 2008) {
      EventLogger.logMissionCenter(activity, "任务中心-0.3元提现");
      if (DorvivoConfigSingleton.getInstance().checkLoginOrPopup(activity, 340)) {
        MoneyWithdrawActivity.start(activity, "任务中心", 201);
      }
    } else if (missionItem.getType() == 2009) {
      EventLogger.logMissionCenter(activity, "任务中心-金币游戏");
      DorvivoGameChannelListActivity.start(activity, -3, DorvivoConfigSingleton.getInstance().getLastSeedNum(), "任务游戏");
    } else if (missionItem.getType() == 110) {
      DorvivoWebViewActivity.startWebViewActivity(activity, missionItem.getUrl());
    } else {
      DorvivoConfigSingleton.getInstance().getVideoManager().handleMissionClick(activity, missionItem.getType());
    }
  }

  /**
   * Builds one section header; an empty title gives null. The padding is 18 dp on the sides, 16 or
   * 18 dp at the top and 9 dp at the bottom.
   */
  public View createSectionTitleView(String title, boolean updatePaddingTop) {
    if (StringUtils.isEmpty(title)) {
      return null;
    }
    View titleView = activity.getLayoutInflater().inflate(R.layout.mission_section_title, null);
    TextView tv = (TextView) titleView.findViewById(R.id.mission_title);
    LinearLayout missionHeader = (LinearLayout) titleView.findViewById(R.id.mission_title_view);
    missionHeader.setPadding(ConfigSingleton.dpToPx(18), ConfigSingleton.dpToPx(updatePaddingTop ? 16 :18),
            ConfigSingleton.dpToPx(18), ConfigSingleton.dpToPx(9));
    // Only the commission header, matched ignoring case, shows its icon and counts taps toward the
    // environment dialog.
    if (title.equalsIgnoreCase(activity.getString(R.string.mission_commission))) {
      TextView iconTitle = (TextView) titleView.findViewById(R.id.mission_title_icon);
      iconTitle.setVisibility(View.VISIBLE);
      tv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          showEnvironmentDialog();
        }
      });
    }
    tv.setText(title);
    return titleView;
  }

  /**
   * Opens the stored URL mission page; the delay request starts before the page opens, so
   * serverTime marks the start of the visit.
   */
  public void openMissionWebPage() {
    UrlMission mission = DorvivoConfigSingleton.getInstance().getVideoManager().getUrlMission();
    if (mission == null || StringUtils.isEmpty(mission.getUrl())) {
      showToast("获取信息失败");
      return;
    }
    EventLogger.logUrlMission(activity, "点击-任务中心-" + mission.getTitle());
    fetchUrlMissionDelay();
    DorvivoWebViewActivity.openWebViewUrlForResult(activity, mission.getUrl(), 300);
  }

  /**
   * Each call inflates a new copy of the shared bottom layout and shows only its segment block.
   */
  public View createSegmentationView() {
    View segmentationView = activity.getLayoutInflater().inflate(R.layout.mission_item_bottom, null);
    View segmentation = segmentationView.findViewById(R.id.mission_items_segmentation_block);
    segmentation.setVisibility(View.VISIBLE);
    return segmentationView;
  }

  /**
   * Inflates the same layout as createSegmentationView but shows the underline instead.
   */
  public View createUnderlineView() {
    View underLineView = activity.getLayoutInflater().inflate(R.layout.mission_item_bottom, null);
    ThemeImageView underLine = (ThemeImageView) underLineView.findViewById(R.id.mission_items_underline);
    underLine.setVisibility(View.VISIBLE);
    return underLineView;
  }

  /**
   * Builds a new row when reload is false; when true, it finds the existing row by its type tag
   * and rewrites it. In both cases the click listeners are rebound to the given item, so later
   * clicks use the fresh data.
   */
  public View createMissionItemView(final MissionItem missionItem, boolean reload) {
    View itemView;
    if (reload) {
      itemView = missionItemsView.findViewWithTag(missionItem.getType());
    } else {
      itemView = activity.getLayoutInflater().inflate(R.layout.mission_item, null);
      itemView.setTag(missionItem.getType());
    }
    if (itemView == null) {
      return null;
    }
    TextView titleView = (TextView) itemView.findViewById(R.id.mc_item_title);
    TextView descView = (TextView) itemView.findViewById(R.id.mc_item_hint_desc);
    TextView hintView = (TextView) itemView.findViewById(R.id.mc_item_hint_grab);
    ImageView iconView = (ImageView) itemView.findViewById(R.id.mc_item_icon);
    ImageLoader.load(activity, missionItem.getIcon(), iconView, missionItem.iconRes);
    titleView.setText(missionItem.getTitle());
    descView.setText(missionItem.getDesc());
    // Finished items show the finished label and skip every type-specific override below.
    if (missionItem.getFinished()) {
      hintView.setText(activity.getString(R.string.mission_finished));
      hintView.setTextColor(ContextCompat.getColor(activity, R.color.white));
      hintView.setBackgroundResource(R.drawable.border_button_bonus_mission_item_checked);
    } else {
      hintView.setBackgroundResource(R.drawable.border_button_bonus_mission_item_checkin);
      // The reward label prefers money, then coins, then a fixed fallback text.
      if (missionItem.getMoney() > 0) {
        hintView.setText("+" + MoneyFormatter.formatMoney(missionItem.getMoney()) + "元");
      } else if (missionItem.getCoins() > 0) {
        hintView.setText("+" + missionItem.getCoins() + activity.getString(R.string.bonus_unit));
      } else {
        hintView.setText("领福利");
      }
      if (missionItem.getType() == 2003) {
        DorvivoAccount user = DorvivoConfigSingleton.getInstance().getAccount();
        if (user != null) {
          // At 2400 or more total duration the hint switches to the grab text; below that, the
          // title shows the formatted minutes played so far.
          if (user.getTotalDuration() >= 2400) {
            hintView.setText(activity.getString(R.string.mission_fresh_torvilin_grab));
            titleView.setText(activity.getString(R.string.mission_play_game_desc1));
          } else {
            titleView.setText(activity.getString(R.string.mission_play_game_desc2) + MoneyFormatter.formatMinutes(user.getTotalDuration()) + activity.getString(R.string.minute) + ")");
          }
        }
      } else if (missionItem.getType() == 2000) {
        DorvivoAccount user = DorvivoConfigSingleton.getInstance().getAccount();
        if (user != null) {
          if (user.getFreshGameCount() >= 3) {
            hintView.setText(activity.getString(R.string.mission_fresh_torvilin_grab));
          }
          // The count is capped for display: 2 shows 2/3, while -1 and 5 both show 3/3.
          int finishedCount = 3;
          finishedCount = user.getFreshGameCount() < 0 || user.getFreshGameCount() >= 3 ? finishedCount : user.getFreshGameCount();
          titleView.setText(missionItem.getTitle() + " (已完成" + finishedCount + "/3)");
        }
      } else if (missionItem.getType() == 2008) {
        hintView.setText(activity.getString(R.string.withdraw));
      }
      hintView.setTextColor(ContextCompat.getColor(activity, R.color.day_text_color_primary));
    }
    // This runs even for finished items: when the appwall task is completed, its description gains
    // the today suffix.
    if (missionItem.getType() == 99999) {
      MartianAppwallTask appwallTask = DorvivoConfigSingleton.getInstance().getVideoManager().getAppwallTask();
      if (appwallTask != null && DorvivoConfigSingleton.getInstance().getVideoManager().isAppwallTaskCompleted()) {
        descView.setText(appwallTask.getDesc() + "(" + activity.getString(R.string.draw_today) + ")");
      }
    }
    hintView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        handleMissionClick(missionItem);
      }
    });
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        handleMissionClick(missionItem);
      }
    });
    return itemView;
  }

  public void handleNewbieRedPacket() {
    // Only works when the host is HomepageActivity, which performs the claim; row 4 is redrawn
    // when it completes.
    if (!(activity instanceof HomepageActivity)) {
      return;
    }
    if (!DorvivoConfigSingleton.getInstance().checkLoginOrPopup(activity, 216)) {
      return;
    }
    ((HomepageActivity) activity).claimTorvilin(activity, true, new MissionCenter.BonusFetchCallback() {
      @Override
      public void onComplete() {
        refreshMissionItemById(4);
      }
    });
  }

  public void handleGameCountMission() {
    if (!DorvivoConfigSingleton.getInstance().checkLoginOrPopup(activity, 225)) {
      return;
    }
    DorvivoAccount user = DorvivoConfigSingleton.getInstance().getAccount();
    // A missing account or a negative count is reported as already claimed.
    if (user == null || user.getFreshGameCount() < 0) {
      showToast(
              "您已领取过奖励");
      return;
    }
    // Three or more games played opens the claim dialog; fewer posts SHOW_GAMES, e.g. a count of 1
    // sends the user to the games list.
    if (user.getFreshGameCount() >= 3) {
      DialogUtils.showWxBackgroundDialog(activity, new DialogUtils.OnGrabListener() {
        @Override
        public void onGrab() {
          claimGameCountReward();
        }
      });
    } else {
      eventBus.post(MessageKeys.MESSAGE_TAB_SELECTED_ACTION, MessageKeys.SHOW_GAMES);
    }
  }

  public void handleDurationMission() {
    if (!DorvivoConfigSingleton.getInstance().checkLoginOrPopup(activity, 217)) {
      return;
    }
    DorvivoAccount user = DorvivoConfigSingleton.getInstance().getAccount();
    // The claimed check reads freshDuration, while the grab check below reads totalDuration;
    // claimDurationReward sets freshDuration to 0.
    if (user == null || user.getFreshDuration() <= 0) {
      showToast(
              "您已领取过奖励");
      return;
    }
    // Below 2400 total duration the user is sent to the games list instead.
    if (user.getTotalDuration() >= 2400) {
      DialogUtils.showWxBackgroundDialog(activity, new DialogUtils.OnGrabListener() {
        @Override
        public void onGrab() {
          claimDurationReward();
        }
      });
    } else {
      eventBus.post(MessageKeys.MESSAGE_TAB_SELECTED_ACTION, MessageKeys.SHOW_GAMES);
    }
  }

  public void bindPhoneForReward() {
    // Needs a login; if a phone is already bound only a toast is shown, otherwise the bind screen
    // opens.
    if (!DorvivoConfigSingleton.getInstance().checkLoginOrPopup(activity, 218)) {
      return;
    }
    if (DorvivoConfigSingleton.getInstance().getVideoManager().isPhoneBound()) {
      showToast(
              "您已领取过奖励");
    } else {
      PhoneLoginActivity.startPhoneBind(activity, PhoneLoginActivity.MODE_BIND, 205);
    }
  }


  // eight quick taps on the section title open the environment switch dialog
  public void showEnvironmentDialog() {
    // Taps more than 2000 ms apart restart the count at 1; for example, seven quick taps, a
    // three-second pause and another tap leave clickCount at 1.
    if (clickCount > 0 && (System.currentTimeMillis() - lastClickTime > 2000)) {
      clickCount = 1; // 保留当前一次点击
    } else {
      clickCount++;
    }
    lastClickTime = System.currentTimeMillis();

    // The count is reset before the dialog is built, so the next opening again needs eight quick
    // taps.
    if (clickCount >= 8) {
      clickCount = 0;

      // The dialog cannot be cancelled, so it closes only when an item is chosen.
      new AlertDialog.Builder(activity).setTitle("切换环境,当前渠道：" + ConfigSingleton.getDefault().getChannel())
              .setCancelable(false)
              .setItems(debugModeNames, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  // Indices 0 to 2 set the test and beta flags as a pair, so at most one of them
                  // is on after a choice.
                  if (which == 0) {
                    ConfigSingleton.getDefault().setTestMode(true);
                    ConfigSingleton.getDefault().setBetaMode(false);
                    showToast(
                            "切换到test模式");
                  } else if (which == 1) {
                    ConfigSingleton.getDefault().setTestMode(false);
                    ConfigSingleton.getDefault().setBetaMode(true);
                    showToast(
                            "切换到beta模式");
                  } else if (which == 2) {
                    ConfigSingleton.getDefault().setTestMode(false);
                    ConfigSingleton.getDefault().setBetaMode(false);
                    showToast(
                            "切换到release模式");
                  } else if (which == 3) {
                    // Indices 3 to 7 each store a different test ad channel string and then reset
                    // the test ad flags.
                    ConfigSingleton.getDefault().setTestAdChannel("TestTTAd");
                    activity.showMessage(
                            "切换到CSJ模式");
                    DorvivoConfigSingleton.getInstance().resetTestAdFlags();
                  } else if (which == 4) {
                    ConfigSingleton.getDefault().setTestAdChannel("TestGDTAd");
                    activity.showMessage(
                            "切换到GDT模式");
                    DorvivoConfigSingleton.getInstance().resetTestAdFlags();
                  } else if (which == 5) {
                    ConfigSingleton.getDefault().setTestAdChannel("TestBaeAd");
                    activity.showMessage(
                            "切换到BAE模式");
                    DorvivoConfigSingleton.getInstance().resetTestAdFlags();
                  } else if (which == 6) {
                    ConfigSingleton.getDefault().setTestAdChannel("TestDxAd");
                    activity.showMessage(
                            "切换到DX模式");
                    DorvivoConfigSingleton.getInstance().resetTestAdFlags();
                  } else if (which == 7) {
                    ConfigSingleton.getDefault().setTestAdChannel("TestApiAd");
                    activity.showMessage(
                            "切换到API模式");
                    DorvivoConfigSingleton.getInstance().resetTestAdFlags();
                  } else if (which == 8) {
                    // Index 8 opens a second dialog with the stored realname filled in as its
                    // starting text.
                    View dialogView = getLayoutInflater().inflate(R.layout.dialog_check_info, null);
                    EditText uidTxt = (EditText) dialogView.findViewById(R.id.realname);
                    String realname = DorvivoConfigSingleton.getInstance().getRealname();
                    if (!StringUtils.isEmpty(realname)) {
                      uidTxt.setText(realname);
                    }
                    AlertDialog updateUid = new AlertDialog.Builder(activity)
                            .setTitle("修改UID")
                            .setView(dialogView)
                            .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                              @Override
                              public void onClick(DialogInterface dialog, int which) {

                              }
                            })
                            .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                              @Override
                              public void onClick(DialogInterface dialog, int which) {
                                // Empty input shows a toast and changes nothing.
                                if (uidTxt == null || StringUtils.isEmpty(uidTxt.getText().toString())) {
                                  showToast(
                                          getString(R.string.check_realname_empty));
                                  return;
                                }
                                // The UID is replaced only in debug mode with a logged-in user;
                                // the text must parse as a long, since Long.parseLong throws
                                // otherwise. The account is then synced with no listener.
                                if (ConfigSingleton.getDefault().isDebugMode() && DorvivoConfigSingleton.getInstance().isLoggedIn()) {
                                  DorvivoUser user = DorvivoConfigSingleton.getInstance().getLoginUser();
                                  user.setUid(Long.parseLong(uidTxt.getText().toString()));
                                  DorvivoConfigSingleton.getInstance().updateUser(user);
                                  AccountUtils.syncAccount(activity, null);
                                }
                              }
                            }).create();
                    updateUid.show();

                  }
                  // 8是指定UID
                  // 9是取消
                }
              }).show();
    }
  }
}
