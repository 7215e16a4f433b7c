/*
 * Runs a waterfall of ad configs for one position: configs added with positive weight are copied
 * into a pending queue on each request, and one is picked either by highest eCPM first or at
 * random by weight, then handed to a source-specific handler that loads it. Handlers report back
 * through one internal listener, which logs each event through reportEvent and forwards it to the
 * optional user listener. On a config failure the internal listener moves on to the next pending
 * config, until the queue or weight runs out and onAllFailed fires. An optional 3-second timer
 * also moves on when a load gives no result in time. Subclasses supply busy state, logging, link
 * opening, downloads and fallback tasks.
 */
package ads.control;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.app.ads.handler.AdConfig2;
import com.app.ads.handler.AdHandler;
import com.app.ads.handler.ApiAdHandler;
import com.app.ads.handler.BaiduAdHandler;
import com.app.ads.handler.DefaultAdHandler;
import com.app.ads.handler.FallbackAdHandler;
import com.app.ads.handler.GdtAdHandler;
import ads.listener.AdEventListener;
import app.net.result.ErrorResult;
import app.ads.factory.AdConfigFactory;
import app.pay.share.NativeAdsLoader;
import com.app.util.log.AdLog;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.data.ViewWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public abstract class AdRequestManager {
    public Activity activity;
    public String position;
    public AdEventListener userListener;
    /**
     * Every config accepted by addConfig; requestAds copies it into pendingQueue, so it stays
     * intact across requests and is only reordered when sorting by eCPM.
     */
    public List<AdConfig2> configs = new ArrayList<>();
    /**
     * Sum of the weights of configs added through addConfig, or recomputed by recalcTotalWeight;
     * each request starts remainingWeight from it.
     */
    public int totalWeight = 0;
    /**
     * Weight still available for the random pick in the current request; it drops by the weight of
     * each config picked.
     */
    public int remainingWeight = 0;
    /**
     * Configs not yet tried in the current request; each pick removes one.
     */
    public List<AdConfig2> pendingQueue;
    /**
     * Receives every handler callback; built in the constructor before initViews runs.
     */
    public AdEventListener internalListener;
    public static String TAG = "adtag";
    public ViewGroup container;

    private boolean scheduled = false;
    private boolean timerEnabled = false;
    /**
     * When set, a task list whose first app title or description contains any of these substrings
     * is treated as a failed config.
     */
    public String[] blockedKeywords;

    /**
     * Passed to the SDK's handleClick for native responses recognised by BaiduAdHandler.
     */
    private boolean showAdDownloadDialog = true;

    /**
     * When true, configs are tried in descending eCPM order instead of by a weighted random pick.
     */
    private boolean sortByEcpm = false;

    /**
     * initViews is called from this constructor, so a subclass override runs before the subclass's
     * own field initializers and constructor body.
     */
    public AdRequestManager(Activity a, String p, ViewGroup c) {
        activity = a;
        position = p;
        container = c;
        initListener();
        initViews();
    }

    /**
     * Builds a config of weight 1 from a task's position, source, type and id, copying gid,
     * price-tag flag and eCPM; returns null for a null task.
     */
    public static AdConfig2 toAdConfig(AppTask t) {
        if (t == null) {
            return null;
        }
        return AdConfig2.create(t.adsPosition, t.source, t.adsType, t.id, 1)
                .setGid(t.getGid())
                .setPriceTag(t.isPriceTag())
                .setEcpm(t.getEcpm());
    }

    /**
     * Picks and loads the next config of the current request, or reports onAllFailed when the
     * queue is missing or empty or no weight is left. Called by requestAds, by onConfigError after
     * a failure and by the timer.
     */
    private synchronized void showNextAd() {
        if (pendingQueue != null && !pendingQueue.isEmpty() && remainingWeight > 0) {
            if (sortByEcpm) {
                // requestAds sorted configs by eCPM before copying them, so the head of the queue
                // holds the highest remaining eCPM.
                AdConfig2 config = pendingQueue.remove(0);
                loadAd(config);
            } else {
                // pick one of the pending configs at random, weighted by each config's weight
                Random random = new Random();
                // rand lies in 1..remainingWeight; subtracting weights in queue order lands it on
                // a config with a chance proportional to its weight. Example: weights A=2, B=3,
                // remainingWeight 5, rand 3: after A it is 1, after B it is -2, so B is picked and
                // remainingWeight becomes 2.
                int rand = random.nextInt(remainingWeight) + 1;
                Iterator<AdConfig2> iterator = pendingQueue.iterator();
                while (iterator.hasNext()) {
                    AdConfig2 config = iterator.next();
                    rand -= config.getWeight();
                    if (rand <= 0) {
                        remainingWeight -= config.getWeight();
                        iterator.remove();
                        loadAd(config);
                        break;
                    }
                }
            }
        } else {
            internalListener.onAllFailed();
        }
    }

    /**
     * Milliseconds the timer waits after a load before trying the next config.
     */
    private static final int DELAY = 3000;

    /**
     * Created lazily on the first startTimer call, bound to the looper of that thread.
     */
    private Handler handler;

    /**
     * Does nothing unless setTimerEnabled(true) was called; otherwise it replaces any pending
     * timeout with a new one, so at most one poll is queued.
     */
    private void startTimer() {
        if (!timerEnabled) {
            return;
        }
        scheduled = true;
        if (handler == null) {
            handler = new Handler();
        } else {
            handler.removeCallbacks(pollRunnable);
        }
        handler.postDelayed(pollRunnable, DELAY);
    }

    /**
     * Besides removeCallbacks, the scheduled check makes a run after stopTimer load nothing.
     */
    private Runnable pollRunnable = new Runnable() {
        public void run() {
            if (scheduled) {
                showNextAd();
            }
        }
    };

    /**
     * Cancels the timeout once a config has a result (exposure, task list, failure or all failed);
     * a no-op while the timer is disabled.
     */
    private void stopTimer() {
        if (!timerEnabled) {
            return;
        }
        scheduled = false;
        if (handler != null) {
            handler.removeCallbacks(pollRunnable);
        }
    }

    private void initListener() {
        internalListener = new AdEventListener() {
            @Override
            public void onExpose(AdConfig2 c) {
                reportEvent(c, "曝光");
                // For reward-video ads the exposure time is stored on the config.
                if ("激励视频".equalsIgnoreCase(c.getAdsType())) {
                    c.setExposeTime(System.currentTimeMillis());
                }
                if (userListener != null) {
                    userListener.onExpose(c);
                }
                stopTimer();
            }

            @Override
            public void onError(ErrorResult result) {
                reportEvent(null, result.getMessage() + "_" + result.getCode());
            }

            @Override
            public void onConfigError(AdConfig2 c, ErrorResult e) {
                String event = "失败";
                // A code of -1 marks a failure raised inside this class (blocked content) and is
                // logged with the bare failure label; other codes are appended with their message.
                if (e.getCode() != -1) {
                    event += "_" + e.getCode() + "_" + e.getMessage();
                }
                reportEvent(c, event);
                stopTimer();
                // Moves on to the next pending config, which ends in onAllFailed when none remain.
                showNextAd();
            }

            @Override
            public void onAllFailed() {
                reportEvent(null, position + "-失败");
                if (userListener != null) {
                    userListener.onAllFailed();
                }
                stopTimer();
            }

            @Override
            public void onClose(AdConfig2 c) {
                reportEvent(c, "关闭");
                if (userListener != null) {
                    userListener.onClose(c);
                }
            }

            @Override
            public void onClick(AdConfig2 c) {
                reportEvent(c, "点击");
                // A click on a reward-video ad makes the subclass show the reward video before the
                // user listener hears of the click.
                if ("激励视频".equalsIgnoreCase(c.getAdsType())) {
                    showRewardVideo(c);
                }
                if (userListener != null) {
                    userListener.onClick(c);
                }
            }

            @Override
            public void onDismiss(AdConfig2 c) {
                reportEvent(c, "消失");
                if (userListener != null) {
                    userListener.onDismiss(c);
                }
            }


            @Override
            public void onTaskListReady(AdConfig2 c, AppTaskList list) {
                // Blocked content goes through onConfigError with code -1, so it counts as a
                // failure and the next config is tried instead of reaching the user listener.
                if (isBlocked(list)) {
                    onConfigError(c, new ErrorResult(-1, "屏蔽"));
                    return;
                }
                stopTimer();
                reportEvent(c, "成功");
                if (userListener != null) {
                    userListener.onTaskListReady(c, list);
                }
            }

            @Override
            public void onVideoVerify(AdConfig2 c, boolean verify) {
                reportEvent(c, "视频验证");
                if (userListener != null) {
                    userListener.onVideoVerify(c, verify);
                }
            }


        };
    }

    /**
     * Logs the request, builds the handler matching the config's source, starts its load and arms
     * the timer; results come back through internalListener. Any unmatched source falls to
     * DefaultAdHandler.
     */
    private void loadAd(AdConfig2 c) {
        this.reportEvent(c, "请求");

        AdHandler handler;
        String source = c.getSource();
        switch (source) {
            case "广点通":
                handler = new GdtAdHandler(activity, c, internalListener, container);
                break;
            case "百度":
                handler = new BaiduAdHandler(activity, c, internalListener, container);
                break;
            case "API":
                handler = new ApiAdHandler(activity, c, internalListener, container);
                break;
            case "闲玩":
                // This source gets a blank task carrying only its source.
                AppTask t0 = new AppTask();
                t0.source = "闲玩";
                handler = new FallbackAdHandler(activity, c, internalListener, container, t0);
                break;
            case "打底":
                // The subclass builds the fallback task from the config's ads position.
                handler = new FallbackAdHandler(activity, c, internalListener, container, createFallbackTask(c.getAdsPosition()));
                break;
            default:
                handler = new DefaultAdHandler(activity, c, internalListener, container);
        }
        handler.load();
        startTimer();
    }

    /**
     * Reports the exposure once per task: the rendered flag stops repeat calls, separately from
     * the exposed flag used by exposeAdFull.
     */
    public static void renderTask(AppTask task, AdEventListener listeners) {
        if (!task.rendered) {
            listeners.onExpose(toAdConfig(task));
            task.rendered = true;
        }
    }

    public void setUserListener(AdEventListener userListener) {
        this.userListener = userListener;
    }

    public void setShowAdDownloadDialog(boolean showAdDownloadDialog) {
        this.showAdDownloadDialog = showAdDownloadDialog;
    }

    /**
     * Leaves totalWeight unchanged when there are no configs.
     */
    public void recalcTotalWeight() {
        if (configs == null || configs.isEmpty()) return;
        totalWeight = 0;
        for (AdConfig2 c : configs) {
            totalWeight += c.getWeight();
        }
    }

    public void addConfig(@NonNull AdConfig2 c) {
        // Configs with zero or negative weight are dropped, so each queued config adds positive
        // weight to the random pick.
        if (c.getWeight() <= 0) {
            return;
        }
        configs.add(c);
        totalWeight = totalWeight + c.getWeight();
        AdLog.e(TAG, c.getSource() + ":" + c.getAdsPosition() + "  weight:" + c.getWeight() + "  id:" + c.getId() + (c.getEcpm() > 0 ? ("  ecpm:" + c.getEcpm()) : ""));
    }

    public void setTimerEnabled(boolean timerEnabled) {
        this.timerEnabled = timerEnabled;
    }

    /**
     * Only the first app of the list is checked, against both its title and description.
     */
    public boolean isBlocked(AppTaskList taskList) {
        if (blockedKeywords == null || taskList == null || taskList.getApps() == null || taskList.getApps().isEmpty()) {
            return false;
        }
        AppTask t = taskList.getApps().get(0);
        if (t == null) {
            return false;
        }
        for (String s : blockedKeywords) {
            if (t.getTitle().contains(s) || t.getDesc().contains(s)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasNoConfigs() {
        return configs == null || configs.isEmpty();
    }

    /**
     * Starts a new round: skipped while isBusy, fails at once with no configs, otherwise resets
     * the queue from configs and the weight from totalWeight and loads the first pick.
     */
    public void requestAds() {
        if (isBusy()) {
            return;
        }
        if (hasNoConfigs()) {
            reportEvent(null, position + "-未配置");
            internalListener.onAllFailed();
            return;
        }
        if (sortByEcpm) {
            // Sorts configs in place, highest eCPM first.
            Collections.sort(configs, new Comparator<AdConfig2>() {
                @Override
                public int compare(AdConfig2 o1, AdConfig2 o2) {
                    return o2.getEcpm() - o1.getEcpm();
                }
            });
        }
        reportEvent(null, position + "-请求");
        pendingQueue = new ArrayList<>();
        pendingQueue.addAll(configs);
        remainingWeight = totalWeight;
        showNextAd();
    }

    public void setSortByEcpm(boolean sortByEcpm) {
        this.sortByEcpm = sortByEcpm;
    }


    /**
     * Tasks with a custom view are not handled here. With an SDK origin, native responses
     * recognised by BaiduAdHandler get a click report and the SDK click handling, and other
     * downloadable tasks go to downloadApp without a click report; tasks without an origin are
     * reported and their link opened.
     */
    public void onAdClick(AppTask t, View view) {
        if (t == null || t.customView != null) {
            return;
        }
        if (t.origin != null) {
            if (BaiduAdHandler.isBaiduAd(t)) {
                reportEvent(toAdConfig(t), "点击");
                NativeResponse bd = (NativeResponse) t.origin;
                bd.handleClick(view, showAdDownloadDialog);
            } else if (isDownloadable(t)) {
                downloadApp(t);
            }
            return;
        }
        reportEvent(toAdConfig(t), "点击");
        openAdLink(t);
    }


    public void exposeAd(final AppTask task, ViewGroup adContainer, View creativeViewParam) {
        exposeAdFull(task, adContainer, creativeViewParam, null, null, false);
    }

    /**
     * Shows a task once: the exposed flag blocks repeat calls unless force is true. Custom-view
     * tasks are placed into adContainer; other tasks are dispatched by ad kind to the matching
     * handler, and plain tasks are reported through renderTask and fire their exposure tracking
     * URLs.
     */
    public void exposeAdFull(final AppTask task, ViewGroup adContainer,
                             View creativeViewParam, View mediaViewParam,
                             View headIconViewParam, boolean force) {
        if (task == null || (task.exposed && !force)) {
            return;
        }
        task.exposed = true;

        ViewWrapper customView = task.customView;
        if (customView != null) {
            if (adContainer == null) {
                // Clears the flag so a later call with a container can still expose the task.
                task.exposed = false;
                return;
            }

            if (customView.getView() == null) {
                return;
            }
            customView.init();
            if (DefaultAdHandler.isCustomViewAd(task)) {
                DefaultAdHandler.exposeCustomViewAd(activity, task, internalListener);
            }
            ViewGroup customAdContainer = adContainer;
            // detach the custom view from its old parent, then show it in the given container
            if (customView.getView().getParent() != null) {
                // Clearing the old parent removes every child it holds, not only this view, since
                // a view can be attached to one parent at a time.
                customAdContainer = (ViewGroup) customView.getView().getParent();
                if (customAdContainer != null) {
                    customAdContainer.removeAllViews();
                }
                customAdContainer = adContainer;
            }
            // Adds the view to an empty container, replaces the contents when the first child is
            // another view, and leaves the container alone when the view is already first.
            if (customAdContainer.getChildCount() <= 0) {
                customAdContainer.addView(customView.getView());
            } else if (customAdContainer.getChildAt(0) != customView.getView()) {
                customAdContainer.removeAllViews();
                customAdContainer.addView(customView.getView());
            }
            return;
        }

        if (DefaultAdHandler.isNativeAd(task)) {
            DefaultAdHandler.exposeNativeAd(task, adContainer, creativeViewParam, headIconViewParam, internalListener);
        } else if (BaiduAdHandler.isBaiduAd(task)) {
            BaiduAdHandler.exposeAd(task, adContainer, internalListener);
        } else if (GdtAdHandler.isGdtAd(task)) {
            GdtAdHandler.exposeAd(activity, task, adContainer, creativeViewParam, mediaViewParam == null ? null : (ViewGroup) mediaViewParam, headIconViewParam, internalListener);
        } else {
            AdRequestManager.renderTask(task, internalListener);
            NativeAdsLoader.fireTrackingUrls(task.exposeReportUrls);
        }
    }

    /**
     * While true, requestAds returns without starting a round.
     */
    public abstract boolean isBusy();

    public abstract void onConfigSelected(AdConfig2 c);

    public abstract void downloadApp(AppTask t);

    /**
     * Called from the constructor after internalListener is set.
     */
    public abstract void initViews();

    /**
     * Receives the config's ads position from loadAd.
     */
    public abstract AppTask createFallbackTask(final String source);

    /**
     * c is null for position-level events such as a round starting, no configs or all configs
     * failing.
     */
    public abstract void reportEvent(AdConfig2 c, String event);

    public abstract void openAdLink(AppTask t);

    /**
     * Consulted by onAdClick only for tasks with an SDK origin not recognised by BaiduAdHandler.
     */
    public abstract boolean isDownloadable(AppTask t);

    public abstract void showRewardVideo(AdConfig2 c);

    public abstract void onTaskRender(AppTask task);

    // The factories and calls under the names their callers use (WithdrawSuccessActivity,
    // MoneyIncomeActivity, HomepageActivity, DialogUtils, DorvivoWebViewActivity).
    public static AdRequestManager createBonusDetail(Activity activity) {
        // Each factory delegates to AdConfigFactory; the interstitial one uses its
        // activity-interaction builder.
        return AdConfigFactory.createBonusDetail(activity);
    }

    public static AdRequestManager createExchangeCoin(Activity activity) {
        return AdConfigFactory.createExchangeCoin(activity);
    }

    public static AdRequestManager createAppExit(Activity activity) {
        return AdConfigFactory.createAppExit(activity);
    }

    public static AdRequestManager createInterstitial(Activity activity) {
        return AdConfigFactory.createActivityInteraction(activity);
    }

    public void setAdListener(AdEventListener listener) {
        setUserListener(listener);
    }

    public void loadAds() {
        requestAds();
    }

    public void bindAdView(AppTask task, ViewGroup adContainer, View creativeView) {
        exposeAd(task, adContainer, creativeView);
    }

    public void onAdClicked(AppTask task, View view) {
        onAdClick(task, view);
    }
}
