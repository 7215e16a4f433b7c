/*
 * Runs the app's main screen: a non-swipeable pager of two or three tab fragments with a bottom
 * navigation bar, and a header showing the avatar, coins or money, an interval-bonus countdown and
 * a floating mission icon. onCreate builds the views, the pager and an EventBus, then starts guest
 * login, account sync, exit-ad preloading and several network tasks. Their callbacks update the
 * header and post integers on MESSAGE_TAB_SELECTED_ACTION, where a value is either a tab index or
 * a message-type constant. refreshHeader, updateIntervalView and the click handlers all read the
 * shared nextIntervalTime, the account cached in DorvivoConfigSingleton and the current pager
 * item. finish() is intercepted so that an exit dialog shows first, and onActivityResult
 * dispatches on request codes to resync or refresh.
 */
package com.lordarex.dorvivo.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.ads.handler.AdConfig2;
import ads.listener.AdEventListenerAdapter;
import app.core.appwall.net.task.AppwallFinishSubTask;
import app.core.account.TimeUtils;
import dorreren.account.dialog.MoneyFormatter;
import app.core.kit.event.EventBus;
import app.ui2.ImageLoader;
import app.core.kit.view.ViewEffects;
import app.net.result.ErrorResult;
import app.pay.share.AppInstallUtils;
import ads.control.AdRequestManager;
import app.core.qplay.data.cache.CacheManager;
import app.mission.GameRecordManager;
import app.mission.MessageKeys;
import app.mission.MissionCenter;
import app.dorvivo.task.FiveStarBonusTask;
import app.dorvivo.task.GrabFreshTorvilinTask;
import app.dorvivo.task.IntervalBonusAcquireTask;
import app.dorvivo.task.IntervalBonusTask;
import app.dorvivo.task.UrlMissionTask;
import app.screenrecord.ScreenRecordManager;
import app.account.guard.AccountUtils;
import app.account.guard.DialogUtils;
import app.account.guard.EventLogger;
import app.account.guard.PlayTimeReward;
import app.util2.StringUtils;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.appwall.response.MartianAppwallTask;
import com.lordarex.appwall.response.MartianFinishSubTask;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.ui.theme.ThemeBottomNavigationBar;
import com.lordarex.libmars.widget.BottomNavigationBar;
import com.lordarex.libmars.widget.CountUpTextView;
import com.lordarex.libmars.widget.MartianNonSwipeableViewPager;
import com.lordarex.qmgame.QMGameInstance;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.adapter.HomepageFragmentAdapter;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.fragment.AccountFragment;
import com.lordarex.dorvivo.fragment.MissionCenterFragment;
import com.lordarex.dorvivo.fragment.DorvivoGameCenterFragment;
import com.lordarex.dorvivo.receiver.DorvivoAPKInstallReceiver;
import com.lordarex.dorvivo.response.ExchangeMoney;
import com.lordarex.dorvivo.response.IntervalBonus;
import com.lordarex.dorvivo.response.QGame;
import com.lordarex.dorvivo.response.DorvivoAccount;
import com.lordarex.dorvivo.response.DorvivoRPActivity;
import com.lordarex.dorvivo.response.DorvivoRPActivityList;
import com.lordarex.dorvivo.response.DorvivoUser;
import com.lordarex.dorvivo.response.TYBonus;
import com.lordarex.dorvivo.response.UrlMission;
import com.lordarex.dorvivo.ui.IntervalCountdownTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements OnPageChangeListener only so onPageSelected can keep the bottom bar in step with
 * pager changes made in code; the two scroll callbacks are empty.
 */
public class HomepageActivity extends DorvivoBackableActivity implements ViewPager.OnPageChangeListener {

    private MartianNonSwipeableViewPager mainPager;
    private ThemeBottomNavigationBar bottomNavigationBar;
    /**
     * Fragment classes in tab order, where the array index is the pager position. The last entry
     * is treated as the account tab by refreshHeader and the click handlers, so that tab is at
     * length - 1: position 2 with three tabs and 1 with two.
     */
    private Class[] fragmentClasses;
    private CircleImageView accountHeaderView;
    private TextView nicknameView;
    private CountUpTextView coinsView;
    private TextView inviteCodeView;
    private TextView withdrawView;
    private View intervalView;
    private TextView intervalGrabView;
    private IntervalCountdownTextView intervalCountdownView;
    private EventBus eventBus;
    private DorvivoAPKInstallReceiver apkInstallReceiver;
    private ImageView freshNewsIcon;
    private View bottomWithdrawView;

    /**
     * Latest banner activity list received on the event bus; a null post leaves the previous list
     * in place.
     */
    private DorvivoRPActivityList rpActivityList;

    /**
     * Guards claimIntervalBonus against overlapping requests; the success and error callbacks both
     * clear it.
     */
    private boolean isIntervalClaiming = false;
    /**
     * True from showExitDialog until that dialog is dismissed; finish() and onKeyDown read it to
     * decide whether back really closes the screen.
     */
    private boolean exitDialogShowing = false;
    /**
     * Time when the next interval bonus opens, on the TimeUtils.now() clock; it stays null until a
     * bonus response arrives, and while null the grab button is shown.
     */
    private Long nextIntervalTime;
    /**
     * Exit ad-request helper created lazily in loadAppTasks; it is passed with appTask to the exit
     * dialog.
     */
    private AdRequestManager appTaskHelper;
    private AppTask appTask;
    /**
     * A value of -1 means no popup has been shown yet; checkRpActivityPopup skips a popup while
     * less than 30000 has passed since this stamp.
     */
    private long lastPopupTime = -1;
    /**
     * Starts at -1, so the first bottom-bar selection of any tab, including 0, counts as a change.
     */
    private int currentTabPosition = -1;
    private static final int MAX_COUNT = 10;

    /**
     * Floating mission from the last UrlMissionTask result; when it is non-null,
     * showFloatingMission shows and animates the icon.
     */
    private UrlMission urlMission;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);

        setBackable(false);
        hideToolbar();

        // setup view elements
        accountHeaderView = findViewById(R.id.qp_account_header);
        nicknameView = findViewById(R.id.qp_nickname);
        coinsView = findViewById(R.id.qp_coins);
        inviteCodeView = findViewById(R.id.qp_invite_code);
        withdrawView = findViewById(R.id.qp_account_withdraw);
        bottomWithdrawView = findViewById(R.id.home_bottom_withdraw);
        // Two separate flags shape the screen: shouldShowEncourage hides the bottom withdraw
        // entry, while isEncourageActive hides the interval bonus view and also drops the mission
        // tab below.
        if (DorvivoConfigSingleton.getDorvivoInstance().shouldShowEncourage()) {
            bottomWithdrawView.setVisibility(View.GONE);
        }
        intervalView = findViewById(R.id.qp_interval_view);
        if (DorvivoConfigSingleton.getDorvivoInstance().isEncourageActive()) {
            intervalView.setVisibility(View.GONE);
        }
        intervalGrabView = findViewById(R.id.qp_interval_grab);
        intervalCountdownView = findViewById(R.id.qp_interval_countdown);
        // When the countdown reaches zero, the remaining time is fetched again from the server
        // rather than just swapping views, so the shown state follows the server's leftTime.
        intervalCountdownView.setOnCountDownFinishListener(new IntervalCountdownTextView.CountdownFinishListener() {
            @Override
            public void onCountdownFinished(IntervalCountdownTextView countdownTextView) {
                refreshIntervalBonus();
            }
        });
        freshNewsIcon = findViewById(R.id.news_fresh_rc);
        freshNewsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFloatingMission();
            }
        });
        bottomWithdrawView.setPadding(0, 0, ConfigSingleton.dp2px(27), 0);

        // setup the fragments
        if (DorvivoConfigSingleton.getDorvivoInstance().isEncourageActive()) {
            // In encourage mode the mission tab is left out, giving two tabs with the account tab
            // at index 1. This array must be set before setupPager, which sizes the pager from it.
            fragmentClasses = new Class[] {
                    DorvivoGameCenterFragment.class,
                    AccountFragment.class
            };
        } else {
            fragmentClasses = new Class[]{
                    DorvivoGameCenterFragment.class,
                    MissionCenterFragment.class,
                    AccountFragment.class
            };
        }
        // Runs before setupEventBus; the bottom-bar listener installed here only dereferences
        // eventBus once an item is selected.
        setupPager();

        // setup data event bus for communication
        setupEventBus();

        // prepare data for the homepage
        handleSchemeIntent(getIntent());
        DorvivoConfigSingleton.getDorvivoInstance().onHomepageStart();
        // With isRefreshOnly true, only the header and interval bonus are refreshed, and the call
        // returns at once when not logged in; the guest login below refreshes the whole home when
        // it finishes.
        fetchAccountInfo(true, false);
        loadAppTasks(this);
        registerApkInstallReceiver();
        // After guest login completes, the home is refreshed. A pending fresh Torvilin amount is
        // then claimed with showError false, and the home is refreshed again once the reward has
        // been applied.
        DorvivoConfigSingleton.getDorvivoInstance().loginAsGuest(this, new DorvivoConfigSingleton.LoginCallback() {
            @Override
            public void onFinished() {
                refreshHome();
                claimTorvilin(HomepageActivity.this, false, new MissionCenter.BonusFetchCallback() {
                    @Override
                    public void onComplete() {
                        refreshHome();
                    }
                });
            }
        });
        DorvivoConfigSingleton.getDorvivoInstance().recordActivation();
        DorvivoConfigSingleton.getDorvivoInstance().refreshTaskList();
        // Recent games are fetched only when already logged in and isFirstTime reports this key as
        // new; completion posts type 1013 on the bus.
        if (DorvivoConfigSingleton.getDorvivoInstance().isLoggedIn()
                && DorvivoConfigSingleton.getDorvivoInstance().isFirstTime("RENCENT_GAME_FUNCTION")) {
            DorvivoConfigSingleton.getDorvivoInstance().getGameInfoManager().fetchRecentGames(
                    this, new GameRecordManager.GameRecordCallback() {
                        @Override
                        public void onComplete() {
                            eventBus.post(MessageKeys.MESSAGE_TAB_SELECTED_ACTION, MessageKeys.MESSAGE_TYPE_1013);
                        }

                        @Override
                        public void onDismissed() {

                        }
                    }
            );
        }

        // check if there are account hints to show
        if (!DorvivoConfigSingleton.getDorvivoInstance().shouldShowLoginHint() &&
                !DorvivoConfigSingleton.getDorvivoInstance().isLoggedInAsRealUser()) {
            // Shown only when shouldShowLoginHint() returns false and the user is not logged in as
            // a real user. Both buttons record the hint time, and the positive one also starts
            // login with request code 235, which falls in the 206–340 range handled in
            // onActivityResult.
            DialogUtils.showLoginHintDialog(
                    this,
                    new DialogUtils.TwoChoiceListener() {
                        @Override
                        public void onPositive() {
                            DorvivoConfigSingleton.getDorvivoInstance().saveLoginHintTime();
                            PopupLoginActivity.startLogin(HomepageActivity.this, 235);
                        }

                        @Override
                        public void onNegative() {
                            DorvivoConfigSingleton.getDorvivoInstance().saveLoginHintTime();
                        }
                    }
            );
        }
        DorvivoConfigSingleton.getDorvivoInstance().initBugly();
        // Logs the homepage entry with a label that depends on whether the network is available.
        if (ConfigSingleton.getInstance().isNetworkUnavailable()) {
            EventLogger.logHomepage(this, "进入首页-未联网");
        } else {
            EventLogger.logHomepage(this, "进入首页-已联网");
        }
        fetchUrlMission();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the countdown stopped in onPause from the stored nextIntervalTime, then reposts
        // the current tab index so its fragment can refresh.
        updateIntervalView();
        notifyCurrentPage();
        // A positive stored time marks a pending five-star check. It is reset to 0 first so it is
        // handled only once, and the bonus is claimed only if more than 10 seconds have passed.
        // For example, stored 1,000,000 with now 1,015,000 gives 15 and claims, while now
        // 1,008,000 gives 8 and shows a message instead.
        long so = DorvivoConfigSingleton.getDorvivoInstance().getMissionFiveStarTime();
        if (so > 0) {
            DorvivoConfigSingleton.getDorvivoInstance().saveMissionFiveStar(0L);
            long now = System.currentTimeMillis();
            int time = (int)(now - so) / 1000;
            if (time > 10) {
                claimFiveStarBonus();
            } else {
                showMsg("时间不足");
            }
        }
        // Asks the task manager for an exit-type play-time reward; dismissing it refreshes the
        // header and completion posts 1013.
        DorvivoConfigSingleton.getDorvivoInstance().getTaskManager().triggerReward(this, PlayTimeReward.typeExit,
                new GameRecordManager.GameRecordCallback() {
                    @Override
                    public void onDismissed() {
                        refreshHeader();
                    }

                    @Override
                    public void onComplete() {
                        eventBus.post(MessageKeys.MESSAGE_TAB_SELECTED_ACTION, MessageKeys.MESSAGE_TYPE_1013);
                    }
                });
        // When the task manager has no session, the header is refreshed directly here, since no
        // reward callback will do it.
        if (!DorvivoConfigSingleton.getDorvivoInstance().getTaskManager().hasSession()) {
            refreshHeader();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown while the screen is hidden; onResume restarts it from
        // nextIntervalTime.
        intervalCountdownView.stopCountdown();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Deep links delivered to an existing instance go through the same parsing as the launch
        // intent in onCreate.
        handleSchemeIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventBus != null) {
            // Releases what this instance set up: the bus subscriptions, the package receiver, the
            // exit ad helper reference and the view of the chosen app task.
            eventBus.unregister();
        }
        if (apkInstallReceiver != null) {
            unregisterReceiver(apkInstallReceiver);
        }
        if (appTaskHelper != null) {
            appTaskHelper = null;
        }
        if (appTask != null) {
            appTask.destoryView();
        }
        // Clears the shared state held by the screen-record and cache singletons when the homepage
        // goes away.
        ScreenRecordManager.getInstance().reset();

        CacheManager.getInstance().remove();
    }

    @Override
    public void onThemeChanged() {
        super.onThemeChanged();
        // Menu resources differ for day and night, so the bottom bar is rebuilt when the theme
        // changes.
        setupBottomNavigation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branch order matters. Code 228 is tested before the 206–340 range, so it gets
        // fetchAccountInfo(false, true) plus a fresh Torvilin claim instead of posting 1015. Code
        // 300 with RESULT_OK also lands in the range branch, so only a non-OK 300 reaches the
        // branch that posts 1007.
        if (requestCode == 203 && resultCode == RESULT_OK) {
            fetchAccountInfo(false, false);
            subscribeAccountEvents();
            eventBus.post(MessageKeys.MESSAGE_TAB_SELECTED_ACTION, MessageKeys.MESSAGE_TYPE_1015);
        } else if (requestCode == 204 && resultCode == RESULT_OK) {
            refreshHome();
        } else if (requestCode == 202 && resultCode == RESULT_OK) {
            refreshHome();
        } else if (requestCode == 205 && resultCode == RESULT_OK) {
            eventBus.post(MessageKeys.MESSAGE_TAB_SELECTED_ACTION, MessageKeys.MESSAGE_TYPE_1006);
            refreshHeader();
        } else if (requestCode == 228 && resultCode == RESULT_OK) {
            fetchAccountInfo(false, true);
            subscribeAccountEvents();
            EventLogger.logLogin(this, DorvivoConfigSingleton.getDorvivoInstance().buildLoginHint("登录成功", requestCode));
        } else if (requestCode >= 206 && requestCode <= 340 && resultCode == RESULT_OK) {
            fetchAccountInfo(false, false);
            subscribeAccountEvents();
            EventLogger.logLogin(this, DorvivoConfigSingleton.getDorvivoInstance().buildLoginHint("登录成功", requestCode));
            eventBus.post(MessageKeys.MESSAGE_TAB_SELECTED_ACTION, MessageKeys.MESSAGE_TYPE_1015);
        } else if (requestCode == 300) {
            eventBus.post(MessageKeys.MESSAGE_TAB_SELECTED_ACTION, MessageKeys.MESSAGE_TYPE_1007);
        } else if (requestCode == 10000) {
            // For request 10000, RESULT_OK claims the finished appwall sub-task. Any other result
            // except 3333 shows a restart message while the appwall task is not completed, and
            // 3333 stays silent.
            if (resultCode == RESULT_OK) {
                claimFinishedSubTask();
            } else if (resultCode != 3333
                    && !DorvivoConfigSingleton.getDorvivoInstance().getVideoManager().isAppwallTaskCompleted()) {
                showMsg("时间不足,需要重新开始");
            }
        }
    }

    @Override
    public void finish() {
        // The first call opens the exit dialog instead of closing, and a call made while the
        // dialog is showing really finishes. If showFinishDialog returns null, the flag stays
        // true, so the next finish() closes the screen.
        if (!exitDialogShowing) {
            showExitDialog();
        } else {
            super.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while the exit dialog is up, so it cannot reach finish() again behind
        // the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitDialogShowing) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {
        exitDialogShowing = true;

        DorvivoAccount account = DorvivoConfigSingleton.getDorvivoInstance().getAccount();
        String withdrawHint = "";
        // The withdraw hint is added only when video withdrawal is allowed and the balance is at
        // least 30 in the account's money units; otherwise an empty hint is passed to the dialog.
        if (DorvivoConfigSingleton.getDorvivoInstance().canWithdrawVideo()
                && account.getMoney() >= 30) {
            withdrawHint = "您有" + MoneyFormatter.formatMoney(account.getMoney()) + "元待提现";
        }
        AlertDialog dialog = DialogUtils.showFinishDialog(this, appTaskHelper, appTask, withdrawHint);
        if (dialog != null) {
            // Dismissal clears the flag and reloads the exit ad task, so the next exit dialog gets
            // a fresh one.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    exitDialogShowing = false;

                    loadAppTasks(HomepageActivity.this);
                }
            });
        }
    }

    /**
     * Syncs the account only when logged in, and errors are dropped. With isRefreshOnly true, just
     * the header and interval bonus update. With false, the whole home refreshes, and with
     * claimFreshTorvilin true a positive synced amount is claimed, while 0 or less shows an
     * already-claimed message.
     */
    private void fetchAccountInfo(
            final boolean isRefreshOnly, final boolean claimFreshTorvilin) {
        if (!DorvivoConfigSingleton.getDorvivoInstance().isLoggedIn()) {
            return;
        }
        AccountUtils.syncAccount(
                this,
                new AccountUtils.AccountListener() {
                    @Override
                    public void onSuccess(DorvivoAccount miTaskAccount) {
                        if (!isRefreshOnly) {
                            refreshHome();
                            if (claimFreshTorvilin) {
                                if (miTaskAccount.getFreshTorvilin() > 0) {
                                    claimTorvilin(HomepageActivity.this, false, null);
                                } else {
                                    showMsg("已领取过新手红包");
                                }
                            }
                        } else {
                            refreshHeader();
                            refreshIntervalBonus();
                        }
                    }

                    @Override
                    public void onError(ErrorResult errorResult) {
                    }
                });
    }

    /**
     * The adapter is set only once, so a later call just rebuilds the bottom bar. The offscreen
     * limit equals the tab count, which keeps every tab fragment alive while switching.
     */
    private void setupPager() {
        mainPager = findViewById(R.id.main_pager);
        if (mainPager != null && mainPager.getAdapter() == null) {
            mainPager.setOffscreenPageLimit(fragmentClasses.length);
            mainPager.addOnPageChangeListener(this);
            HomepageFragmentAdapter pagerAdapter = new HomepageFragmentAdapter(this,
                    getSupportFragmentManager(),
                    fragmentClasses);
            mainPager.setAdapter(pagerAdapter);
        }
        setupBottomNavigation();
    }

    /**
     * Chooses the header content from login state, current tab and encourage mode. Logged in on
     * the account tab, it shows the nickname, or a tourist label plus uid when the nickname is
     * empty. On other tabs it shows coins and money, unless the account is null or encourage mode
     * is active. Logged out, positions 0 and 1 get a sync hint and file button, and later
     * positions get a login hint.
     */
    private void refreshHeader() {
        if (DorvivoConfigSingleton.getDorvivoInstance().isLoggedIn()) {
            withdrawView.setVisibility(View.VISIBLE);
            DorvivoUser user = DorvivoConfigSingleton.getDorvivoInstance().getLoginUser();
            if (user != null) {
                DorvivoAccount account = DorvivoConfigSingleton.getDorvivoInstance().getAccount();
                ImageLoader.load(this, user.getHeader(), accountHeaderView,
                        R.drawable.icon_guest_header);
                // The last index is 2 with three tabs and 1 with two, so the account-tab branch
                // follows fragmentClasses rather than a fixed position.
                if (mainPager.getCurrentItem() == fragmentClasses.length- 1) {
                    // account tab
                    coinsView.setVisibility(View.GONE);
                    if (StringUtils.isEmpty(user.getNickname())) {
                        nicknameView.setText(getString(R.string.tourist) + user.getUid());
                    } else {
                        nicknameView.setText(user.getNickname());
                    }
                    if (DorvivoConfigSingleton.getDorvivoInstance().isEncourageActive()) {
                        if (account != null) {
                            inviteCodeView.setText(getString(R.string.account_game_today) +
                                    MoneyFormatter.formatMinutes(account.getDurationToday()) +
                                    getString(R.string.minute));
                        }
                        withdrawView.setVisibility(View.INVISIBLE);
                    } else {
                        if (DorvivoConfigSingleton.getDorvivoInstance().isLoggedInAsRealUser()) {
                            inviteCodeView.setText(getString(R.string.account_uid) + DorvivoConfigSingleton.getDorvivoInstance().getUidString());
                        } else {
                            inviteCodeView.setText(getString(R.string.login_click));
                        }
                        withdrawView.setText(getString(R.string.copy));
                        withdrawView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (account == null || DorvivoConfigSingleton.getDorvivoInstance().isEncourageActive()) {
                        coinsView.setVisibility(View.GONE);
                        nicknameView.setText(user.getNickname());
                        if (account != null) {
                            inviteCodeView.setText(getString(R.string.account_game_today) +
                                    MoneyFormatter.formatMinutes(account.getDurationToday()) +
                                    getString(R.string.minute));
                        }
                        withdrawView.setVisibility(View.INVISIBLE);
                        withdrawView.setText(getString(R.string.copy));
                    } else {
                        nicknameView.setText(getString(R.string.account_coins));
                        coinsView.setVisibility(View.VISIBLE);
                        coinsView.setNumberText(account.getCoins());
                        inviteCodeView.setText(getString(R.string.account_money) +
                                MoneyFormatter.formatMoney(account.getMoney()) +
                                "元");
                        withdrawView.setVisibility(View.VISIBLE);
                        withdrawView.setText(getString(R.string.account_withdraw));
                        // The withdraw button is highlighted only when video withdrawal is enabled
                        // and the balance reaches 30, the same threshold the exit dialog uses.
                        if (account.enableVideoWithdraw()
                                && account.getMoney() >= 30) {
                            ViewEffects.highlight(withdrawView);
                        }
                    }
                }
            }
        } else {
            accountHeaderView.setImageResource(R.drawable.day_img_headers);
            coinsView.setVisibility(View.GONE);
            nicknameView.setText(getString(R.string.login_click));
            if (DorvivoConfigSingleton.getDorvivoInstance().isEncourageActive()) {
                inviteCodeView.setText(getString(R.string.sync_game_record));
            } else {
                // Positions 0 and 1 show the sync hint and file button; in the three-tab layout
                // this leaves only the account tab at position 2 on the else path.
                if (mainPager != null && mainPager.getCurrentItem() <= 1) {
                    inviteCodeView.setText(getString(R.string.sync_game_record));
                    withdrawView.setText(getString(R.string.account_file));
                    withdrawView.setVisibility(View.VISIBLE);
                } else {
                    withdrawView.setVisibility(View.GONE);
                    inviteCodeView.setText(getString(R.string.login_click_hint));
                }
            }
        }
    }

    /**
     * Claims the five-star bonus. On a response, positive coins are added to the cached account,
     * which is marked five-star and saved to the session. Then 1009 is posted, the header is
     * refreshed and the stored time is set to -1, so the positive-value check in onResume no
     * longer fires.
     */
    private void claimFiveStarBonus() {
        if (!DorvivoConfigSingleton.getDorvivoInstance().isLoggedIn()) {
            return;
        }
        FiveStarBonusTask fiveStarBonusTask = new FiveStarBonusTask(HomepageActivity.this) {
            @Override
            public void showLoading(boolean loading) {

            }

            @Override
            public void onDataReceived(final TYBonus tyBonus) {
                if (tyBonus != null) {
                    DorvivoAccount account = DorvivoConfigSingleton.getDorvivoInstance().getAccount();
                    if (account != null && tyBonus.getCoins() > 0) {
                        account.setCoins(account.getCoins() + tyBonus.getCoins());
                        account.setFiveStar(true);
                        DorvivoConfigSingleton.getDorvivoInstance().getUserSession().updateAccountInfo(account);
                    }
                    eventBus.post(MessageKeys.MESSAGE_TAB_SELECTED_ACTION, MessageKeys.MESSAGE_TYPE_1009);

                    refreshHeader();
                    DorvivoConfigSingleton.getDorvivoInstance().saveMissionFiveStar(-1L);
                }
            }

            @Override
            public void onErrorResult(ErrorResult errorResult) {
                showMsg(errorResult.getMessage());
            }
        };
        fiveStarBonusTask.executeParallel();
    }

    /**
     * Posts the app type on the tab channel, then zeroes the cached fresh amount, saves it and
     * refreshes the header. Without a cached account, it resyncs the whole account instead.
     */
    private void clearFreshTorvilin() {
        eventBus.post(MessageKeys.MESSAGE_TAB_SELECTED_ACTION,
                DorvivoConfigSingleton.getDorvivoInstance().getAppType());
        DorvivoAccount account = DorvivoConfigSingleton.getDorvivoInstance().getAccount();
        if (account != null) {
            account.setFreshTorvilin(0);
            DorvivoConfigSingleton.getDorvivoInstance().getUserSession().updateAccountInfo(account);
            refreshHeader();
        } else {
            fetchAccountInfo(false, false);
        }
    }

    /**
     * Requires login, popping login with request 209 otherwise. On the account tab the button
     * copies the uid string to the clipboard under the label invite_code. On other tabs it opens
     * the withdraw screen with request 201, for which onActivityResult has no branch.
     */
    public void onWithdrawClick(View view) {
        EventLogger.logHomepageTab(this, "点击-顶部提现");
        if (!DorvivoConfigSingleton.getDorvivoInstance().checkLoginOrPopup(this, 209)) {
            return;
        }
        if (mainPager.getCurrentItem() == fragmentClasses.length - 1) {
            DorvivoUser user = DorvivoConfigSingleton.getDorvivoInstance().getLoginUser();
            if (user != null) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(
                        Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("invite_code", user.getUid().toString());
                cmb.setPrimaryClip(clip);
                showMsg("已复制" + user.getUid().toString() + "到剪贴板");
            } else {
                showMsg("复制失败");
            }
        } else {
            MoneyWithdrawActivity.start(HomepageActivity.this, "首页-提现", 201);
        }
    }

    /**
     * Has three states. With no known time the grab button shows; when now is before the time the
     * countdown to it shows; when the time has passed the grab button shows again. The countdown
     * is stopped whenever it is hidden.
     */
    private void updateIntervalView() {
        if (nextIntervalTime == null) {
            intervalGrabView.setVisibility(View.VISIBLE);
            intervalCountdownView.setVisibility(View.GONE);
            intervalCountdownView.stopCountdown();
        } else if (TimeUtils.now() < nextIntervalTime) {
            intervalGrabView.setVisibility(View.GONE);
            intervalCountdownView.startCountdown(nextIntervalTime, getString(R.string.grab_bonus_imm));
            intervalCountdownView.setVisibility(View.VISIBLE);
        } else {
            intervalGrabView.setVisibility(View.VISIBLE);
            intervalCountdownView.setVisibility(View.GONE);
            intervalCountdownView.stopCountdown();
        }
    }

    /**
     * A visible countdown means the bonus is not open yet, so a tap only shows the explanation
     * dialog. Otherwise login is required, with request 208, before claiming.
     */
    public void onIntervalBonusClick(View view) {
        EventLogger.logHomepageTab(this, "点击-时段奖励");
        if (intervalCountdownView.getVisibility() == View.VISIBLE) {
            DialogUtils.showMessageDialog(
                    HomepageActivity.this,
                    getString(R.string.dialog_hint),
                    getString(R.string.dialog_interval_desc),
                    getString(R.string.known),
                    null);
        } else {
            if (!DorvivoConfigSingleton.getDorvivoInstance().checkLoginOrPopup(this, 208)) {
                return;
            }
            claimIntervalBonus();
        }
    }

    /**
     * In encourage mode or on the account tab, the tap opens account details with request 204,
     * which refreshes home on success, after a second login check using 236. Otherwise it opens
     * the income screen with request 201.
     */
    public void onHeaderClick(View view) {
        EventLogger.logHomepageTab(this, "点击-顶部金币");
        if (!DorvivoConfigSingleton.getDorvivoInstance().checkLoginOrPopup(this, 206)) {
            return;
        }
        int position = mainPager.getCurrentItem();
        if (DorvivoConfigSingleton.getDorvivoInstance().isEncourageActive() ||
                position == fragmentClasses.length - 1) {
            if (!DorvivoConfigSingleton.getDorvivoInstance().checkLoginForTask(this, 236)) {
                return;
            }
            openActivityForResult(AccountDetailActivity.class, 204);
        } else {
            MoneyIncomeActivity.launchIncome(
                    this, getString(R.string.income), "首页-现金收入", 201);
        }
    }

    /**
     * Outside the account tab, the avatar just switches the pager to the last tab; on that tab it
     * opens account details, as onHeaderClick does.
     */
    public void onHeaderIconClick(View view) {
        EventLogger.logHomepageTab(this, "点击-头像");
        if (!DorvivoConfigSingleton.getDorvivoInstance().checkLoginOrPopup(this, 207)) {
            return;
        }
        if (mainPager.getCurrentItem() == fragmentClasses.length - 1) {
            if (!DorvivoConfigSingleton.getDorvivoInstance().checkLoginForTask(this, 236)) {
                return;
            }
            openActivityForResult(AccountDetailActivity.class, 204);
        } else {
            mainPager.setCurrentItem(fragmentClasses.length - 1);
        }
    }

    /**
     * Called after a login result: it fetches recent games, posting 1013, and starts an automatic
     * game-record sync that posts 1014 when finished.
     */
    private void subscribeAccountEvents() {
        DorvivoConfigSingleton.getDorvivoInstance().getGameInfoManager().fetchRecentGames(
                this, new GameRecordManager.GameRecordCallback() {
                    @Override
                    public void onComplete() {
                        eventBus.post(MessageKeys.MESSAGE_TAB_SELECTED_ACTION, MessageKeys.MESSAGE_TYPE_1013);
                    }

                    @Override
                    public void onDismissed() {

                    }
                }
        );
        DorvivoConfigSingleton.getDorvivoInstance().getGameInfoManager().autoSyncAccount(this, new GameRecordManager.LbGameInfoSyncListener() {
            @Override
            public void onSyncFinished() {
                eventBus.post(MessageKeys.MESSAGE_TAB_SELECTED_ACTION, MessageKeys.MESSAGE_TYPE_1014);
            }
        });
    }

    /**
     * Listens for package install and add broadcasts, whose data URIs use the package scheme,
     * hence the scheme filter. The receiver is unregistered in onDestroy.
     */
    private void registerApkInstallReceiver() {
        apkInstallReceiver = new DorvivoAPKInstallReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_INSTALL");
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addDataScheme("package");
        registerReceiver(apkInstallReceiver, filter);
    }

    /**
     * Acts only on URIs whose scheme matches R.string.scheme, ignoring case. With both sourceId
     * and sourceName present it opens that game, setting the screen only when given. A non-numeric
     * screen throws NumberFormatException, which the catch turns into a failure message.
     */
    private void handleSchemeIntent(Intent intent) {
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String scheme = uri.getScheme();
                if (getString(R.string.scheme).equalsIgnoreCase(scheme)) {
                    try {
                        String sourceId = uri.getQueryParameter("sourceId");
                        String sourceName = uri.getQueryParameter("sourceName");
                        String screen = uri.getQueryParameter("screen");
                        String url = uri.getQueryParameter("url");
                        if (StringUtils.isEmpty(sourceId) || StringUtils.isEmpty(sourceName)) {
                            // Another app's link opens only the app's own pages.
                            if (AppInstallUtils.isTrustedUrl(url)) {
                                DorvivoWebViewActivity.startWebViewActivity(this, url);
                            }
                        } else {
                            QGame game = new QGame();
                            game.setSourceId(sourceId);
                            game.setSourceName(sourceName);
                            if (!StringUtils.isEmpty(screen)) {
                                game.setScreen(Integer.parseInt(screen));
                            }
                            DorvivoConfigSingleton.getDorvivoInstance().openGame(this, game);
                        }
                    } catch (Exception e) {
                        showMsg("跳转失败");
                    }
                }
            }
        }
    }

    /**
     * The menu resource depends on night mode and encourage mode; the pure menus go with the
     * two-tab layout. The bar's own selected position is re-applied after the menu is set.
     */
    private void setupBottomNavigation() {
        bottomNavigationBar = findViewById(R.id.bottom_navigation_bar);
        if (DorvivoConfigSingleton.getDorvivoInstance().isNightMode()) {
            if (DorvivoConfigSingleton.getDorvivoInstance().isEncourageActive()) {
                bottomNavigationBar.setMenu(R.menu.navigation_pure_menu_night);
            } else {
                bottomNavigationBar.setMenu(R.menu.navigation_menu_night);
            }
        } else {
            if (DorvivoConfigSingleton.getDorvivoInstance().isEncourageActive()) {
                bottomNavigationBar.setMenu(R.menu.navigation_pure_menu);
            } else {
                bottomNavigationBar.setMenu(R.menu.navigation_menu);
            }
        }

        bottomNavigationBar.setSelected(bottomNavigationBar.getSelectedPosition());
        bottomNavigationBar.setOnItemSelectedListener(new BottomNavigationBar.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomNavigationBar.Item item, int position) {
                if (currentTabPosition != position) {
                    eventBus.post(MessageKeys.MESSAGE_TAB_SELECTED_ACTION, position);
                    currentTabPosition = position;
                    EventLogger.logHomepageTab(HomepageActivity.this, "进入首页第" + (position + 1) +
                            "个TAB");
                    mainPager.setCurrentItem(position, false);
                    refreshHeader();
                } else if (position == 0) {
                    eventBus.post(MessageKeys.MESSAGE_TAB_SELECTED_ACTION, MessageKeys.MESSAGE_TYPE_1016);
                }
            }
        });
    }

    /**
     * Defers the work by 100 ms on a Handler, and does nothing once ImageLoader reports the
     * activity invalid. The helper is created only on the first run, and its listener keeps the
     * first app of any non-empty task list as appTask. Every call requests ads again.
     */
    private void loadAppTasks(final Activity activity) {
        if (!ImageLoader.isActivityValid(activity)) {
            return;
        }
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (appTaskHelper == null) {
                    appTaskHelper = AdRequestManager.createAppExit(activity);
                    appTaskHelper.setUserListener(new AdEventListenerAdapter() {
                        @Override
                        public void onTaskListReady(AdConfig2 config, AppTaskList appTaskList) {
                            if (appTaskList != null && appTaskList.getApps() != null && appTaskList.getApps().size() > 0) {
                                appTask = (AppTask) appTaskList.getApps().get(0);
                            }
                        }
                    });
                }
                appTaskHelper.requestAds();
            }
        }, 100);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only updates the bar when the change did not come from the bar itself, whose listener
        // has already set currentTabPosition to this position.
        if (position != currentTabPosition) {
            bottomNavigationBar.setSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Rejects a second tap while a request is in flight. On success the reward is added and a
     * bonus detail screen shown, then the next time is set to leftTime plus now before the views
     * update; for example, leftTime 3600000 at now 1000 gives 3601000. Error code 40001 triggers a
     * fresh read of the bonus time.
     */
    public void claimIntervalBonus() {
        if (!DorvivoConfigSingleton.getDorvivoInstance().isLoggedIn()) {
            return;
        }
        if (isIntervalClaiming) {
            showMsg("奖励领取中");
            return;
        }
        isIntervalClaiming = true;
        IntervalBonusAcquireTask acquireTask = new IntervalBonusAcquireTask(HomepageActivity.this) {
            @Override
            public void showLoading(boolean loading) {

            }

            @Override
            public void onDataReceived(IntervalBonus intervalBonus) {
                isIntervalClaiming = false;
                if (intervalBonus == null) {
                    return;
                }
                AccountUtils.addReward(intervalBonus.getMoney(), intervalBonus.getCoins());
                BonusDetailActivity.showBonusDetail(HomepageActivity.this,
                        HomepageActivity.this.getString(R.string.bobus_interval),
                        intervalBonus.getMoney(),
                        intervalBonus.getCoins(),
                        intervalBonus.getExtraId(),
                        intervalBonus.getExtraCoins());
                nextIntervalTime = intervalBonus.getLeftTime() + TimeUtils.now();
                updateIntervalView();
                notifyCurrentPage();
                refreshHeader();
            }

            @Override
            public void onErrorResult(ErrorResult errorResult) {
                isIntervalClaiming = false;
                showMsg(errorResult.getMessage());
                updateIntervalView();
                if (errorResult.getCode() == 40001) {
                    refreshIntervalBonus();
                }
            }
        };
        acquireTask.executeParallel();
    }

    /**
     * Posts the current index first and type 1001 second, so subscribers get both a tab refresh
     * and a general refresh.
     */
    private void refreshHome() {
        refreshHeader();
        int position = mainPager.getCurrentItem();
        eventBus.post(MessageKeys.MESSAGE_TAB_SELECTED_ACTION, position);
        eventBus.post(MessageKeys.MESSAGE_TAB_SELECTED_ACTION, MessageKeys.MESSAGE_TYPE_1001);
    }

    /**
     * Only a successful load is acted on, by posting 1008; errors are dropped.
     */
    public void fetchAppwallMissions() {
        DorvivoConfigSingleton.getDorvivoInstance().getVideoManager().fetchAppwallTask(
                new MissionCenter.AppwallTaskCallback() {
                    @Override
                    public void onResultError(ErrorResult errorResult) {

                    }

                    @Override
                    public void onAppwallTaskLoaded(MartianAppwallTask martianAppwallTask) {
                        eventBus.post(MessageKeys.MESSAGE_TAB_SELECTED_ACTION, MessageKeys.MESSAGE_TYPE_1008);
                    }
                }
        );
    }

    /**
     * Reads the remaining wait without claiming and recomputes nextIntervalTime from it; a null
     * result or an error leaves the old value.
     */
    public void refreshIntervalBonus() {
        if (!DorvivoConfigSingleton.getDorvivoInstance().isLoggedIn()) {
            return;
        }
        IntervalBonusTask bonusTask = new IntervalBonusTask(HomepageActivity.this) {
            @Override
            public void showLoading(boolean loading) {

            }

            @Override
            public void onDataReceived(IntervalBonus intervalBonus) {
                if (intervalBonus == null) {
                    return;
                }
                nextIntervalTime = intervalBonus.getLeftTime() + TimeUtils.now();
                updateIntervalView();
            }

            @Override
            public void onErrorResult(ErrorResult errorResult) {
            }
        };
        bonusTask.executeParallel();
    }

    /**
     * Reposts the current pager index so the visible fragment can reload; it is skipped when the
     * pager view was not found.
     */
    private void notifyCurrentPage() {
        if (mainPager != null) {
            int position = mainPager.getCurrentItem();
            eventBus.post(MessageKeys.MESSAGE_TAB_SELECTED_ACTION, position);
        }
    }

    private void setupEventBus() {
        eventBus = new EventBus();
        // The tab channel carries both pager indices and message-type constants. This subscriber
        // reacts to only four types: 1002 goes to tab 0, 1005 refreshes the header, 1010 goes to
        // tab 1, and 1012 goes to the index returned by getAppType. Every other value, including
        // plain indices, is ignored here.
        eventBus.subscribe(MessageKeys.MESSAGE_TAB_SELECTED_ACTION, new m.l.EventSubscriber<Integer>() {
            @Override
            public void call(Integer position) {
                if (position == null) {
                    return;
                }
                if (position == MessageKeys.MESSAGE_TYPE_1002) {
                    mainPager.setCurrentItem(0);
                } else if (position == MessageKeys.MESSAGE_TYPE_1005) {
                    refreshHeader();
                } else if (position == MessageKeys.MESSAGE_TYPE_1010) {
                    mainPager.setCurrentItem(1);
                } else if (position == MessageKeys.MESSAGE_TYPE_1012) {
                    mainPager.setCurrentItem(DorvivoConfigSingleton.getDorvivoInstance().getAppType());
                }
            }
        });
        // Each post re-runs the popup check, even a null post, which keeps the earlier list.
        eventBus.subscribe(MessageKeys.MESSAGE_BANNER_ACTIVITIES_KEY, new m.l.EventSubscriber<DorvivoRPActivityList>() {
            @Override
            public void call(DorvivoRPActivityList tyActivityList) {
                if (tyActivityList != null) {
                    rpActivityList = tyActivityList;
                }
                checkRpActivityPopup();
            }
        });
    }

    /**
     * Needs a login and a mission state that isMissionBlocked(true) does not block. Position 10 is
     * sent with the request. A non-null result is stored, the floating icon is shown, and the
     * mission is handed to the video manager.
     */
    public void fetchUrlMission() {
        if (DorvivoConfigSingleton.getDorvivoInstance().isLoggedIn()
                && !DorvivoConfigSingleton.getDorvivoInstance().isMissionBlocked(true)) {
            UrlMissionTask urlMissionTask = new UrlMissionTask(HomepageActivity.this) {
                @Override
                public void onDataReceived(UrlMission mission) {
                    if (mission == null) {
                        return;
                    }
                    urlMission = mission;
                    showFloatingMission();
                    DorvivoConfigSingleton.getDorvivoInstance().getVideoManager().setUrlMission(urlMission);
                    EventLogger.logFloatingMission(HomepageActivity.this, "展示-首页悬浮");
                }

                @Override
                public void onErrorResult(ErrorResult errorResult) {
                }

                @Override
                public void showLoading(boolean loading) {

                }
            };
            urlMissionTask.getParams().setPosition(10);
            urlMissionTask.executeParallel();
        }
    }

    /**
     * Returns true only when a claim request is started. That needs a login, an options flag that
     * is not set (checked only when showError is false), and a cached account with a positive
     * fresh amount. On success the amount is cleared, the reward is applied to the cached account
     * or the account resynced if there is none, the callback runs and a popup shows. Error 40001
     * also clears the amount.
     */
    public boolean claimTorvilin(final MartianActivity activity, final boolean showError,
                                 final MissionCenter.BonusFetchCallback callback) {
        if (!DorvivoConfigSingleton.getDorvivoInstance().isLoggedIn()) {
            return false;
        }
        if (!showError && DorvivoConfigSingleton.getDorvivoInstance().getOptions().disableTencentGame()) {
            return false;
        }
        DorvivoAccount account = DorvivoConfigSingleton.getDorvivoInstance().getAccount();
        if (account != null && account.getFreshTorvilin() > 0) {
            new GrabFreshTorvilinTask(HomepageActivity.this) {
                @Override
                public void onErrorResult(ErrorResult errorResult) {
                    if (showError) {
                        showMsg("红包领取失败！" + errorResult.getMessage());
                    }
                    if (errorResult.getCode() == 40001) {
                        clearFreshTorvilin();
                    }
                }

                @Override
                public void onDataReceived(ExchangeMoney exchangeMoney) {
                    if (exchangeMoney == null) {
                        return;
                    }
                    // clearFreshTorvilin runs first, so its header refresh happens before
                    // addReward; the later setFreshTorvilin(0) acts on the account read after the
                    // clear.
                    clearFreshTorvilin();
                    DorvivoAccount currentAccount = DorvivoConfigSingleton.getDorvivoInstance().getAccount();
                    if (currentAccount != null) {
                        AccountUtils.addReward(exchangeMoney.getMoney(), exchangeMoney.getCoins());
                        currentAccount.setFreshTorvilin(0);
                        if (callback != null) {
                            callback.onComplete();
                        }
                    } else {
                        AccountUtils.syncAccount(activity, new AccountUtils.AccountListener() {
                            @Override
                            public void onSuccess(DorvivoAccount miTaskAccount) {
                                if (callback != null) {
                                    callback.onComplete();
                                }
                            }

                            @Override
                            public void onError(ErrorResult errorResult) {
                            }
                        });
                    }
                    DialogUtils.showTorviLinPopup(HomepageActivity.this, exchangeMoney);
                }

                @Override
                public void showLoading(boolean loading) {

                }
            }.executeParallel();
            return true;
        }
        if (showError) {
            activity.showMsg("领取失败");
        }
        return false;
    }

    /**
     * Hides the icon when there is no mission; otherwise it loads the mission image and starts a
     * new pulse animation on every call.
     */
    public void showFloatingMission() {
        if (urlMission == null) {
            freshNewsIcon.setVisibility(View.GONE);
        } else {
            freshNewsIcon.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(this, urlMission.getIcon(), freshNewsIcon);
            startFloatingAnimation();
        }
    }

    /**
     * Sends the fixed awid 99999. On a response, positive coins are added to the cached account, a
     * bonus detail is shown, the video manager gets the returned appwall tasks and 1008 is posted.
     * An error reloads the appwall list and shows the message.
     */
    public void claimFinishedSubTask() {
        if (!DorvivoConfigSingleton.getDorvivoInstance().isLoggedIn()) {
            return;
        }
        AppwallFinishSubTask finishSubTask = new AppwallFinishSubTask(HomepageActivity.this) {
            @Override
            public void onDataReceived(MartianFinishSubTask martianFinishSubTask) {
                if (martianFinishSubTask != null) {
                    DorvivoAccount account = DorvivoConfigSingleton.getDorvivoInstance().getAccount();
                    if (account != null && martianFinishSubTask.getCoins() > 0) {
                        account.setCoins(account.getCoins() + martianFinishSubTask.getCoins());
                        DorvivoConfigSingleton.getDorvivoInstance().getUserSession().updateAccountInfo(account);
                    }
                    BonusDetailActivity.showBonusDetail(HomepageActivity.this, "游戏", 0,
                            martianFinishSubTask.getCoins(), 0L, 0);
                    DorvivoConfigSingleton.getDorvivoInstance().getVideoManager()
                            .setAppwallTask(martianFinishSubTask.getAppwallTasks());
                    eventBus.post(MessageKeys.MESSAGE_TAB_SELECTED_ACTION, MessageKeys.MESSAGE_TYPE_1008);
                    refreshHeader();
                }
            }

            @Override
            public void onErrorResult(ErrorResult errorResult) {
                fetchAppwallMissions();
                showMsg(errorResult.getMessage());
            }

            @Override
            public void showLoading(boolean loading) {

            }
        };
        finishSubTask.getParams().setAwid("99999");
        finishSubTask.executeParallel();
    }

    /**
     * Opens the mission URL in the web view and at once asks for the next mission; with no stored
     * mission the tap is only logged.
     */
    public void openFloatingMission() {
        EventLogger.logFloatingMission(this, "点击-首页悬浮");
        UrlMission mission = this.urlMission;
        if (mission != null) {
            DorvivoWebViewActivity.startWebViewActivity(this, mission.getUrl());
            fetchUrlMission();
        }
    }

    /**
     * A fresh Torvilin claim that starts takes precedence and stamps lastPopupTime. Otherwise,
     * after the first launch and at least 30000 since the last popup, one activity gets a popup:
     * the first that is started, shown on start and accepted by isFirstTime for its id key. Ad
     * activities get an interstitial request, and others get a dialog only if they have a dialog
     * image.
     */
    public void checkRpActivityPopup() {
        if (claimTorvilin(this, false, null)) {
            lastPopupTime = System.currentTimeMillis();
            return;
        }
        if (ConfigSingleton.getInstance().getLaunchCount() <= 1) {
            return;
        }
        DorvivoRPActivityList list = rpActivityList;
        if (list != null && list.getActivityList() != null && rpActivityList.getActivityList().size() != 0) {
            if (TimeUtils.now() - lastPopupTime <= 30000L) {
                return;
            }
            for (DorvivoRPActivity activity : rpActivityList.getActivityList()) {
                if (!activity.getShowOnStart() || !activity.getStarted()
                        || !DorvivoConfigSingleton.getDorvivoInstance().isFirstTime("mission_activity_id_" + activity.getActivityId())) {
                    continue;
                }
                lastPopupTime = TimeUtils.now();
                if (activity.isInterAdActivity()) {
                    AdRequestManager.createInterstitial(this).requestAds();
                    return;
                }
                if (!StringUtils.isEmpty(activity.getDialogImage())) {
                    DialogUtils.showTorviLinDialog(this, activity);
                }
                return;
            }
        }
    }

    // pulse the floating mission icon endlessly
    public void startFloatingAnimation() {
        // Each cycle scales from 1.0 to 1.1 and back over 2500 ms; a repeat count of -1 is
        // ValueAnimator.INFINITE, and nothing here stops the set.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(freshNewsIcon, "scaleX", 1.0F, 1.1F, 1.0F);
        scaleX.setRepeatCount(-1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(freshNewsIcon, "scaleY", 1.0F, 1.1F, 1.0F);
        scaleY.setRepeatCount(-1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.setDuration(2500L);
        animatorSet.start();
    }

    /**
     * Hands off to the QMGameInstance singleton to open its game center; this activity does
     * nothing else on the tap.
     */
    public void onQMGameCenterClick(View view) {
        QMGameInstance.getInstance().startQMGameCenter();
    }

}
