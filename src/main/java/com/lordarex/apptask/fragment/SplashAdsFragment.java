/*
 * Shows one splash ad with a skip countdown and reports its lifecycle to an AppTaskListener.
 * loadSplashAds fetches the ad list, keeps the first entry in appTask, fires its exposure URLs and
 * loads its image; only once the image arrives does it call onTaskFinish and start the countdown.
 * A single CountdownTask posted on the skip TextView ticks once a second through updateCountdown,
 * and its seconds field is the shared state that onStart, onStop and toggleCountdown resume or
 * cancel. The listener hears onTaskStart when the countdown ends or skip is tapped, onTaskProgress
 * on an image tap, and onTaskCancel on every failure path.
 */
package com.lordarex.apptask.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.pay.share.NativeAdsLoader;
import app.task.callback.AppTaskListener;
import app.torvilin.task.HeaderAdsTask;
import app.core.common.helper.AdLog;
import app.ui2.ImageLoader;
import app.net.result.ErrorResult;

import com.lordarex.apptask.R;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.fragment.MartianFragment;

/**
 * 开屏关闭计时器
 */
public class SplashAdsFragment extends MartianFragment{

    private TextView newSkipText;
    private View newIvClose;
    private TextView splashTitle;
    private ImageView newIvSplashImage;
    private AppTaskListener listener;

    private AppTask appTask;
    /**
     * Holds the remaining seconds across ticks; 0 means no countdown has started yet or the last
     * one has run out.
     */
    private CountdownTask countdown = new CountdownTask();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash_ads, null);
        newIvClose = view.findViewById(R.id.fl_close_container);
        newSkipText = (TextView) view.findViewById(R.id.iv_close);
        newIvSplashImage = (ImageView) view.findViewById(R.id.iv_splash_image);
        splashTitle = (TextView) view.findViewById(R.id.tv_splash_title);

        newSkipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The skip action runs 100 ms after the click; it first cancels the pending tick,
                // then hands the current appTask, which is still null if no ad has loaded, to
                // onTaskStart.
                newSkipText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toggleCountdown(false);

                        if (listener != null) {
                            listener.onTaskStart(appTask);
                        }
                    }
                }, 100);
            }
        });

        newIvSplashImage.setClickable(true);
        newIvSplashImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any ad has loaded is ignored.
                if (appTask != null && listener != null) {
                    listener.onTaskProgress(appTask);
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Resumes a countdown that onStop interrupted; with seconds at 0 nothing had started or it
        // already finished, so nothing is posted.
        if (countdown.seconds != 0) {
            updateCountdown(countdown.seconds);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the pending tick freezes the countdown while stopped, and seconds keeps its
        // value for onStart.
        newSkipText.removeCallbacks(countdown);
    }

    // 倒计时重新显示时
    private void startCountdown() {
        newIvClose.setVisibility(View.VISIBLE);
        // A fresh countdown starts at 5 seconds; a nonzero value left from an earlier run is
        // continued instead.
        if (countdown.seconds == 0) {
            updateCountdown(5);
        } else {
            updateCountdown(countdown.seconds);
        }
    }

    // 每秒更新
    private void updateCountdown(int seconds) {
        // Trace from 5: after 1000 ms CountdownTask shows and passes seconds - 1, so the text
        // reads 4, 3, 2, 1, 0 and the call with 0 ends the ad via onTaskStart about five seconds
        // after the start.
        countdown.seconds = seconds;
        if (countdown.seconds <= 0) {
            if (listener != null) {
                listener.onTaskStart(appTask);
            }
        } else {
            // Removing before posting keeps only one tick queued even when this is called again
            // while a countdown is running.
            newSkipText.removeCallbacks(countdown);
            newSkipText.postDelayed(countdown, 1000);
        }
    }

    private void showSkipText(int seconds) {
        newSkipText.setText("跳过" + "(" + seconds + "s)");
    }

    public void setListener(AppTaskListener listener) {
        this.listener = listener;
    }

    /**
     * Showing always restarts at 5 seconds and needs an attached FragmentManager; hiding only
     * cancels the pending tick and does not hide the fragment.
     */
    public void toggleCountdown(boolean isShow) {
        FragmentManager manager = getFragmentManager();
        if (isShow) {
            if (manager == null) {
                return;
            }
            manager
                    .beginTransaction()
                    .show(this)
                    .commit();
            updateCountdown(5);
        } else {
            newSkipText.removeCallbacks(countdown);
        }
    }

    public void loadSplashAds() {
        HeaderAdsTask loader =
                new HeaderAdsTask() {
                    @Override
                    public void onDataReceived(AppTaskList result) {
                        // Results that arrive after the host activity has started finishing are
                        // dropped without notifying the listener.
                        if (SplashAdsFragment.this.getMartianActivity() != null
                                && SplashAdsFragment.this.getMartianActivity().isFinishing()) {
                            return;
                        }
                        if (result.getApps().isEmpty()) {
                            if (listener != null) {
                                listener.onTaskCancel();
                            }
                            return;
                        }
                        // Only the first ad in the list is used; the rest are ignored.
                        appTask = (AppTask) result.getApps().get(0);
                        if (TextUtils.isEmpty(appTask.splashImageUrl) && listener != null) {
                                listener.onTaskCancel();
                                return;
                        }
                        // Exposure is reported as soon as the ad is chosen, before its image has
                        // loaded.
                        NativeAdsLoader.fireTrackingUrls(appTask.exposeReportUrls);
                        if (!TextUtils.isEmpty(appTask.title)) {
                            splashTitle.setText(appTask.title);
                        }
                        ImageLoader.loadDrawable(SplashAdsFragment.this.activity, appTask.splashImageUrl, new ImageLoader.DrawableCallback() {
                            @Override
                            public void onLoaded(Drawable resource) {
                                newIvSplashImage.setVisibility(View.VISIBLE);
                                newIvSplashImage.setImageDrawable(resource);
                                // The title stays hidden unless the ad supplied one above.
                                if (!TextUtils.isEmpty(splashTitle.getText()))
                                    splashTitle.setVisibility(View.VISIBLE);
                                // onTaskFinish signals that the ad is on screen, and the countdown
                                // starts only after it.
                                if (listener != null) {
                                    listener.onTaskFinish(appTask);
                                }
                                startCountdown();
                            }

                            @Override
                            public void onError() {
                                AdLog.logDebug("onError");
                                if (listener != null) {
                                    listener.onTaskCancel();
                                }
                            }
                        });
                    }

                    @Override
                    public void showLoading(boolean willShow) {

                    }

                    @Override
                    public void onResultError(ErrorResult result) {
                        if (listener != null) {
                            listener.onTaskCancel();
                        }
                    }
                };
        // The test environment flag selects between the test and production endpoints for the same
        // request.
        if (ConfigSingleton.getInstance().isTestEnv())
            loader.executeParallel("http://203.0.113.10/testredpaper/dv/get_splash_ads.do");
        else
            loader.executeParallel("http://api.splash-host.example/torvilin/dv/get_splash_ads.do");
    }


    /**
     * Each run is one tick: it displays and records one second fewer, and updateCountdown decides
     * whether to post the next tick or finish.
     */
    public class CountdownTask implements Runnable {
        public int seconds = 0;
        @Override
        public void run() {
            // 每秒减少1s
            showSkipText(seconds - 1);
            updateCountdown(seconds - 1);
        }
    }

}
