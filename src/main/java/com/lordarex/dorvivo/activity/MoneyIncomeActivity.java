/*
 * Shows the signed-in user's cash balance and coin balance, and lets the user exchange coins for
 * cash, open the withdrawal and history screens, and share an income image for a coin bonus.
 * onCreate wires the two header cards and shows numbers from the cached account. onStart and
 * successful results from the withdrawal screens call loadAccount, which syncs the account into
 * dorvivoAccount and redraws through refreshViews. The coin arithmetic in getRateUnit,
 * getExchangeableCoins and convertCoinsToMoney reads dorvivoAccount, so its numbers follow the
 * latest sync. Title, open path and the withdraw flag come from intent extras on first creation
 * and from saved state afterwards, under the same keys.
 */
package com.lordarex.dorvivo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ads.control.AdRequestManager;
import app.dorvivo.task.ExchangeCoinsTask;
import app.dorvivo.task.ShowWealthTask;
import app.account.guard.AccountUtils;
import app.account.guard.AppTaskLauncher;
import app.account.guard.BlackCheck;
import app.account.guard.DialogUtils;
import app.account.guard.EventLogger;
import com.app.ads.handler.AdConfig2;
import ads.listener.AdEventListenerAdapter;
import app.util2.StringUtils;
import app.net.result.ErrorResult;
import app.core.account.TimeUtils;
import dorreren.account.dialog.MoneyFormatter;
import app.ui2.DialogUtil2;

import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.libmars.widget.CountUpTextView;
import com.lordarex.libqq.QQAPIInstance;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.response.ExchangeMoney;
import com.lordarex.dorvivo.response.DorvivoAccount;
import com.lordarex.dorvivo.response.ShowWealthResult;

public class MoneyIncomeActivity extends DorvivoBackableActivity {

    /**
     * These keys are used both for the intent extras written in launchIncomeFlow and for saved
     * instance state, so onCreate reads either source by the same names.
     */
    private static String INCOME_TITLE_KEY = "INCOME_TITLE";
    private static String OPEN_PATH_KEY = "OPEN_PATH";
    private static String GO_WITHDRAW_KEY = "GO_WITHDRAW_ACTIVITY";

    private String title;
    private String openPath;
    /**
     * When true at creation, onCreate may open the withdrawal screen straight away.
     */
    private boolean gotoWithdraw = false;

    private TextView rateNoticeView;
    private TextView rateDescView;
    private CountUpTextView moneyView;
    private CountUpTextView coinsView;
    private TextView showWealthView;
    private long lastShareTime = -1L;

    /**
     * Latest account snapshot. It stays null until a logged-in read in onCreate or a successful
     * sync in loadAccount.
     */
    private DorvivoAccount dorvivoAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_income);
        setupActionBar(true);
        initStatusBar();

        // Saved state takes precedence over the extras, so a recreated screen keeps the values it
        // had, including a withdraw flag that was already cleared.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(INCOME_TITLE_KEY);
            openPath = savedInstanceState.getString(OPEN_PATH_KEY);
            gotoWithdraw = savedInstanceState.getBoolean(GO_WITHDRAW_KEY);
        } else {
            title = getStringExtra(INCOME_TITLE_KEY);
            openPath = getStringExtra(OPEN_PATH_KEY);
            gotoWithdraw = getBooleanExtra(GO_WITHDRAW_KEY, false);
        }
        if (!StringUtils.isEmpty(title)) {
            setActionBarTitle(title);
        }

        // Both cards use the same layout with the same martian_* ids, so each lookup is scoped to
        // its own header view.
        View headerView = findViewById(R.id.money_income_header);
        RelativeLayout header = (RelativeLayout) headerView.findViewById(R.id.martian_view);
        ImageView headerIcon = (ImageView) headerView.findViewById(R.id.martian_icon);
        TextView headerTitle = (TextView) headerView.findViewById(R.id.martian_title);
        LinearLayout headerMore = (ThemeLinearLayout) headerView.findViewById(R.id.martian_more);
        moneyView = (CountUpTextView) headerView.findViewById(R.id.martian_num);
        ImageView headerText = (ThemeImageView) headerView.findViewById(R.id.martian_text);
        ImageView headerMoreIcon = (ImageView) headerView.findViewById(R.id.martian_more_icon);

        View coinsHeaderView = findViewById(R.id.duration_income_header);
        RelativeLayout coinsHeader = (RelativeLayout) coinsHeaderView.findViewById(R.id.martian_view);
        ImageView coinsHeaderIcon = (ImageView) coinsHeaderView.findViewById(R.id.martian_icon);
        TextView coinsHeaderTitle = (TextView) coinsHeaderView.findViewById(R.id.martian_title);
        LinearLayout coinsHeaderMore = (ThemeLinearLayout) coinsHeaderView.findViewById(R.id.martian_more);
        coinsView = (CountUpTextView) coinsHeaderView.findViewById(R.id.martian_num);
        ImageView coinsHeaderText = (ThemeImageView) coinsHeaderView.findViewById(R.id.martian_text);
        rateDescView = (TextView) coinsHeaderView.findViewById(R.id.martian_desc);
        ImageView coinsHeaderMoreIcon = (ImageView) coinsHeaderView.findViewById(R.id.martian_more_icon);
        ImageView coinsQueryIcon = (ImageView) coinsHeaderView.findViewById(R.id.martian_query_icon);

        header.setBackgroundResource(R.drawable.border_background_blue);
        headerIcon.setAlpha(0.06f);
        headerTitle.setText(getString(R.string.my_change_unit));
        headerText.setImageResource(R.drawable.icon_money_withdraw_button);
        headerMoreIcon.setColorFilter(ContextCompat.getColor(this, R.color.white));
        headerMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(HistoryMoneyListActivity.class);
            }
        });
        // Logs an exposure event tagged with the open path each time the screen is created.
        EventLogger.logMoneyWithdraw(this, openPath + "-曝光");
        headerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                if (getAccount(MoneyIncomeActivity.this) != null) {
                    bundle.putInt("MY_MONEY", getAccount(MoneyIncomeActivity.this).getMoney());
                }
                // Request code 20001 comes back to onActivityResult, where RESULT_OK triggers a
                // fresh account sync.
                MoneyWithdrawActivity.start(MoneyIncomeActivity.this, getOpenPath(MoneyIncomeActivity.this), 20001);
            }
        });

        coinsHeader.setBackgroundResource(R.drawable.border_background_orange);
        coinsHeaderIcon.setAlpha(0.08f);
        coinsHeaderTitle.setText(getString(R.string.exchange_coins));
        coinsHeaderText.setImageResource(R.drawable.icon_duration_exchange_button);
        coinsHeaderMoreIcon.setColorFilter(ContextCompat.getColor(this, R.color.white));
        rateDescView.setVisibility(View.VISIBLE);
        coinsHeaderMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(HistoryCoinsListActivity.class);
            }
        });
        coinsHeaderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zero means there is no account or fewer coins than one rate unit. For example,
                // with a unit of 100 and 99 coins this is 0, so the toast naming the minimum is
                // shown instead of the dialog.
                if (getExchangeableCoins() > 0) {
                    DialogUtil2.showConfirmDialog(MoneyIncomeActivity.this, getString(R.string.confirm_message),
                            getExchangeConfirmMessage(), new DialogUtil2.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    exchangeCoins();
                                }
                            });
                } else {
                    showToast(getRateUnit() + "金币起兑换，再去玩会游戏吧");
                }
            }
        });

        coinsQueryIcon.setVisibility(View.VISIBLE);
        coinsQueryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showCoinsExplainDialog(MoneyIncomeActivity.this);
            }
        });

        showWealthView = (TextView) findViewById(R.id.show_wealth);
        // The bonus shown on the share button is the video manager's coin amount for type 2.
        showWealthView.setText(getString(R.string.show_wealth) + "+" + DorvivoConfigSingleton.getDorvivoInstance().getVideoManager().getCoinsForType(2) + getString(R.string.bonus_unit));

        // The share button is hidden when the QQ package is not installed.
        if (AppTaskLauncher.isAppInstalled(this, "com.tencent.mobileqq")) {
            showWealthView.setVisibility(View.VISIBLE);
        } else {
            showWealthView.setVisibility(View.GONE);
        }

        rateNoticeView = (TextView) findViewById(R.id.my_duration_rate_notice);
        if (DorvivoConfigSingleton.getDorvivoInstance().isLoggedIn()) {
            dorvivoAccount = DorvivoConfigSingleton.getDorvivoInstance().getAccount();
            if (dorvivoAccount != null) {
                // Shows the cached values at once; the sync started in onStart replaces them
                // later.
                moneyView.setNumber(MoneyFormatter.getMoneyValue(dorvivoAccount.getMoney()));
                coinsView.setNumber(dorvivoAccount.getCoins());
                if (gotoWithdraw) {
                    // The flag is cleared before launching, so onSaveInstanceState stores false
                    // and a recreated screen does not open the withdrawal screen again.
                    gotoWithdraw = false;
                    // Withdrawal opens only when the money value is at least 30 and the account
                    // allows video withdrawal; otherwise the flag is just consumed.
                    if (dorvivoAccount.getMoney() >= 30
                            && dorvivoAccount.enableVideoWithdraw()) {
                        MoneyWithdrawActivity.start(this, openPath, 20001);
                    }
                }
            }
            BlackCheck.runCheck(this, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10104 is passed to the QQ instance. 20001 and 20003 resync the account. 2 is the
        // share-image screen started in onShowWealthClick, whose success claims the bonus. 231 is
        // the login popup request.
        if (requestCode == 10104) {
            QQAPIInstance.getInstance().onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 20001
                || requestCode == 20003) {
            if (resultCode == Activity.RESULT_OK) {
                loadAccount();
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                shareWealth();
            }
        } else if (requestCode == 231 && resultCode == Activity.RESULT_OK) {
                EventLogger.logLogin(this, DorvivoConfigSingleton.getDorvivoInstance().buildLoginHint("登录成功", requestCode));
        }
        // super still runs for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(INCOME_TITLE_KEY, title);
        outState.putString(OPEN_PATH_KEY, openPath);
        outState.putBoolean(GO_WITHDRAW_KEY, gotoWithdraw);
    }

    public void onShowWealthClick(View view) {
        // Proceeds only when logged in; otherwise a login popup opens with request code 231, whose
        // success is logged in onActivityResult.
        if (DorvivoConfigSingleton.getDorvivoInstance().checkLoginOrPopup(this, 231)) {
            lastShareTime = TimeUtils.now();
            DorvivoShareImageUrlActivity.startForResult(this, 2);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resyncs on every start, so balances changed on other screens show when the user returns.
        loadAccount();
    }

    /**
     * Builds HTML text with the coin count and its cash value in red. For example, 1200 coins at
     * rate 10000 gives 1200 and the formatted value of 12.
     */
    public Spanned getExchangeConfirmMessage() {
        int coins = getExchangeableCoins();
        String message = "是否要将" + "<font color='red'>" + coins + "</font>" + "金币兑换成" +
                "<font color='red'>" + MoneyFormatter.formatMoney(convertCoinsToMoney(coins)) + "</font>" + "元现金？";
        return Html.fromHtml(message);
    }

    /**
     * Coins per exchange step, as one hundredth of the account rate and at least one. It returns 0
     * when no account is loaded.
     */
    public int getRateUnit() {
        if (dorvivoAccount == null) {
            return 0;
        }
        // For example, rate 10000 gives 100 coins per unit. Rate 50 gives 0 by integer division,
        // which is raised to 1.
        return Math.max(1, dorvivoAccount.getRate() / 100);
    }

    // Coins rounded down to a whole multiple of the rate unit
    public int getExchangeableCoins() {
        // The early return also keeps getRateUnit's 0 for a missing account out of the modulo
        // below.
        if (dorvivoAccount == null || dorvivoAccount.getCoins() <= 0) {
            return 0;
        } else {
            int rateUnit = getRateUnit();
            // For example, 1234 coins with a unit of 100 leaves 34, so 1200 coins are
            // exchangeable.
            int change = dorvivoAccount.getCoins() % rateUnit;
            return dorvivoAccount.getCoins() - change;
        }
    }

    /**
     * Multiplies by 100 and divides by the account rate, dropping any remainder: 1200 coins at
     * rate 10000 give 12. Nonpositive coins return 0 without reading the account.
     */
    public int convertCoinsToMoney(int coins) {
        if (coins <= 0) {
            return 0;
        }
        return coins * 100 / dorvivoAccount.getRate();
    }

    /**
     * Requests the exchange-coin ad task list. When it is ready with at least one app, shows the
     * bonus dialog for the first app, passing the manager and the given amount.
     */
    public void runAppTask(final MartianActivity activity, final int coins) {
        //金币兑换
        final AdRequestManager exchangerListManager = AdRequestManager.createExchangeCoin(activity);
        exchangerListManager.setUserListener(new AdEventListenerAdapter() {
            @Override
            public void onTaskListReady(AdConfig2 adConfig, AppTaskList appTaskList) {
                if(appTaskList != null && appTaskList.getApps() != null &&!appTaskList.getApps().isEmpty()){
                    DialogUtils.showBonusAdsDialog(activity, appTaskList.getApps().get(0), exchangerListManager, coins);
                }
            }
        });
        // The listener is set before this request so that onTaskListReady reaches it.
        exchangerListManager.requestAds();
    }

    public void refreshViews() {
        if (dorvivoAccount != null) {
            // The money value is shown with two decimals.
            moneyView.setFloatNumberText(MoneyFormatter.getMoneyValue(dorvivoAccount.getMoney()), 2);
            coinsView.setNumberText(dorvivoAccount.getCoins());
            rateDescView.setText("(" + formatRate(dorvivoAccount.getRate()) + ")");
            if (!StringUtils.isEmpty(dorvivoAccount.getRateNotice())) {
                rateNoticeView.setVisibility(View.VISIBLE);
                rateNoticeView.setText(dorvivoAccount.getRateNotice());
            } else {
                // INVISIBLE rather than GONE keeps the notice's space in the layout.
                rateNoticeView.setVisibility(View.INVISIBLE);
            }
        } else {
            // Without an account, the numbers keep whatever they last showed.
            rateNoticeView.setVisibility(View.INVISIBLE);
        }
    }

    public void shareWealth() {
        if (DorvivoConfigSingleton.getDorvivoInstance().checkLoginOrPopup(this, 231)) {
            // A once-per-day flag, stored by saveWealthStatus below. When it is already set, a
            // toast is shown and no request is sent.
            if (DorvivoConfigSingleton.getDorvivoInstance().isShowWealthStatus()) {
                showToast("今日已分享过");
                return;
            }
            // This toast appears before the server answers.
            showToast("分享成功！");
            new ShowWealthTask(this) {
                @Override
                public void showLoading(boolean loading) {

                }

                @Override
                public void onDataReceived(ShowWealthResult result) {
                    // Only a result with coins saves the share status, so later shares stop at the
                    // check above. It also sets RESULT_OK for the caller and opens the bonus
                    // detail screen.
                    if (result != null && result.getCoins() > 0) {
                        EventLogger.logShareEvent(MoneyIncomeActivity.this, "晒收入");
                        DorvivoConfigSingleton.getDorvivoInstance().saveWealthStatus();
                        setResult(Activity.RESULT_OK);
                        BonusDetailActivity.showBonusDetail(MoneyIncomeActivity.this, "晒收入", 0, result.getCoins(), result.getExtraId(), result.getExtraCoins());
                    }
                }

                @Override
                public void onErrorResult(ErrorResult result) {
                    showToast(result.getMessage());
                }
            }.executeParallel();
        }
    }

    /**
     * Static accessors used by the anonymous listeners to read and write this activity's fields.
     */
    public static DorvivoAccount getAccount(MoneyIncomeActivity activity) {
        return activity.dorvivoAccount;
    }

    public static DorvivoAccount setAccount(MoneyIncomeActivity activity, DorvivoAccount account) {
        return activity.dorvivoAccount = account;
    }

    public static String getOpenPath(MoneyIncomeActivity activity) {
        return activity.openPath;
    }

    /**
     * Both outcomes redraw; on error, refreshViews works from the previous snapshot.
     */
    public void loadAccount() {
        AccountUtils.syncAccount(MoneyIncomeActivity.this, new AccountUtils.AccountListener() {
            @Override
            public void onError(ErrorResult errorResult) {
                refreshViews();
            }

            @Override
            public void onSuccess(DorvivoAccount account) {
                setAccount(MoneyIncomeActivity.this, account);
                refreshViews();
            }
        });
    }


    public String formatRate(int rate) {
        return rate + getString(R.string.exchange_rate_desc);
    }

    /**
     * Sends the exchangeable coins and their converted cash value, both computed when this is
     * called. On success it resyncs the balances and offers the ad task with the money amount the
     * server returned.
     */
    public void exchangeCoins() {
        ExchangeCoinsTask exchangeCoinsTask = new ExchangeCoinsTask(this) {

            @Override
            public void showLoading(boolean loading) {

            }

            @Override
            public void onErrorResult(ErrorResult result) {
                // Errors go to the user session's login-error handler, labelled as coin exchange.
                DorvivoConfigSingleton.getDorvivoInstance().getUserSession().handleLoginError(MoneyIncomeActivity.this, result, "金币兑换");
            }

            @Override
            public void onDataReceived(ExchangeMoney result) {
                loadAccount();
                runAppTask(MoneyIncomeActivity.this, result.getMoney());
            }

        };
        int coins = getExchangeableCoins();
        exchangeCoinsTask.getParams().setCoins(coins);
        exchangeCoinsTask.getParams().setMoney(convertCoinsToMoney(coins));
        exchangeCoinsTask.executeParallel();
    }

    /**
     * Opens without the automatic withdrawal step.
     */
    public static void launchIncome(Activity context, String title, String openPath, int requestCode) {
        launchIncomeFlow(context, title, openPath, requestCode, false);
    }

    public static void launchIncomeFlow(Activity context, String title, String openPath, int requestCode, boolean gotoWithdraw) {
        Intent intent = new Intent(context, MoneyIncomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(INCOME_TITLE_KEY, title);
        bundle.putString(OPEN_PATH_KEY, openPath);
        bundle.putBoolean(GO_WITHDRAW_KEY, gotoWithdraw);
        intent.putExtras(bundle);
        // Started for a result, so the caller receives the RESULT_OK set after a bonus-granting
        // share.
        context.startActivityForResult(intent, requestCode);
    }
}
