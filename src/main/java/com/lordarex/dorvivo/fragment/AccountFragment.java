/*
 * Renders the account tab: coin, money and commission totals, a banner of activities, push-message
 * dialogs and a grid of entries that open wallet, withdrawal, feedback, message, cache, video and
 * settings screens. onViewCreated binds the views, routes every clickable entry to onClick, then
 * starts the activity-list and message requests and subscribes to tab selection on a fresh
 * EventBus. Account totals are redrawn by refreshAccountInfo when an account sync succeeds (on
 * becoming visible or on reload) or when the tab-selected event carries this tab's position. The
 * banner and the tab subscription belong to one fragment view: onDestroyView clears the banner
 * flag and unregisters the bus.
 */
package com.lordarex.dorvivo.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.pay.share.AppInstallUtils;
import app.core.kit.event.EventBus;
import app.ui2.ImageLoader;
import app.util2.FileStorage;
import app.util2.StringUtils;
import app.lib.util.banner.HolderCreator;
import app.mission.MessageKeys;
import app.account.guard.DialogUtils;
import app.account.guard.EventLogger;
import app.account.guard.AccountUtils;
import app.lib.play.holder.RPActivityBannerHolder;
import app.lib.play.request.RPActivityListRequest;
import app.feedback.request.FeedbackMessagesRequest;
import app.net.result.ErrorResult;
import dorreren.account.dialog.MoneyFormatter;
import app.core.account.TimeUtils;

import com.lordarex.libfeedback.request.url.FeedbackUrlParams;
import com.lordarex.libfeedback.request.url.MessageUrlParams;
import com.lordarex.libfeedback.response.MessageList;
import com.lordarex.libfeedback.response.PushMessage;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.fragment.StrFragment;
import com.lordarex.libmars.ui.theme.MiSwitchButton;
import com.lordarex.libmars.widget.CountUpTextView;
import com.lordarex.libsupport.bannerView.MTBannerView;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.activity.AboutActivity;
import com.lordarex.dorvivo.activity.AccountDetailActivity;
import com.lordarex.dorvivo.activity.BonusDetailActivity;
import com.lordarex.dorvivo.activity.ClearCacheActivity;
import com.lordarex.dorvivo.activity.CommissionActivity;
import com.lordarex.dorvivo.activity.FeedbackActivity;
import com.lordarex.dorvivo.activity.GameLbActivity;
import com.lordarex.dorvivo.activity.MoneyIncomeActivity;
import com.lordarex.dorvivo.activity.MoneyWithdrawActivity;
import com.lordarex.dorvivo.activity.DorvivoWebViewActivity;
import com.lordarex.dorvivo.activity.VideoRecordListActivity;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.response.DorvivoAccount;
import com.lordarex.dorvivo.response.DorvivoRPActivity;
import com.lordarex.dorvivo.response.DorvivoRPActivityList;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class AccountFragment extends StrFragment implements View.OnClickListener {

  /**
   * Created in registerPositionListener, so it stays null until onViewCreated has run;
   * onDestroyView unregisters it and loadRpActivities posts the fetched list on it.
   */
  private EventBus eventManager;

  private View walletView;
  private View withdrawMoneyView;
  private View inviteFriendView;
  private View withdrawCommissionView;
  private View commissionView;
  private View accountManagementView;
  private ImageView accountManagementIcon;
  private View accountModeView;
  private ImageView accountModeIcon;
  private MiSwitchButton nightModeSwitch;
  private View feedbackView;
  private ImageView feedbackIcon;
  private View aboutUsView;
  private ImageView aboutUsIcon;
  private View messageView;
  private ImageView messageIcon;
  private View messageNewDot;
  private View clearCacheView;
  private ImageView clearCacheIcon;

  private MTBannerView bannerView;
  private View bannerContainer;

  private View lbGameView;

  private View coinsView;
  private View moneyView;

  private CountUpTextView coinsText;
  private CountUpTextView moneyText;
  private CountUpTextView commissionText;

  private TextView withdrawMoneyHint;
  private TextView withdrawCommissionHint;

  private LinearLayout videoListView;
  private TextView videoListDesc;
  private ImageView videoListNewDot;

  /**
   * Key passed to ConfigSingleton.isClicked and markClicked; once marked, the new-dot on the
   * video-record entry is not shown again when a view is created.
   */
  private String videoRecorderKey = "VIDEO_RECORDER_CLICK";

  private View wealthView;
  private View accountView;

  /**
   * Last list given to the banner; the page-click listener reads it by position, so it must match
   * the pages handed to setPages.
   */
  private List<DorvivoRPActivity> rpActivities;

  private boolean messageShown = false;

  /**
   * A new bus is built on each call, which is safe only because onDestroyView unregisters the
   * previous one before the next view is created.
   */
  private void registerPositionListener() {
    eventManager = new EventBus();
    eventManager.subscribe(MessageKeys.MESSAGE_TAB_SELECTED_ACTION,
      new m.l.EventSubscriber<Integer>() {
        @Override
        public void call(Integer position) {
          // The event carries a tab position; only a position equal to the market type from
          // DorvivoConfigSingleton counts as this tab, and a null payload is ignored rather than
          // unboxed.
          if (position == null
              || position.intValue() != DorvivoConfigSingleton.getDorvivoInstance()
          .getMarketType()) {
            return;
          }
          refreshAccountInfo();
        }
      });
  }

  /**
   * Set once the banner holds pages and cleared in onDestroyView; showRpActivityBanner ignores
   * every list while it is true.
   */
  private boolean activitiesLoaded = false;

  /**
   * Shows at most one dialog per call. The caller has already checked that the list is non-empty,
   * so get(0) cannot go out of bounds.
   */
  private void showPushMessages(MessageList message) {
    // The first entry's nid is stored as the latest nid even if no dialog is shown; opening the
    // message centre later copies it into the last nid to mark everything read.
    if (message.getMessages().get(0) != null) {
      ConfigSingleton.getInstance().setLatestMessageNid(message.getMessages().get(0).getNid());
    }
    // No dialog on the first launch; with a launch count of 0 or 1 only the latest nid above is
    // recorded.
    if (DorvivoConfigSingleton.getDorvivoInstance().getLaunchCount() < 2) {
      return;
    }
    long now = TimeUtils.now();
    // Show only the first unseen message whose display window contains the current time
    for (PushMessage msg : message.getMessages()) {
      // The loop returns at the first message whose nid is not above the last shown nid, so later
      // entries are never checked. Example: last nid 5, messages 8, 7, 5; if 8 is outside its
      // window and 7 is inside, 7 is shown and stored; if neither is inside, the loop reaches 5
      // and returns.
      if (msg.getNid() <= ConfigSingleton.getInstance().getLastMessageNid()) {
        return;
      }
      // Both window bounds are inclusive, compared with TimeUtils.now().
      if (now >= msg.getShowStart() && now <= msg.getShowEnd()) {
        if (!ImageLoader.isActivityValid(getHostActivity())) {
          return;
        }
        // The nid is stored before the dialog opens, so the same message is not offered again on a
        // later load even if the dialog is dismissed without a click.
        ConfigSingleton.getInstance().setLastMessageNid(msg.getNid());
        // Messages without a dialog image get a plain system dialog; the others go to
        // DialogUtils.showPushDialog.
        if (StringUtils.isEmpty(msg.getDialogImage())) {
          new AlertDialog.Builder(getHostActivity())
              .setTitle(msg.getTitle())
              .setMessage(msg.getContent())
              .setNegativeButton(msg.getButtonText(), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                  // Button order: with no deeplink, open the web link if any; with a deeplink that
                  // can be opened, open it; otherwise fall back to the web link. Nothing happens
                  // when neither is usable.
                  if (StringUtils.isEmpty(msg.getDeeplink())) {
                    if (!StringUtils.isEmpty(msg.getLink())) {
                      DorvivoWebViewActivity.startWebViewActivity(getHostActivity(), msg.getLink());
                    }
                  } else if (AppInstallUtils.canOpen(getHostActivity(), msg.getDeeplink())) {
                    AppInstallUtils.openDeeplink(getHostActivity(), msg.getDeeplink(), "", "", true);
                  } else if (!StringUtils.isEmpty(msg.getLink())) {
                    DorvivoWebViewActivity.startWebViewActivity(getHostActivity(), msg.getLink());
                  }
                }
              }).show();
          return;
        }
        DialogUtils.showPushDialog(getHostActivity(), msg);
        return;
      }
    }
  }

  /**
   * Requests the first page of messages; errors and loading callbacks are ignored, and null,
   * missing or empty lists never reach showPushMessages.
   */
  private void loadMessages() {
    FeedbackMessagesRequest task = new FeedbackMessagesRequest() {
      @Override
      public void onResultError(ErrorResult error) {
      }

      @Override
      public void onDataReceived(MessageList message) {
        if (message == null) {
          return;
        }
        if (message.getMessages() == null) {
          return;
        }
        if (message.getMessages().size() <= 0) {
          return;
        }
        showPushMessages(message);
      }

      @Override
      public void showLoading(boolean isShowDialog) {
      }
    };

    task.getParams().setPage(0);
    task.executeParallel();
  }

  // Debug helper: dumps logcat and copies the databases to external storage.
  private void exportLogs() {
    // Clears logcat, starts writing it to a timestamped file under the storage directory's mibook
    // folder, then copies the database directory beside it; any IOException is only printed.
    try {
      File saveFile = new File(ConfigSingleton.getInstance().getStorageDir() + "/mibook/",
        "logcat" + System.currentTimeMillis() + ".txt");
      // The clear runs before the dump so the file starts from this point rather than from the old
      // buffer.
      Runtime.getRuntime().exec("logcat -c");
      Runtime.getRuntime().exec("logcat -f " + saveFile);
      File sourceDir = new File(
          Environment.getDataDirectory().getAbsolutePath()
              + "/data/com.lordarex.ttbook/databases/");
      File destDir = new File(ConfigSingleton.getInstance().getStorageDir() + "/mibook/data");
      FileStorage.copyDirectory(sourceDir, destDir);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * The banner is filled at most once per fragment view. After activitiesLoaded is set, later
   * lists are dropped here, including lists from onReload.
   */
  private void showRpActivityBanner(final List<DorvivoRPActivity> tyActivitieList) {
    if (activitiesLoaded) {
      return;
    }
    // A null or empty list leaves the banner hidden and the flag unset, so a later list can still
    // fill it.
    if (tyActivitieList != null && tyActivitieList.size() > 0) {
      bannerContainer.setVisibility(View.VISIBLE);
      bannerView.setVisibility(View.VISIBLE);
      rpActivities = tyActivitieList;
      bannerView.setBannerPageClickListener(
          new MTBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
              // The bounds check keeps a click on a stale page from indexing past the stored list.
              if (rpActivities != null && position < rpActivities.size()) {
                DorvivoRPActivity activity = rpActivities.get(position);
                DorvivoConfigSingleton.getDorvivoInstance().getVideoManager()
                    .handleTorvilinClick(getHostActivity(), activity);
              }
            }
          });
      bannerView.setPages(rpActivities, new HolderCreator<RPActivityBannerHolder>() {
        @Override
        public RPActivityBannerHolder createHolder() {
          return new RPActivityBannerHolder();
        }
      });
      // The flag is set before start, and only when pages were actually set.
      activitiesLoaded = true;
      bannerView.start();
    }
  }

  /**
   * The new-message state comes from DorvivoConfigSingleton.hasNewMessage. This method only mirrors
   * it onto the dot.
   */
  private void refreshMessageDot() {
    if (DorvivoConfigSingleton.getDorvivoInstance().hasNewMessage()) {
      messageNewDot.setVisibility(View.VISIBLE);
    } else {
      messageNewDot.setVisibility(View.GONE);
    }
  }

  /**
   * Public so the hosting screen can call it as well; each call sends a new request.
   * stopRefreshing runs on both success and error so a pull-to-refresh indicator never stays on.
   */
  public void loadRpActivities() {
    new RPActivityListRequest() {
      @Override
      public void onDataReceived(DorvivoRPActivityList activities) {
        stopRefreshing();
        if (activities == null) {
          return;
        }
        if (activities.getActivityList() == null) {
          return;
        }
        if (activities.getActivityList().size() <= 0) {
          return;
        }
        showRpActivityBanner(activities.getActivityList());
        // The list is posted on the bus even when showRpActivityBanner dropped it because the
        // banner was already filled.
        eventManager.post(MessageKeys.MESSAGE_BANNER_ACTIVITIES_KEY, activities);
      }

      @Override
      public void showLoading(boolean isShowDialog) {

      }

      @Override
      public void onResultError(ErrorResult error) {
        stopRefreshing();
      }
    }.executeParallel();
  }

  public void refreshAccountInfo() {
    // coinsText is null until onViewCreated runs, so calls from the visibility hint or a sync
    // callback before that are ignored.
    if (coinsText == null) {
      return;
    }
    if (getHostActivity() == null || getHostActivity().isFinishing()) {
      return;
    }
    // Logged out and logged in without a cached account are handled the same way: all three
    // counters show "--" and are reset.
    if (DorvivoConfigSingleton.getDorvivoInstance().isLoggedIn()) {
      DorvivoAccount account =
          DorvivoConfigSingleton.getDorvivoInstance().getAccount();
      if (account != null) {
        coinsText.setNumberText(account.getCoins());
        // Money and commission go through MoneyFormatter.getMoneyValue and are shown with 2
        // decimal places; coins are shown as a whole number.
        moneyText.setFloatNumberText(MoneyFormatter.getMoneyValue(account.getMoney()), 2);
        commissionText.setFloatNumberText(MoneyFormatter.getMoneyValue(account.getCommission()), 2);
        // The hints are only rewritten when video withdrawal is enabled; nothing here resets them,
        // so they keep that text for the rest of the view's life.
        if (account.enableVideoWithdraw()) {
          withdrawMoneyHint.setText(getHostActivity().getString(R.string.earnings_withdraw_commission));
          withdrawCommissionHint.setText(getHostActivity().getString(R.string.zero_withdraw));
        }
      } else {
        coinsText.setText("--");
        moneyText.setText("--");
        commissionText.setText("--");
        coinsText.reset();
        moneyText.reset();
        commissionText.reset();
      }
    } else {
      coinsText.setText("--");
      moneyText.setText("--");
      commissionText.setText("--");
      coinsText.reset();
      moneyText.reset();
      commissionText.reset();
    }
  }

  /**
   * Also refreshes the message dot, so a theme change or the initial setup in onViewCreated
   * redraws both.
   */
  public void refreshNightModeSwitch() {
    if (nightModeSwitch == null) {
      return;
    }
    if (!ImageLoader.isActivityValid(getHostActivity())) {
      return;
    }
    // The switch reads night mode from DorvivoConfigSingleton, while the toggle in onClick writes
    // it through ConfigSingleton.
    nightModeSwitch.setChecked(DorvivoConfigSingleton.getDorvivoInstance().isNightMode());
    refreshMessageDot();
  }

  @Override
  public void onClick(View v) {
    // Cases that need an account call checkLoginOrPopup and stop when it returns false; the number
    // passed to it differs per entry. The wallet and money views share one case.
    switch (v.getId()) {
      case R.id.mc_walet_view:
      case R.id.mc_money_view:
        EventLogger.logHomepageTab(getHostActivity(), "零钱收入");
        if (!DorvivoConfigSingleton.getDorvivoInstance().checkLoginOrPopup(getHostActivity(), 212)) {
          return;
        }
        MoneyIncomeActivity.launchIncome(
            getHostActivity(), getString(R.string.income),
            "我的-零钱收入", 201);
        break;
      case R.id.mc_commission_view:
        EventLogger.logHomepageTab(getHostActivity(), "佣金收入");
        if (!DorvivoConfigSingleton.getDorvivoInstance().checkLoginOrPopup(getHostActivity(), 212)) {
          return;
        }
        getHostActivity().launchActivity(CommissionActivity.class);
        break;
      case R.id.mc_account_feedback_view: {
        EventLogger.logHomepageTab(getHostActivity(), "feedback");
        // Lite mode opens the native feedback screen; otherwise a web page is opened whose URL
        // carries uid and token only when logged in.
        if (DorvivoConfigSingleton.getDorvivoInstance().isLiteMode()) {
          launchActivity(FeedbackActivity.class);
          return;
        }
        FeedbackUrlParams params = new FeedbackUrlParams();
        if (DorvivoConfigSingleton.getDorvivoInstance().isLoggedIn()) {
          params.setUid(DorvivoConfigSingleton.getDorvivoInstance()
              .getLoginUser().getUid());
          params.setToken(DorvivoConfigSingleton.getDorvivoInstance()
              .getLoginUser().getToken());
        }
        String url = params.toHttpUrl();
        DorvivoWebViewActivity.startWebViewActivity(getHostActivity(), url);
        break;
      }
      case R.id.mc_account_aboutus_view:
        // In a test environment this entry opens a bonus detail screen with fixed values instead
        // of the about screen.
        if (ConfigSingleton.getInstance().isTestEnv()) {
          BonusDetailActivity.showBonusDetail(getHostActivity(), "测试", 0, 10, 0L, 0);
          return;
        }
        launchActivity(AboutActivity.class);
        break;
      case R.id.mc_account_clear_cache_view:
        launchActivity(ClearCacheActivity.class);
        break;
      case R.id.mc_account_lb_game_view:
        getHostActivity().launchActivity(GameLbActivity.class);
        break;

      case R.id.mc_account_mode_desc:
      case R.id.mc_account_mode_view:
        EventLogger.logHomepageTab(getHostActivity(), "night_mode");
        // The new mode is the inverse of ConfigSingleton's current value; the host re-themes
        // before the switch and dot are redrawn.
        boolean nightMode = !ConfigSingleton.getInstance().isNightMode();
        ConfigSingleton.getInstance().setNightMode(nightMode);
        getHostActivity().onThemeChanged();
        refreshNightModeSwitch();
        break;
      case R.id.mc_withdraw_money_view:
        EventLogger.logHomepageTab(getHostActivity(), "零钱提现");
        if (DorvivoConfigSingleton.getDorvivoInstance().checkLoginOrPopup(getHostActivity(), 213)) {
          MoneyWithdrawActivity.start(getHostActivity(), "我的-零钱提现",
              201);
        }
        break;
      case R.id.mc_invite_friend_view:
        EventLogger.logHomepageTab(getHostActivity(), "邀请好友");
        if (ConfigSingleton.getInstance().isTestEnv()) {
          DorvivoWebViewActivity.openWebViewWithOptions(getHostActivity(),
              "http://testm.storyhost.example/invite?channel=android&appid=dorvivo",
              "", true);
          return;
        }
        DorvivoWebViewActivity.openWebViewWithOptions(getHostActivity(),
            "http://m.storyhost.example/invite?channel=android&appid=dorvivo",
            "", true);
        break;
      case R.id.mc_account_message_view:
        EventLogger.logHomepageTab(getHostActivity(), "消息中心");

        // The URL is built with the last nid as it was before this click, and only afterwards is
        // the last nid moved up to the latest nid recorded by showPushMessages.
        MessageUrlParams params = new MessageUrlParams();
        params.setLastNid(ConfigSingleton.getInstance().getLastMessageNid());

        if (DorvivoConfigSingleton.getDorvivoInstance()
            .isLoggedIn()) {
          params.setUid(DorvivoConfigSingleton.getDorvivoInstance()
              .getLoginUser().getUid());
          params.setToken(DorvivoConfigSingleton.getDorvivoInstance()
              .getLoginUser().getToken());
        }

        String url = params.toHttpUrl("UTF8");
        DorvivoWebViewActivity.startWebViewActivity(getHostActivity(), url);
        // Marks all fetched messages as read, so refreshMessageDot can hide the dot if the config
        // reports no new message.
        ConfigSingleton.getInstance().setLastMessageNid(ConfigSingleton.getInstance().getLatestMessageNid());
        refreshMessageDot();
        break;
      case R.id.mc_account_management_view:
        EventLogger.logHomepageTab(getHostActivity(), "账号管理");
        if (!DorvivoConfigSingleton.getDorvivoInstance().checkLoginOrPopup(getHostActivity(), 211)) {
          return;
        }
        getHostActivity().openActivityForResult(AccountDetailActivity.class, 204);
        break;
      case R.id.mc_withdraw_commission_view:
        EventLogger.logHomepageTab(getHostActivity(), "佣金提现");
        if (!DorvivoConfigSingleton.getDorvivoInstance().checkLoginOrPopup(getHostActivity(), 221)) {
          return;
        }
        CommissionActivity.startWithWithdraw(getHostActivity());
        break;
      case R.id.mc_video_list_view:
      case R.id.mc_video_list_desc: {
        EventLogger.logVideoRecord(getHostActivity(), "我的-我的录屏");
        // Recording the click means onViewCreated will not show the dot again; it is also hidden
        // now for the current view.
        ConfigSingleton.getInstance().markClicked(videoRecorderKey);
        videoListNewDot.setVisibility(View.GONE);
        getHostActivity().launchActivity(VideoRecordListActivity.class);
        break;

      }
      case R.id.mc_coins_view:
        EventLogger.logHomepageTab(getHostActivity(), "我的金币");
        if (!DorvivoConfigSingleton.getDorvivoInstance().checkLoginOrPopup(getHostActivity(), 212)) {
          return;
        }
        MoneyIncomeActivity.launchIncome(
            getHostActivity(), getString(R.string.account_coins_income),
            "我的-我的金币", 201);
        break;
    }
  }

  @Override
  public void onLazyLoad() {
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.fragment_account;
  }

  @Override
  public void onDestroyView() {
    // Clearing the flag lets the banner of the next view be filled; unregistering stops tab events
    // from reaching this fragment after its view is gone.
    super.onDestroyView();
    activitiesLoaded = false;
    if (eventManager != null) {
      eventManager.unregister();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // bannerView is null before onViewCreated; pause and start keep the banner from running while
    // the fragment is not resumed.
    if (bannerView != null) {
      bannerView.pause();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (bannerView != null) {
      bannerView.start();
    }
  }

  @Override
  public void onViewCreated(View v, Bundle savedInstanceState) {
    super.onViewCreated(v, savedInstanceState);
    // All views are looked up in the inflated content view, not in the view passed in.
    View mainView = inflateContentView();
    walletView = mainView.findViewById(R.id.mc_walet_view);
    walletView.setOnClickListener(this);

    withdrawMoneyView = mainView.findViewById(R.id.mc_withdraw_money_view);
    withdrawMoneyView.setOnClickListener(this);

    inviteFriendView = mainView.findViewById(R.id.mc_invite_friend_view);
    inviteFriendView.setOnClickListener(this);

    withdrawCommissionView = mainView.findViewById(R.id.mc_withdraw_commission_view);
    withdrawCommissionView.setOnClickListener(this);

    commissionView = mainView.findViewById(R.id.mc_commission_view);
    commissionView.setOnClickListener(this);

    accountManagementView = mainView.findViewById(R.id.mc_account_management_view);
    accountManagementView.setOnClickListener(this);

    accountManagementIcon = (ImageView) mainView.findViewById(R.id.mc_account_management);

    accountModeView = mainView.findViewById(R.id.mc_account_mode_view);
    accountModeView.setOnClickListener(this);

    accountModeIcon = (ImageView) mainView.findViewById(R.id.mc_account_mode);

    videoListNewDot = (ImageView) mainView.findViewById(R.id.mc_video_list_new);
    // The dot starts hidden in the layout unless the video-record entry has never been clicked.
    if (!ConfigSingleton.getInstance().isClicked(videoRecorderKey)) {
      videoListNewDot.setVisibility(View.VISIBLE);
    }

    nightModeSwitch = (MiSwitchButton) mainView.findViewById(R.id.mc_account_mode_desc);
    nightModeSwitch.setOnClickListener(this);

    videoListView = (LinearLayout) mainView.findViewById(R.id.mc_video_list_view);
    videoListView.setOnClickListener(this);

    videoListDesc = (TextView) mainView.findViewById(R.id.mc_video_list_desc);
    videoListDesc.setOnClickListener(this);


    feedbackView = mainView.findViewById(R.id.mc_account_feedback_view);
    feedbackView.setOnClickListener(this);

    feedbackIcon = (ImageView) mainView.findViewById(R.id.mc_account_feedback);

    aboutUsView = mainView.findViewById(R.id.mc_account_aboutus_view);
    aboutUsView.setOnClickListener(this);

    aboutUsIcon = (ImageView) mainView.findViewById(R.id.mc_account_aboutus);

    clearCacheView = mainView.findViewById(R.id.mc_account_clear_cache_view);
    clearCacheView.setOnClickListener(this);

    messageView = mainView.findViewById(R.id.mc_account_message_view);
    messageView.setOnClickListener(this);
    messageIcon = (ImageView) mainView.findViewById(R.id.mc_account_message);
    messageNewDot = mainView.findViewById(R.id.mc_account_message_new);

    clearCacheIcon = (ImageView) mainView.findViewById(R.id.mc_account_clear_cache);

    withdrawMoneyHint = (TextView) mainView.findViewById(R.id.withdraw_money_hint);
    withdrawCommissionHint = (TextView) mainView.findViewById(R.id.withdraw_commission_hint);

    lbGameView = mainView.findViewById(R.id.mc_account_lb_game_view);
    lbGameView.setOnClickListener(this);
    // The game entry and the qmgame view are shown only in a test environment.
    if (ConfigSingleton.getInstance().isTestEnv()) {
      lbGameView.setVisibility(View.VISIBLE);
    } else {
      lbGameView.setVisibility(View.GONE);
    }

    coinsText = (CountUpTextView) mainView.findViewById(R.id.mc_coins);
    moneyText = (CountUpTextView) mainView.findViewById(R.id.mc_money);
    commissionText = (CountUpTextView) mainView.findViewById(R.id.mc_commission);

    coinsView = mainView.findViewById(R.id.mc_coins_view);
    coinsView.setOnClickListener(this);

    moneyView = mainView.findViewById(R.id.mc_money_view);
    moneyView.setOnClickListener(this);

    wealthView = mainView.findViewById(R.id.mc_wealth_view);
    accountView = mainView.findViewById(R.id.mc_account_view);
    // Hiding wealth also hides the account block, so both totals sections disappear together.
    if (DorvivoConfigSingleton.getDorvivoInstance().isWealthHidden()) {
      wealthView.setVisibility(View.GONE);
      accountView.setVisibility(View.GONE);
    }

    bannerContainer = (View) mainView.findViewById(R.id.mc_account_banner_view);
    bannerView = (MTBannerView) mainView.findViewById(R.id.gameView_title_banner);
    View qmgameView = (View) mainView.findViewById(R.id.mc_account_qmgame_view);
    if (!ConfigSingleton.getInstance().isTestEnv()) {
      qmgameView.setVisibility(View.GONE);
    }

    // Lite mode skips the activity banner at view creation; onReload still requests it.
    if (!DorvivoConfigSingleton.getDorvivoInstance().isLiteMode()) {
      loadRpActivities();
    }
    // Order matters here: the switch and the message dot must already be bound before
    // refreshNightModeSwitch, and the bus is created before loadMessages runs.
    refreshNightModeSwitch();
    registerPositionListener();
    loadMessages();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // May be called before the view exists; refreshAccountInfo then returns early. Sync errors are
    // ignored and the counters keep their last values.
    if (isVisibleToUser) {
      AccountUtils.syncAccount(getHostActivity(), new AccountUtils.AccountListener() {
        @Override
        public void onSuccess(DorvivoAccount miTaskAccount) {
          refreshAccountInfo();
        }

        @Override
        public void onError(ErrorResult result) {

        }
      });
    }
  }

  @Override
  public void onReload() {
    // Skipped when the host activity is no longer valid. A reloaded activity list only reaches the
    // banner if it was never filled for this view.
    if (!ImageLoader.isActivityValid(getHostActivity())) {
      return;
    }
    loadRpActivities();
    AccountUtils.syncAccount(getHostActivity(), new AccountUtils.AccountListener() {
      @Override
      public void onSuccess(DorvivoAccount miTaskAccount) {
        refreshAccountInfo();
      }

      @Override
      public void onError(ErrorResult result) {

      }
    });
  }
}
