/*
 * Confirms a finished withdrawal: it shows the amount, loads one ad task below it and may ask for
 * a rating. onCreate reads the amount from the saved state or the intent, picks the detail button
 * border for night or day mode, logs the visit and starts the ad request. The ad listener hides
 * the ad area when the ad closes. When a task list arrives, the listener shows the first task
 * through showTask, which either builds its own view with createAdView or hands the container
 * itself to the ad manager. The rating prompt is posted on rateHandler, whose pending callbacks
 * onDestroy clears.
 */
package com.lordarex.dorvivo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorreren.account.dialog.MoneyFormatter;
import com.app.ads.handler.AdConfig2;
import ads.listener.AdEventListenerAdapter;
import ads.control.AdRequestManager;
import app.account.guard.EventLogger;
import app.ui2.DialogUtil2;
import app.ui2.ImageLoader;
import app.util2.StringUtils;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.databinding.ActivityWithdrawSuccessBinding;

import rating.app.dialog.RateHelper;
import rating.app.dialog.RateOptions;

public class WithdrawSuccessActivity extends DorvivoBackableActivity {


    private ActivityWithdrawSuccessBinding binding;
    /**
     * Holds the last view built by createAdView; its click listener reads this field to report the
     * click.
     */
    private View adView;
    private AdRequestManager adManager;
    /**
     * A Handler made with no arguments binds to the looper of the thread that creates the
     * activity, so the delayed prompt runs on that thread.
     */
    private final Handler rateHandler = new Handler();

    /**
     * The amount in the units MoneyFormatter expects; it is 0 when the intent has no extra.
     */
    private int shareMoney = 0;

    public static void start(MartianActivity activity, int money) {
        Intent intent = new Intent(activity, WithdrawSuccessActivity.class);
        // The key matches the one read in onCreate and written in onSaveInstanceState.
        intent.putExtra("INVITE_SHARE_MONEY", money);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_success);
        binding = ActivityWithdrawSuccessBinding.bind(getContentView());

        if (savedInstanceState != null) {
            shareMoney = savedInstanceState.getInt(
                    "INVITE_SHARE_MONEY");
        } else {
            shareMoney =
                    getIntent().getIntExtra(
                            "INVITE_SHARE_MONEY", 0);
        }
        binding.moneyText.setText(MoneyFormatter.formatMoney(shareMoney));
        if (DorvivoConfigSingleton.getDorvivoInstance().isNightMode()) {
            binding.detailButton.setBackgroundResource(R.drawable.border_button_black_line_night);
        } else {
            binding.detailButton.setBackgroundResource(R.drawable.border_button_black_line_day);
        }
        EventLogger.logWithdrawType(this, "进入提现成功界面");
        loadAds();

        // The rating dialog opens 2000 ms after creation; the posted Runnable is cancelled
        // when the screen is destroyed.
        if (DorvivoConfigSingleton.getDorvivoInstance().isCommissionWithdrawSuccess()) {
            // The prompt is scheduled only when the config reports isCommissionWithdrawSuccess.
            rateHandler
                    .postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    showRateDialog();
                                }
                            },
                            2000);
        }
    }

    private void loadAds() {
        adManager = AdRequestManager.createBonusDetail(this);
        // The listener is attached before requestAds runs, so callbacks from that request reach
        // it.
        adManager.setUserListener(
                new AdEventListenerAdapter() {

                    @Override
                    public void onClose(AdConfig2 ad) {
                        binding.adsContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onTaskListReady(AdConfig2 ad, AppTaskList list) {
                        // A null list, null apps or an empty list leaves the ad area untouched;
                        // otherwise only the first entry is shown.
                        if (list != null && list.getApps() != null && list.getApps().size() > 0) {
                            AppTask appTask = (AppTask) list.getApps().get(0);
                            showTask(appTask);
                        }
                    }
                });
        adManager.requestAds();
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending callback, including the delayed rating prompt, so the
        // prompt cannot open after destruction.
        rateHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void onDetailClick(View view) {
        // Opens the order list with type 0 and no rate guide.
        WithdrawOrderListActivity.start(this, 0, false);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("INVITE_SHARE_MONEY", shareMoney);
    }

    private void showRateDialog() {
        // Only the confirm button has a callback; the trailing null means cancel has no extra
        // action.
        DialogUtil2.showConfirmDialog(
                this,
                getString(R.string.withdraw_success),
                getString(R.string.withdraw_success_hint_1)
                        + ","
                        + getString(R.string.withdraw_success_hint_2),
                getString(R.string.cancel),
                getString(R.string.give_rate),
                true,
                new DialogUtil2.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // Sets fresh default options before launching the rating flow.
                        RateHelper.setOptions(new RateOptions());
                        RateHelper.launch(WithdrawSuccessActivity.this);
                    }
                }, null);
    }

    private void showTask(AppTask appTask) {
        if (appTask == null) {
            return;
        }
        // Clears earlier ad content so only one task is shown at a time.
        binding.adsContainer.removeAllViews();
        View customTaskView = binding.adsContainer;
        // When the task has no custom view, createAdView builds one and also adds it to the
        // container; otherwise the container itself is passed as the view to expose.
        if (appTask.customView == null) {
            customTaskView = createAdView(appTask);
        }
        adManager.exposeAd(appTask, binding.adsContainer, customTaskView);
    }

    public View createAdView(final AppTask task) {
        // Inflated with a null parent, so it is added to the container explicitly further down.
        adView = getLayoutInflater().inflate(R.layout.bonus_ads_item, null);
        ImageView imageView = (ImageView) adView.findViewById(R.id.bonus_ads_image);
        ImageLoader.displayImage(this, task.iconUrl, imageView);

        TextView titleView = (TextView) adView.findViewById(R.id.bonus_ads_title);
        // The text falls back from desc to shortDesc to title; for example, an empty desc with
        // shortDesc "abc" shows "abc". If all three are empty, the title view is hidden.
        if (!StringUtils.isEmpty(task.desc)) {
            titleView.setText(task.desc);
        } else if (!StringUtils.isEmpty(task.shortDesc)) {
            titleView.setText(task.shortDesc);
        } else if (!StringUtils.isEmpty(task.title)) {
            titleView.setText(task.title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        adView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adManager.onAdClick(task, adView);
                    }
                });

        // Shows the container again, since onClose may have hidden it earlier.
        binding.adsContainer.setVisibility(View.VISIBLE);
        binding.adsContainer.addView(adView);
        return adView;
    }
}
