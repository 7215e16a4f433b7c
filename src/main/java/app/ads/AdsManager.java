/*
 * Builds ad request managers for banner, interstitial and reward-video slots, and routes their
 * results into the UI. Each factory reads ad ids and weights from the game's app config. It
 * appends one config per platform to a new AdRequestManager, each tagged with the caller's gid.
 * showBanner and playRewardVideo set a listener and then call requestAds, while showInterstitial
 * only requests. Results are drawn into a ViewGroup or passed to a WebView page through
 * JavaScript. Event reports and link clicks go to the shared game instance, and the remaining
 * overrides do nothing.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ads.handler.AdConfig2;
import ads.control.AdRequestManager;
import ads.listener.AdEventListenerAdapter;

import app.ui2.ImageLoader;
import app.core.common.helper.ToastUtil2;
import app.prefs.BuildFlags;
import app.util2.StringUtils;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.qmgame.QMGameInstance;
import com.lordarex.qmgame.R;
import com.lordarex.qmgame.model.QMAppConfig;

/**
 * 用户应该在此控制广告逻辑
 *
 */
public class AdsManager extends AdRequestManager {

    /**
     * Callback used by showBanner: it receives the first task of a loaded list, or null when every
     * config failed.
     */
    public interface OnAdsResultListener {
        void onTaskLoaded(AppTask task);
    }

    private static final String BANNER_GID = BuildFlags.EMPTY;
    private static final String EMPTY_GID = BuildFlags.EMPTY;
    /**
     * Position label used both for the banner manager and for each of its configs.
     */
    private static final String BANNER_POSITION = "Banner";

    /**
     * Mutable shared value that createFallbackTask copies into appType, so a change affects only
     * fallback tasks built afterwards.
     */
    public static String adsType = "DEFAULT_ADS_TYPE";

    /**
     * Private, so managers come only from the create factories, which add their configs right
     * after construction.
     */
    private AdsManager(Activity activity, String position) {
        super(activity, position, null);
    }

    /**
     * Builds a banner manager with configs appended in the order TT, GDT, Bae, followed by a last
     * config with weight 1.
     */
    public static AdsManager createBannerAds(Activity activity, String gid) {
        AdsManager manager = new AdsManager(activity, BANNER_POSITION);
        String pos = BANNER_POSITION;
        String displayLabel = BuildFlags.EMPTY;

        // 穿山甲 百度 GDT 可根据实际情况排序
        manager.addConfig(AdConfig2.create(pos, displayLabel, BuildFlags.EMPTY
                , QMGameInstance.getInstance().getAppConfig().getTtConfig().getBannerId(),
                QMGameInstance.getInstance().getAppConfig().getTtConfig().getBannerAdPercent()).withGid(gid));

        // The GDT and Bae configs also carry their platform app id through withAppId and pass
        // BANNER as the third argument, where the TT config passes an empty string.
        manager.addConfig(AdConfig2.create(pos, displayLabel, "BANNER"
                , QMGameInstance.getInstance().getAppConfig().getGdtConfig().getBannerId(),
                QMGameInstance.getInstance().getAppConfig().getGdtConfig().getBannerAdPercent()).withAppId(QMGameInstance.getInstance().getAppConfig().getGdtConfig().getAppid()).withGid(gid));

        manager.addConfig(AdConfig2.create(pos, displayLabel, "BANNER"
                , QMGameInstance.getInstance().getAppConfig().getBaeConfig().getBannerId(),
                QMGameInstance.getInstance().getAppConfig().getBaeConfig().getBannerAdPercent()).withAppId(QMGameInstance.getInstance().getAppConfig().getBaeConfig().getAppid()).withGid(gid));

        // 兜底广告 注意Id 为空字符串
        if (QMGameInstance.getInstance().isDevEnv()) {
            // Appended after the three platform configs, with weight 1.
            manager.addConfig(AdConfig2.create(pos, displayLabel, "BANNER"
                    , BuildFlags.EMPTY, 1).withGid(gid));
        } else {
            manager.addConfig(AdConfig2.create(pos, displayLabel, "BANNER"
                    , BuildFlags.EMPTY, 1).withGid(gid));
        }

        return manager;
    }

    /**
     * Builds an interstitial manager with four configs: TT interstitial, TT full-screen video, GDT
     * and Bae. Position and label are empty, and no empty-id config is appended.
     */
    public static AdsManager createInterstitialAds(Activity activity, String gid, boolean isLandscape) {
        AdsManager manager = new AdsManager(activity, BuildFlags.EMPTY);
        String pos = BuildFlags.EMPTY;
        String adsPosition = BuildFlags.EMPTY;

        manager.addConfig(AdConfig2.create(pos, adsPosition, BuildFlags.EMPTY
                , QMGameInstance.getInstance().getAppConfig().getTtConfig().getInterId(),
                QMGameInstance.getInstance().getAppConfig().getTtConfig().getInterAdPercent()).withGid(gid));

        QMAppConfig.TTConfig ttConfig = QMGameInstance.getInstance().getAppConfig().getTtConfig();
        // Example: with isLandscape true the id comes from getLandscapeFullVideoId, and with false
        // from getFullVideoId. In both cases the weight is the full-video percent.
        manager.addConfig(AdConfig2.create(pos, adsPosition, BuildFlags.EMPTY
                , isLandscape ? ttConfig.getLandscapeFullVideoId() : ttConfig.getFullVideoId(),
                QMGameInstance.getInstance().getAppConfig().getTtConfig().getFullVideoAdPercent()).withGid(gid));

        manager.addConfig(AdConfig2.create(pos, adsPosition, BuildFlags.EMPTY
                , QMGameInstance.getInstance().getAppConfig().getGdtConfig().getInterId(),
                QMGameInstance.getInstance().getAppConfig().getGdtConfig().getInterAdPercent()).withAppId(QMGameInstance.getInstance().getAppConfig().getGdtConfig().getAppid()).withGid(gid));

        manager.addConfig(AdConfig2.create(pos, adsPosition, BuildFlags.EMPTY
                , QMGameInstance.getInstance().getAppConfig().getBaeConfig().getInterId(),
                QMGameInstance.getInstance().getAppConfig().getBaeConfig().getInterAdPercent()).withAppId(QMGameInstance.getInstance().getAppConfig().getBaeConfig().getAppid()).withGid(gid));

        return manager;
    }

    /**
     * Builds a reward-video manager with TT, GDT and Bae configs, with the TT id chosen by
     * orientation. No empty-id config is appended.
     */
    public static AdsManager createRewardVideoAds(Activity activity, String gid, boolean isLandscape) {
        AdsManager manager = new AdsManager(activity, BuildFlags.EMPTY);
        String pos = BuildFlags.EMPTY;
        String adsPosition = BuildFlags.EMPTY;

        QMAppConfig.TTConfig ttConfig = QMGameInstance.getInstance().getAppConfig().getTtConfig();
        manager.addConfig(AdConfig2.create(pos, adsPosition, BuildFlags.EMPTY,
                isLandscape ? ttConfig.getLandscapeRewardVideoId() : ttConfig.getRewardVideoId()
                , QMGameInstance.getInstance().getAppConfig().getTtConfig().getRewardVideoPercent()).withGid(gid));

        manager.addConfig(AdConfig2.create(pos, adsPosition, BuildFlags.EMPTY
                , QMGameInstance.getInstance().getAppConfig().getGdtConfig().getRewardVideoId(), QMGameInstance.getInstance().getAppConfig().getGdtConfig().getRewardVideoPercent()).withAppId(QMGameInstance.getInstance().getAppConfig().getGdtConfig().getAppid()).withGid(gid));

        manager.addConfig(AdConfig2.create(pos, adsPosition, BuildFlags.EMPTY
                , QMGameInstance.getInstance().getAppConfig().getBaeConfig().getRewardVideoId(), QMGameInstance.getInstance().getAppConfig().getBaeConfig().getRewardVideoPercent()).withAppId(QMGameInstance.getInstance().getAppConfig().getBaeConfig().getAppid()).withGid(gid));

        return manager;
    }

    /**
     * Requests a banner and renders the first returned task into container. The listener gets that
     * task, or null when all configs fail.
     */
    public static void showBanner(Context context, ViewGroup container,
                                  String gid, OnAdsResultListener listener) {
        // The context must be an Activity because the casts, runOnUiThread and getLayoutInflater
        // need one. A null container ends the call with no request and no listener callback.
        if (!(context instanceof Activity) || container == null) {
            return;
        }
        AdsManager adsManager = createBannerAds((Activity) context, gid);
        adsManager.setUserListener(new AdEventListenerAdapter() {
            @Override
            public void onTaskListReady(AdConfig2 config, AppTaskList result) {
                // When the list is empty or missing, nothing is drawn and the listener is not
                // called.
                if (result == null || result.getApps() == null || result.getApps().isEmpty()) {
                    return;
                }
                // Only the first task is shown; any others in the list are ignored.
                final AppTask task =  result.getApps().get(0);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread because it changes views. It clears the previous
                        // banner first, so repeated loads do not stack content.
                        container.removeAllViews();
                        View view = container;

                        // A task with its own customView skips inflation, so view stays the
                        // container and that is what exposeAd receives.
                        if (task.customView == null) {
                            // inflate with a root attaches the layout to container and returns
                            // container, so the findViewById calls below search inside the
                            // container.
                            view = ((Activity) context).getLayoutInflater().inflate(R.layout.native_banner_ad, container);
                            ImageView posterView = view.findViewById(R.id.iv_native_image);
                            TextView titleView = view.findViewById(R.id.tv_native_ad_title);
                            TextView descView = view.findViewById(R.id.tv_native_ad_desc);
                            TextView buttonView = view.findViewById(R.id.btn_native_creative);
                            // The button keeps the layout's own text when the task has no button
                            // text.
                            if (!StringUtils.isEmpty(task.buttonText)) {
                                buttonView.setText(task.buttonText);
                            }
                            ImageView logoView = view.findViewById(R.id.iv_native_logo);
                            logoView.setImageResource(task.adsIconRes());
                            titleView.setText(task.getTitle());
                            descView.setText(task.getDesc());
                            ImageLoader.displayImage(context, task.getPosterUrl(), posterView);

                            view.setClickable(true);
                            // A final copy is needed for the anonymous listener. Clicks pass the
                            // task and this view to onAdClick.
                            final View clickView = view;
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    adsManager.onAdClick(task, clickView);
                                }
                            });
                        }
                        // Called for both inflated and custom-view tasks, before the listener is
                        // notified.
                        adsManager.exposeAd(task, container, view);
                        if (listener != null) {
                            listener.onTaskLoaded(task);
                        }
                    }
                });
            }

            @Override
            public void onAllFailed() {
                // Null tells the caller that no config produced a task.
                if (listener != null) {
                    listener.onTaskLoaded(null);
                }
            }

            @Override
            public void onClose(AdConfig2 config) {
                // Closing the banner empties the container.
                container.removeAllViews();
            }
        });
        adsManager.requestAds();
    }

    /**
     * Builds and requests an interstitial on the UI thread with no user listener. The context is
     * cast without a check, so it must be an Activity.
     */
    public static void showInterstitial(Context context,
                                        String gid, boolean isLandscape) {
        ((Activity) context).runOnUiThread(new Runnable() {
              @Override
              public void run() {
                  AdsManager manager = createInterstitialAds((Activity) context, gid, isLandscape);
                  manager.requestAds();
              }
        });
    }

    /**
     * Requests a reward video and, when it closes, notifies the page in webView through
     * JavaScript.
     */
    public static void playRewardVideo(Context context,
                                       final WebView webView, String gid, boolean isLandscape) {
        // Needs an Activity for the casts and runOnUiThread; with a null webView no request is
        // made.
        if (!(context instanceof Activity) || webView == null) {
            return;
        }
        AdRequestManager adsManager = createRewardVideoAds((Activity) context, gid, isLandscape);
        adsManager.setUserListener(new AdEventListenerAdapter() {
            @Override
            public void onAllFailed() {
                super.onAllFailed();
                // Shows a toast with an empty message when every config failed; the page gets no
                // callback in that case.
                ToastUtil2.show(BuildFlags.EMPTY);
            }

            @Override
            public void onClose(AdConfig2 config) {
                super.onDismiss(config);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Calls dorvivoVideoAdsCallback if it is defined, otherwise
                        // nativeRewardVideoAdPlayComplete, with the arguments 0 and 'success'. If
                        // neither is defined, the script does nothing. loadUrl is posted with
                        // runOnUiThread because WebView calls belong on the UI thread.
                        webView.loadUrl("javascript: " +
                                "if (typeof (dorvivoVideoAdsCallback) === 'function') {    " +
                                "dorvivoVideoAdsCallback(0, 'success')} " +
                                "else if (typeof(nativeRewardVideoAdPlayComplete) === 'function') {    " +
                                "nativeRewardVideoAdPlayComplete(0, 'success')}");
                    }
                });
            }
        });
        adsManager.requestAds();
    }

    //TODO 广告占位符
    @Override
    public AppTask createFallbackTask(String adsPosition) {
        // Poster and icon share one URL, appType takes the current adsType, and adsPosition echoes
        // the argument. Title, button text and source are empty.
        AppTask fallbackTask = new AppTask();
        fallbackTask.title = BuildFlags.EMPTY;
        fallbackTask.desc = "\u540e\u6094\u77e5\u9053\u7684\u592a\u665a\u4e86\uff01\u3010\u60c5\u5ac2\u3011\u8fd9\u672c\u5c0f\u8bf4\u771f\u662f\u592a\u7cbe\u5f69\u4e86\uff01";
        fallbackTask.posterUrl = "https://cdn.example/%E6%83%85%E5%AB%82.jpg";
        fallbackTask.iconUrl = "https://cdn.example/%E6%83%85%E5%AB%82.jpg";
        fallbackTask.appType = adsType;
        fallbackTask.buttonText = BuildFlags.EMPTY;
        fallbackTask.adsPosition = adsPosition;
        fallbackTask.source = BuildFlags.EMPTY;
        return fallbackTask;
    }

    /**
     * Every task is reported as not downloadable.
     */
    @Override
    public boolean isDownloadable(AppTask task) {
        return false;
    }

    @Override
    public void downloadApp(AppTask task) {
        // Ignore.
    }

    @Override
    public void onConfigSelected(AdConfig2 config) {
        // Ignore.
    }

    @Override
    public void onTaskRender(AppTask task) {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void showRewardVideo(AdConfig2 config) {

    }

    /**
     * Always reports not busy.
     */
    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public void reportEvent(AdConfig2 config, String action) {
        // Forwards the position, gid, ad id, the platform name mapped through getAdsType, and the
        // action to the game instance. A null config is dropped silently.
        if (config != null) {
            QMGameInstance.getInstance().setOnGameAdAction(config.getPosition()
            , config.getGid(),
                    config.getAdId(),
                    QMGameInstance.getInstance().getAdsType(config.getPlatformName()),
                    action);
        }
    }

    @Override
    public void openAdLink(AppTask task) {
        // Delegates the click to the game instance with the inherited activity; the task argument
        // is not used.
        QMGameInstance.getInstance().performAppTaskClick(activity);
    }
}
