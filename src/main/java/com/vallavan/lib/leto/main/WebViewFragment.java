/*
 * Runs a web-page game inside a Fragment. onCreateView inflates the layout, builds an AppConfig,
 * wires the title-bar and function-bar buttons and sets up the WebView with a JavaScript bridge
 * named "mgc", then loads the request URL once with common SDK parameters. Pages call back through
 * IMgcListener for login codes, favorites, recent lists, user checks, payments and game launches;
 * results go to helpers in app.ui, which reach back through the static accessors. EventBus
 * delivers payment results and restart requests between onCreateView and onDestroy. The @Keep
 * setters must run before the view is created, because onCreateView reads the fields they write.
 */
package com.vallavan.lib.leto.main;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import app.launcher.ModuleBridge;
import app.ui.dialog.ExitDialogHelper;
import sdk.game.core.main.whitelist.WebLoadAssertUtil;
import app.whitelist.WhiteListUtil;
import app.ui.FavoriteAddCallback;
import app.ui.CancelFavoriteTask;
import app.ui.FragmentFavoritesTask;
import app.ui.FragmentHolder;
import app.ui.FragmentThirdLoginCallback;
import app.ui.WebViewFragmentDetailCallback;
import app.ui.WebViewFragmentGameInfoUpdater;
import app.ui.WebViewFragmentChromeClient;
import app.ui.FragmentWebViewClient;
import app.ui.FragmentGetCodeCallback;
import app.ui.WebViewFragmentBlackListListener;
import app.ui.FragmentDownloadCallback;
import app.ui.DownloadClickListener;
import app.ui.PayOrderQueryCallback;
import app.ui.FragmentRecentAppsTask;
import app.ui.FragmentUserSyncListener;
import game.request.GameInfoLoader;
import game.request.LoginCodeLoader;
import game.request.UserSyncApi;
import game.request.UserVerifier;
import sdk.base.core.common.event.GameRestartInfo;
import sdk.base.core.common.event.MoreGameEvent;
import sdk.base.core.common.event.RestartGameEvent;
import app.device.NetworkUtil;
import app.model3.PayResultEvent;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.LetoScene;
import com.vallavan.lib.leto.api.bean.QueryOrderRequestBean;
import com.vallavan.lib.leto.api.bean.QueryOrderResultBean;
import com.vallavan.lib.leto.api.payment.IMgcListener;
import com.vallavan.lib.leto.api.payment.MgcJsBridge;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.mgc.coin.CoinFloatView;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.TimeUtil;
import com.pelnefen.game.base.bean.BaseRequestBean;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.bean.WebLoadAssert;
import com.pelnefen.game.base.db.LoginControl;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.HttpParamsBuild;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.statistic.GameStatisticManager;
import com.pelnefen.game.base.statistic.ReportTaskManager;
import com.pelnefen.game.base.statistic.StatisticEvent;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.LetoFileUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;

import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewFragment extends Fragment implements View.OnClickListener, IMgcListener {

    /**
     * Filled by loadRequestUrl from SdkApi.getCommonHttpParams; its URL parameters and header map
     * go with the first page load.
     */
    public HttpParams httpParams;

    /**
     * Passed to AppConfig and ReportTaskManager; if it is empty when the view is created and appId
     * is set, it becomes the current time in milliseconds as a string.
     */
    private String clientKey;

    public String pageUrl;

    /**
     * Read by onClick on the close button: when its collect flag is 1 and its APK package is not
     * installed, an exit dialog is shown instead of finishing.
     */
    public GameModel H;

    /**
     * app id
     */
    private String appId;
    /**
     * app key
     */
    private String appKey;
    public Dialog L;
    /**
     * refreshGameCenter turns this into closeVisible, so true hides the close button the next time
     * updateButtons runs.
     */
    public boolean hideCloseButton;
    /**
     * An empty value means loadRequestUrl loads nothing; helpers can replace it through
     * setRequestUrl.
     */
    private String requestUrl;

    /**
     * Set to null by onDestroy, which is why onPayment checks it before calling into the page.
     */
    private WebView webView;

    private TextView titleView;
    private TextView backText;
    private ImageView cancelIcon;
    private ImageView returnIcon;
    private View titleBar;
    //功能按钮布局
    private RelativeLayout functionBar;

    private String titleText;

    /**
     * When non-empty, refreshGameCenter loads it into iconView with a corner radius of 13.
     */
    private String iconUrl;
    //游戏中心 ico
    public ImageView iconView;
    public FrameLayout loadingPanel;
    /**
     * onDestroy reports a coin count of 0 for the exit log while this is null.
     */
    private CoinFloatView coinFloatView;
    public ImageView favoriteButton;
    public RelativeLayout closeButton;
    public RelativeLayout moreButton;
    public TextView moreText;
    public TextView moreBadgeView;
    public View splitView;

    public TextView gameVersionView;
    public TextView letoVersionView;
    private String gameName;

    /**
     * Only read and written by helpers through getStartTime and setStartTime.
     */
    private long startTime;
    private final String logTag = WebViewFragment.class.getName();

    /**
     * Built in onCreateView and reused by onDestroy for the exit statistics, so onDestroy's report
     * depends on the view having been created.
     */
    private AppConfig appConfig;
    /**
     * Selects both the activity theme and the bar layout: 1 and 3 hide the title bar and show the
     * function bar, other values do the reverse; 1 and 2 pick the fullscreen theme, 3 and 4 the
     * app theme.
     */
    private int windowType = 4;
    /**
     * 1 loads the URL with a GET and the parameters appended; any other value POSTs the parameters
     * as the body.
     */
    private int requestType = 1;

    /**
     * Only "landscape" gives a landscape AppConfig; any other value, null included, gives
     * portrait. It is also copied into the MoreGameEvent.
     */
    private String orientation;

    private int maxRetries = 10;

    /**
     * Recomputed by refreshGameCenter; together with closeVisible it picks one of the four button
     * layouts in updateButtons.
     */
    public boolean gameCenterSupported = true;

    public boolean closeVisible = true;

    private MgcJsBridge jsBridge;

    /**
     * A zero in this field or the next two means the layout's own color or icon is kept.
     */
    public int titleBackgroundColor;
    public int backIconRes;
    public int titleTextColor;

    public String extraText;
    public List<WebLoadAssert> webLoadAssets = WebLoadAssertUtil.getDefaultAsserts();
    public int scene;
    public int screenMode = 2;
    /**
     * Only the value 1 lets the more button show, even when the module bridge supports mini games.
     */
    public int gameCenterMode = 0;
    /**
     * Created only when appId is non-empty; while null, onResume and onPause send no logs.
     */
    public ReportTaskManager reportTaskManager;
    /**
     * Set to true at the end of view setup, before the page has loaded; it gates the continue,
     * suspend and exit statistics.
     */
    public boolean gameLoaded = false;

    /**
     * Copied into AppConfig and passed again with the exit statistics.
     */
    public int compact;

    public boolean isShowLoading = false;

    /**
     * Makes loadRequestUrl a one-shot: it is set after the first load and never cleared here.
     */
    public boolean requestSent = false;

    /** From the game's detail (app.ui.WebViewFragmentGameInfoUpdater). */
    public String apkUrl;
    public String apkPackageName;
    public int isMore;
    public int isCollect;
    /** The APK download started from the page (0 before). */
    private long apkDownloadId;

    // The short names that the app.ui helpers call.
    public static WebView q(WebViewFragment fragment) {
        // q and getWebView both return the WebView, which is null after onDestroy.
        return fragment.webView;
    }

    public static String h(WebViewFragment fragment) {
        return fragment.logTag;
    }

    public static String E(WebViewFragment fragment) {
        return fragment.appId;
    }

    /** The app that opened this game (the bridge's app key). */
    public static String C(WebViewFragment fragment) {
        return fragment.appKey;
    }

    public static long B(WebViewFragment fragment) {
        return fragment.apkDownloadId;
    }

    /**
     * B reads and g replaces the download id, so a helper can keep it between its callbacks.
     */
    public static void g(WebViewFragment fragment, long downloadId) {
        fragment.apkDownloadId = downloadId;
    }

    /**
     * m and callQueryOrder both start the same order query as paySuccess and onPayment.
     */
    public static void m(WebViewFragment fragment, String channel, String orderId, float amount, String message, int num) {
        fragment.queryOrder(channel, orderId, amount, message, num);
    }

    public static long getStartTime(WebViewFragment fragment) {
        return fragment.startTime;
    }

    public static String getAppKey(WebViewFragment fragment) {
        return fragment.appKey;
    }

    public static String getAppId(WebViewFragment fragment) {
        return fragment.appId;
    }

    public static void callRefreshGameCenter(WebViewFragment fragment) {
        fragment.refreshGameCenter();
    }

    public static CoinFloatView getCoinFloatView(WebViewFragment fragment) {
        return fragment.coinFloatView;
    }

    public static AppConfig getAppConfig(WebViewFragment fragment) {
        return fragment.appConfig;
    }

    public static void callRefreshMoreGameBadge(WebViewFragment fragment) {
        fragment.refreshMoreGameBadge();
    }

    public static String getIconUrl(WebViewFragment fragment) {
        return fragment.iconUrl;
    }

    public static void callLoadRequestUrl(WebViewFragment fragment) {
        fragment.loadRequestUrl();
    }

    /**
     * Returns the stored value so a helper can assign and use it in one expression; setRequestUrl
     * below works the same way.
     */
    public static long setStartTime(WebViewFragment fragment, long startTime) {
        fragment.startTime = startTime;
        return startTime;
    }

    public static String getLogTag(WebViewFragment fragment) {
        return fragment.logTag;
    }

    public static String setRequestUrl(WebViewFragment fragment, String requestUrl) {
        fragment.requestUrl = requestUrl;
        return requestUrl;
    }

    /**
     * Lets helpers re-run the network check, for example when a page load starts, without an
     * instance.
     */
    public static void callApplyCacheMode(WebView webView) {
        applyCacheMode(webView);
    }

    public static void callQueryOrder(WebViewFragment fragment, String channel, String orderId, float amount, String message, int num) {
        fragment.queryOrder(channel, orderId, amount, message, num);
    }

    public static WebView getWebView(WebViewFragment fragment) {
        return fragment.webView;
    }

    public static TextView getBackText(WebViewFragment fragment) {
        return fragment.backText;
    }

    public static ImageView getReturnIcon(WebViewFragment fragment) {
        return fragment.returnIcon;
    }

    public static TextView getTitleView(WebViewFragment fragment) {
        return fragment.titleView;
    }

    public static String getTitleText(WebViewFragment fragment) {
        return fragment.titleText;
    }

    /**
     * Decides whether the more button and close button show, refreshes the badge and applies the
     * result through updateButtons; it uses views found in onCreateView, so it must not run before
     * them.
     */
    private void refreshGameCenter() {

        // The icon is skipped when no URL is known; 13 is the corner radius passed to GlideUtil.
        if (!android.text.TextUtils.isEmpty(iconUrl)) GlideUtil.loadRoundedCorner(getActivity(), iconUrl, iconView, 13);

        // Without module-bridge support the more button is hidden whatever gameCenterMode says.
        if (ModuleBridge.isMiniGameSupported()) {
            LetoTrace.d(logTag, "support gamecenter");
            gameCenterSupported = true;
            //是否显示应用盒子，显示判断是否显示更多按钮
            if (gameCenterMode != 1) {
                // gameCenterMode other than 1 turns support off even though the bridge supports
                // mini games.
                gameCenterSupported = false;
            } else {
                gameCenterSupported = true;

                String channel = LoginControl.getChannelName();
                // The blacklist check runs only when a channel name is stored; its result goes to
                // WebViewFragmentBlackListListener, not back to this method.
                if (!TextUtils.isEmpty(channel)) {
                    String ip = LoginControl.getCityId();

                    if (!TextUtils.isEmpty(ip)) {
                        // An update time of 0 means no city was ever stored with a time, so the
                        // city id is cleared the same as a stale one and an empty string is sent.
                        long cityUpdateTime = LoginControl.getCityUpdateTime(getActivity());
                        // 超过30天没更新
                        if (cityUpdateTime == 0L || !TimeUtil.isThirtyBetween(cityUpdateTime, System.currentTimeMillis())) {
                            ip = "";
                        }
                    }
                    WhiteListUtil.checkBlacklist(getActivity(), channel, ip, new WebViewFragmentBlackListListener(this));
                }
            }
        } else {
            LetoTrace.d(logTag, "unsupport gamecenter");
            gameCenterSupported = false;
        }
        refreshMoreGameBadge();
        // closeVisible is always the inverse of hideCloseButton.
        if (hideCloseButton) {
            closeVisible = false;
        } else {
            closeVisible = true;
        }
        updateButtons();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and every view id are looked up by name through MResource, so the names must
        // exist in the host app's resources.
        View root = inflater.inflate(MResource.getIdByName(getActivity(), "layout", "mgc_sdk_activity_float_web"), container, false);

        LetoTrace.e("devuser", "windowType=" + windowType);
        // The theme is set on the activity after inflation; values outside 1 to 4 leave the theme
        // unchanged.
        switch (windowType) {
            case 1:
                getActivity().setTheme(MResource.getIdByName(getActivity(), "R.style.mgc_sdk_FullscreenTheme"));
                break;
            case 2:
                getActivity().setTheme(MResource.getIdByName(getActivity(), "R.style.mgc_sdk_FullscreenTheme"));
                break;
            case 3:
                getActivity().setTheme(MResource.getIdByName(getActivity(), "R.style.mgc_sdk_AppTheme"));
                break;
            case 4:
                getActivity().setTheme(MResource.getIdByName(getActivity(), "R.style.mgc_sdk_AppTheme"));
                break;
            default:
                break;
        }
        // EventBus throws if the same subscriber registers twice, so the check allows the view to
        // be created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // LoginControl must be initialized before refreshGameCenter and refreshMoreGameBadge read
        // from it below.
        LoginControl.init(getActivity());
        appConfig = new AppConfig(appId, LoginManager.getUserId(getContext()));
        appConfig.setOrientation("landscape".equals(orientation) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        appConfig.setClientKey(clientKey);
        appConfig.setScene(String.valueOf(scene));
        appConfig.setPackageType(0);
        // The bridge version is fixed here; package type 0 is set the same way each time.
        appConfig.setMgcVersion("1.0.0");
        appConfig.setCompact(compact);
        webView = root.findViewById(MResource.getIdByName(getActivity(), "R.id.mgc_sdk_wv_content"));

        backText = root.findViewById(MResource.getIdByName(getActivity(), "R.id.mgc_sdk_tv_back"));
        returnIcon = root.findViewById(MResource.getIdByName(getActivity(), "R.id.mgc_sdk_iv_return"));
        cancelIcon = root.findViewById(MResource.getIdByName(getActivity(), "R.id.mgc_sdk_iv_cancel"));
        // The back text, return icon and cancel icon start hidden; onClick hides the first two
        // again when there is no history.
        cancelIcon.setVisibility(View.GONE);
        backText.setVisibility(View.INVISIBLE);
        returnIcon.setVisibility(View.INVISIBLE);
        titleView = root.findViewById(MResource.getIdByName(getActivity(), "R.id.mgc_sdk_tv_charge_title"));
        titleBar = root.findViewById(MResource.getIdByName(getActivity(), "R.id.mgc_sdk_rl_top"));
        functionBar = root.findViewById(MResource.getIdByName(getActivity(), "R.id.ll_function"));
        functionBar.setVisibility(View.GONE);
        splitView = root.findViewById(MResource.getIdByName(getActivity(), "R.id.v_split"));
        favoriteButton = root.findViewById(MResource.getIdByName(getActivity(), "R.id.iv_favorite"));
        favoriteButton.setOnClickListener(this);
        favoriteButton.setVisibility(View.GONE);
        closeButton = root.findViewById(MResource.getIdByName(getActivity(), "R.id.rl_close"));
        closeButton.setOnClickListener(this);
        moreButton = root.findViewById(MResource.getIdByName(getActivity(), "R.id.rl_more"));
        moreButton.setOnClickListener(this);
        moreText = root.findViewById(MResource.getIdByName(getActivity(), "R.id.tv_more"));
        moreBadgeView = root.findViewById(MResource.getIdByName(getActivity(), "R.id.tv_number"));
        moreBadgeView.setVisibility(View.GONE);
        backText.setOnClickListener(this);
        cancelIcon.setOnClickListener(this);
        returnIcon.setOnClickListener(this);


        // windowType 1 or 3 uses the compact function bar instead of the title bar.
        if (windowType == 1 || windowType == 3) {
            titleBar.setVisibility(View.GONE);
            functionBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            functionBar.setVisibility(View.GONE);
        }

        if(!android.text.TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }

        loadingPanel = root.findViewById(MResource.getIdByName(getActivity(), "R.id.loading_panel"));
        gameVersionView = root.findViewById(MResource.getIdByName(getActivity(), "R.id.tv_game_version"));
        letoVersionView = root.findViewById(MResource.getIdByName(getActivity(), "R.id.tv_leto_version"));
        iconView = root.findViewById(MResource.getIdByName(getActivity(), "R.id.iv_icon"));
        // Must follow the findViewById calls above, because it uses splitView, moreButton,
        // closeButton, moreBadgeView and iconView.
        refreshGameCenter();

        GameModel model = GameUtil.getGameDetail(getActivity(),appId);
        // appId.equals is called when a cached model exists, so appId must not be null here; a
        // cached model for another id is ignored.
        if (null != model && appId.equals(String.valueOf(model.getId()))) {
            postGameModel(model);
        }
        // The detail is always fetched again; the callback also gets the cached model, which may
        // be null.
        GameInfoLoader.loadGameInfo(getActivity(), appId, new WebViewFragmentDetailCallback(this, model));

        //游戏日志上报
        if (!TextUtils.isEmpty(appId)) {
            // With no client key a timestamp is used, e.g. a time of 1234 ms gives the key "1234".
            if (TextUtils.isEmpty(clientKey))
                clientKey = String.valueOf(System.currentTimeMillis());
            reportTaskManager = new ReportTaskManager(getActivity());
            reportTaskManager.setClientKey(clientKey);

            reportTaskManager.setServiceKey(null);

            // The start log goes out once per view creation; onResume then sends a continue log
            // too, since it runs right after the first creation.
            reportTaskManager.sendStartLog(getActivity(), appId, StatisticEvent.LETO_GAME_START.ordinal(), scene, null);
        }

        // Marks the game as loaded before any page request is made, so later lifecycle logs fire
        // even if the load fails.
        gameLoaded = true;
        functionBar.setVisibility(View.GONE);
        loadingPanel.setVisibility(View.GONE);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        //允许缩放手势,不显示默认缩小放大按钮
        webView.getSettings().setAllowFileAccess(true);
        // File access stays on, but file URLs cannot read other files or reach other origins
        // through these two settings.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setAppCacheEnabled(true);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);


        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Long.MAX_VALUE sets no size limit of its own on the app cache.
        webView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setUseWideViewPort(true);

        // Lets the page start audio and video without a tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        // The bridge gets this fragment as its IMgcListener, so page calls on the "mgc" object end
        // in the overridden methods below; appId and appKey are copied in now, so later setter
        // calls do not reach it.
        jsBridge = new MgcJsBridge(getActivity(), "", this);
        jsBridge.setAppId(appId);
        jsBridge.setAppKey(appKey);

        webView.addJavascriptInterface(jsBridge, "mgc");

        webView.setWebViewClient(new FragmentWebViewClient(this));

        webView.setWebChromeClient(new WebViewFragmentChromeClient(this));

        // Chooses the cache mode from the current network state; helpers can repeat it through
        // callApplyCacheMode.
        applyCacheMode(webView);

        // Colors and icon are applied only after the views are found, and only when non-zero.
        if (titleBackgroundColor != 0) {
            titleBar.setBackgroundColor(titleBackgroundColor);
        }
        if (backIconRes != 0) {
            returnIcon.setImageResource(backIconRes);
        }
        if (titleTextColor != 0) {
            backText.setTextColor(titleTextColor);
            titleView.setTextColor(titleTextColor);
        }

        // Runs last, after the settings, bridge and clients are in place, so the first page sees
        // all of them.
        loadRequestUrl();

        return root;
    }

    /**
     * Loads requestUrl at most once per fragment, with the common SDK parameters as query string
     * or POST body depending on requestType.
     */
    private void loadRequestUrl() {
        if (!requestSent && !android.text.TextUtils.isEmpty(requestUrl)) {
            httpParams = SdkApi.getCommonHttpParams("");

            // The code treats the first character of this parameter string as the separator: it is
            // swapped for "&" or dropped below.
            StringBuilder Params = httpParams.getUrlParams();

            if (requestType == 1) {
                if (requestUrl.contains("?")) {
                    // If the URL already has a query, e.g. ".../p?a=1" with parameters "?x=2", the
                    // result is ".../p?a=1&x=2".
                    Params = Params.replace(0, 1, "&");
                    webView.loadUrl(requestUrl + Params, httpParams.getHeaderMap());
                } else {
                    webView.loadUrl(requestUrl + Params, httpParams.getHeaderMap());
                }
                LetoTrace.d(logTag, requestUrl + Params.toString() + ("====>") + httpParams.getHeaderMap().toString());
            } else {
                // For a POST the first character is dropped, so "?x=2&y=3" is sent as the body
                // "x=2&y=3", encoded with the platform default charset; no headers are sent in
                // this branch.
                webView.postUrl(requestUrl, Params.substring(1).getBytes());

                LetoTrace.e(logTag, requestUrl + Params.toString() + ("====>") + httpParams.getHeaderMap().toString());
            }
            LetoTrace.e(logTag, "request_url=" + requestUrl);
            // Set after either branch, so a later call does nothing even if requestUrl changes.
            requestSent = true;
        }
    }

    /**
     * Static so helpers can call it with any WebView; a null WebView is ignored.
     */
    private static void applyCacheMode(WebView webView) {
        if (webView == null) return;
        boolean available = NetworkUtil.isNetworkAvailable(webView.getContext());
        if (available) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            // Offline, cached pages are used even when expired and the network is tried only as a
            // fallback.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }


    /**
     * Shows a badge number between 1 and 9 from BaseAppUtil.getNum on the more button, kept in
     * LoginControl for thirty days before a new one is drawn.
     */
    private void refreshMoreGameBadge() {
        long moreDate = LoginControl.getMoreGameDate();
        int moreNum = 0;
        // A stored date of 0 means no badge was ever drawn, so one is drawn now with the show flag
        // cleared and the date set to now.
        if (moreDate == 0L) {
            moreNum = BaseAppUtil.getNum(1, 9);
            moreBadgeView.setText(String.valueOf(moreNum));
            moreBadgeView.setVisibility(View.VISIBLE);
            LoginControl.setMoreGameNumber(moreNum);
            LoginControl.setMoreGameShow(false);
            LoginControl.setMoreGameDate(System.currentTimeMillis());
        } else {
            long currentDate = System.currentTimeMillis();
            //如果30天内显示过了,则不再显示,反之，重新生成
            if (TimeUtil.isThirtyBetween(moreDate, currentDate)) {
                // Once the stored show flag is true, the badge stays hidden for the rest of the
                // thirty days and the more text is re-centered in its parent.
                if (LoginControl.getMoreGameShow()) {
                    moreBadgeView.setVisibility(View.INVISIBLE);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    moreText.setLayoutParams(layoutParams);
                } else {
                    moreNum = LoginControl.getMoreGameNumber();
                    moreBadgeView.setText(String.valueOf(moreNum));
                    moreBadgeView.setVisibility(View.VISIBLE);
                }
            } else {
                // After thirty days the same reset as the first run happens, using the time read
                // above.
                moreNum = BaseAppUtil.getNum(1, 9);
                moreBadgeView.setText(String.valueOf(moreNum));
                moreBadgeView.setVisibility(View.VISIBLE);
                LoginControl.setMoreGameNumber(moreNum);
                LoginControl.setMoreGameShow(false);
                LoginControl.setMoreGameDate(currentDate);
            }
        }
    }

    /**
     * 动态设置 分割线、更多、关闭按钮的 显示状态
     */
    public final void updateButtons() {
        //如果要求显示更多
        if (gameCenterSupported && closeVisible) {
            // Both buttons showing use the half-width selectors so they read as one split control;
            // each branch returns so only one layout applies.
            splitView.setVisibility(View.VISIBLE);
            //全部显示
            moreButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setBackgroundResource(MResource.getIdByName(getActivity(), "R.drawable.leto_btn_close_half_selector"));
            moreButton.setBackgroundResource(MResource.getIdByName(getActivity(), "R.drawable.leto_btn_more_half_selector"));
            return;
        }
        if (gameCenterSupported && !closeVisible) {
            //split隐藏,more显示,close隐藏
            splitView.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);
            // Only more: the full-width more selector replaces the half one.
            moreButton.setBackgroundResource(MResource.getIdByName(getActivity(), "R.drawable.leto_btn_more_selector"));
            return;
        }

        if (!gameCenterSupported && closeVisible) {
            //split隐藏,more隐藏,close显示
            splitView.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
            // Only close: the full-width close selector is used.
            closeButton.setBackgroundResource(MResource.getIdByName(getActivity(), "R.drawable.leto_btn_close_selector"));
            return;
        }

        //全部隐藏
        splitView.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sends a continue log only when the report manager exists, appId is set and setup has
        // finished.
        if (reportTaskManager != null && !TextUtils.isEmpty(appId)) {
            if (gameLoaded)
                reportTaskManager.sendStartLog(getActivity(), appId, StatisticEvent.LETO_GAME_CONTINUE.ordinal(), scene, null);
        }
    }


    @Override
    public void getCode() {
        // The code request uses this fragment's appId; FragmentGetCodeCallback receives the reply.
        LoginCodeLoader.loadLoginCode(getActivity(), appId, new FragmentGetCodeCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bridge is torn down first, then the WebView, so the page can no longer reach this
        // fragment.
        if (jsBridge != null)
            jsBridge.destroy();

        if (webView != null) {
            webView.removeAllViews();
            // Passing true also removes disk-cached files, so the next open starts with an empty
            // cache.
            webView.clearCache(true);
            webView.destroy();
            // Nulling it lets onPayment skip the page once the fragment is gone.
            webView = null;
        }

        // Unregistering stops onPayment and onRestart from reaching a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // The exit log goes out only if appId is set and setup finished, using the AppConfig from
        // onCreateView.
        if (android.text.TextUtils.isEmpty(appId) == false && gameLoaded)
            GameStatisticManager.statisticExitGameLog(getContext(), appConfig, null == coinFloatView ? 0 : coinFloatView.getCoinCount(), compact);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Disable the exit animation
        getActivity().overridePendingTransition(0, 0);
        // Same guards as onResume, but sends the suspend log.
        if (reportTaskManager != null && !TextUtils.isEmpty(appId)) {
            if (gameLoaded) reportTaskManager.sendEndLog(getActivity(), appId, StatisticEvent.LETO_GAME_SUSPEND.ordinal(), scene);
        }
    }


    @Override
    public void onClick(View v) {
        // Back steps through the WebView history; with no history left both back controls are
        // hidden instead.
        if (v.getId() == backText.getId() || v.getId() == returnIcon.getId()) {
            String url = webView.getUrl();
            LetoTrace.e(logTag, "\u5f53\u524d\u9875\u9762\u7684url=" + url);

            if (webView.canGoBack() == true)
                webView.goBack();
            else {
                backText.setVisibility(View.INVISIBLE);
                returnIcon.setVisibility(View.INVISIBLE);
            }
            return;
        } else if (v.getId() == cancelIcon.getId()) {
            getActivity().finish();
            return;
        }

        if (v.getId() == closeButton.getId()) {
            // A game whose collect flag is 1 gets the exit dialog, with FragmentDownloadCallback
            // for its download, unless its APK is already installed; any other game just closes.
            if (H != null && H.getIs_collect() == 1) {
                boolean isInstall = BaseAppUtil.isInstallApp(getActivity(), H.getApkpackagename());
                if (isInstall) {
                    getActivity().finish();
                    return;
                }
                new ExitDialogHelper().show(getActivity(), H,new FragmentDownloadCallback(this));
                return;
            }
            getActivity().finish();
            return;
        }

        if (v.getId() == moreButton.getId()) {
            MoreGameEvent payEvent = new MoreGameEvent(appId, "");
            payEvent.setOrientation(orientation);
            // Leto is initialized on demand so the more-games call never runs on a null instance.
            if (null == Leto.getInstance()) {
                Leto.init(getActivity());
            }
            Leto.getInstance().onMoreGame(getActivity(), payEvent);
            return;
        }

        if (v.getId() == favoriteButton.getId()) {
            favoriteButton.setOnClickListener(new DownloadClickListener(this));
        }
    }

    /**
     * Runs on the main thread, so it can call into the WebView directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayment(PayResultEvent event) {
        LetoTrace.d(logTag, "eventbus: onPayment");
        // Events for other games are ignored; appId must be set or equals throws.
        if (appId.equals(event.getAppId()) == false)
            return;
        if (event.getStatus() == 1) {
            // Status 1 starts an order query with num 2 and no channel, while paySuccess uses num
            // 3.
            queryOrder(null, event.getOrderId(), event.getAmount(), "pay success\uff0corder process...", 2);
        } else {
            if (webView != null) {
                // Any other status tells the page through payNotify with "-1" as the second
                // argument and the event's amount.
                webView.loadUrl("javascript:payNotify('" + event.getAppId() + "','" + "-1" + "','" + event.getAmount() + "')");
            }
        }
    }

    /**
     * Posts the order id, as JSON through HttpParamsBuild, to the query-order endpoint;
     * PayOrderQueryCallback gets the auth key and all arguments to handle the answer. The loading
     * dialog cannot be cancelled, and the request is tagged with the activity.
     */
    private void queryOrder(String channel, String orderId, float amount, String message, int num) {
        QueryOrderRequestBean bean = new QueryOrderRequestBean();
        bean.setOrder_id(orderId);
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(new Gson().toJson(bean));

        HttpCallbackDecode<QueryOrderResultBean> callback = new PayOrderQueryCallback(this,getActivity(), httpParamsBuild.getAuthkey(), num, channel, orderId, amount, message);
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        callback.setShowLoading(true);
        callback.setLoadMsg(getResources().getString(MResource.getIdByName(getActivity(), "R.string.loading_query_order")));

        new RxVolley.Builder().url(SdkApi.getQueryorder())
                .params(httpParamsBuild.getHttpParams())
                .httpMethod(RxVolley.Method.POST)
                .callback(callback)
                .setTag(getActivity())
                .doTask();
    }

    @Keep
    public void setAppId(String appid) {
        // Must run before onCreateView, which reads appId for the config, the bridge, the detail
        // load and the logs.
        appId = appid;
    }

    @Keep
    public void setTitleText(String text) {
        titleText = text;
    }

    @Keep
    public void setTitleTextColor(int textColor) {
        titleTextColor = textColor;
    }

    @Keep
    public void setBackIcon(int drawable) {
        backIconRes = drawable;
    }

    @Keep
    public void setTitleBackgroundColor(int bgcolor) {
        titleBackgroundColor = bgcolor;
    }

    @Override
    public void paySuccess(String payChannel, String orderId, float amount) {
        //支付成功
        queryOrder(payChannel, orderId, amount, "pay success\uff0corder process", 3);
    }

    @Override
    public void payFail(int channelId, float price, String errMsg) {
        // An empty error message falls back to the resource string; channelId and price are not
        // shown.
        if (TextUtils.isEmpty(errMsg)) {
            ToastUtil.s(getActivity(), getActivity().getResources().getString(MResource.getIdByName(getActivity(), "R.string.leto_error_pay_fail")));
        } else {
            ToastUtil.s(getActivity(), errMsg);
        }
    }

    /**
     * Runs on an EventBus background thread; only events whose source app is this game are
     * handled, and getSourceAppId must not be null.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRestart(RestartGameEvent event) {
        LetoTrace.d(logTag, "rece eventbus: " + new Gson().toJson(event).toString());
        LetoTrace.d(logTag, "current game id:" + appId + "   gameName: "+ gameName);
        LetoTrace.d(logTag, "start game id:" + event.getAppId() + "   gameName: "+ event.getName());
        if (!event.getSourceAppId().equals(appId))
            return;

        //先关闭,后启动
        if (event.getAppId().equals(appId)) {
            getActivity().finish();
        }
        GameRestartInfo payEvent = new GameRestartInfo(event.getContext(), event.getAppId());
        payEvent.setAppId(event.getAppId());
        payEvent.setSourceAppPath(event.getSourceAppPath());
        payEvent.setSourceAppId(event.getSourceAppId());
        payEvent.setExtraInfo(event.getExtraInfo());
        payEvent.setGameModel(event);
        payEvent.setScene(event.getScene());
        payEvent.setClientKey(event.getClientKey());
        Leto.getInstance().onRestartGame(payEvent);
    }

    /**
     * Always posts to the main looper, so callers on any thread are fine; even on the main thread
     * the updater runs after the current work, e.g. after onCreateView returns.
     */
    public final void postGameModel(GameModel model) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new WebViewFragmentGameInfoUpdater(this, model));
    }

    @Override
    public void addFavorites(String appId) {
        // add favorite list
        GameInfoLoader.loadGameInfo(getActivity(), appId, new FavoriteAddCallback(this, appId));
    }

    @Override
    public void cancelFavorites(String appId) {
        // cancel favorite list
        new CancelFavoriteTask(this, appId).executeOnExecutor(Executors.newSingleThreadExecutor(), new String[0]);
    }

    @Override
    public void getFavoritesList() {
        // get favorites list
        new FragmentFavoritesTask(this).executeOnExecutor(Executors.newSingleThreadExecutor(), new String[0]);
    }

    @Override
    public void getRecentList() {
        // get recent list
        new FragmentRecentAppsTask(this).executeOnExecutor(Executors.newSingleThreadExecutor(), new String[0]);
    }

    @Override
    public void checkUser() {
        // check user
        BaseRequestBean bean = new BaseRequestBean();
        String token = LoginManager.getUserToken(getActivity());
        LetoTrace.d(logTag, "user token:" + (TextUtils.isEmpty(token) ? "" : "***"));
        bean.setUser_token(token);
        LetoTrace.d(logTag, "requst params prepared");
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(new Gson().toJson(bean));

        // FragmentHolder gets the auth key to read the login result; the request is a
        // non-cancellable POST tagged with the activity.
        HttpCallbackDecode<LoginResultBean> callback = new FragmentHolder(this, getActivity(), httpParamsBuild.getAuthkey());
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        callback.setShowLoading(true);
        callback.setLoadMsg(getResources().getString(MResource.getIdByName(getActivity(), "R.string.loading")));

        new RxVolley.Builder().url(SdkApi.checkUserStatus())
                .params(httpParamsBuild.getHttpParams())
                .httpMethod(RxVolley.Method.POST)
                .callback(callback)
                .setTag(getActivity())
                .doTask();
    }

    @Override
    public void syncUserInfo() {
        // sync user info
        String userId = LoginManager.getUserId(getActivity());
        String userToken = LoginManager.getUserToken(getActivity());
        // Sends the current user id and token; FragmentUserSyncListener handles the reply.
        UserSyncApi.syncUserInfo(getActivity(), userId, userToken, new FragmentUserSyncListener(this));
    }

    @Override
    public void downloadApk(String url) {
        // download apk
        Intent intent = new Intent();
        // Hands the URL to another app through a BROWSABLE VIEW intent; startActivity throws
        // ActivityNotFoundException if nothing can open it.
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void startGame(String appId) {
        // start game
        Leto.getInstance().jumpMiniGameWithAppId(getActivity(), appKey, appId, LetoScene.GAME);
    }

    @Override
    public void verificationUser() {
        String userToken =  LoginManager.getUserToken(getActivity());
        // With no current token, the saved login file is tried; a non-empty token found there is
        // saved so later reads get it.
        if (TextUtils.isEmpty(userToken)) {
            LoginResultBean bean = LetoFileUtil.loadUserInfo(getActivity());
            if (bean != null) {
                userToken = bean.getUser_token();
                if (!TextUtils.isEmpty(userToken)) {
                    LoginControl.saveUserToken(userToken);
                }
            }
        }
        LetoTrace.d(logTag, "user token:" + (TextUtils.isEmpty(userToken) ? "" : "***"));
        // Verification runs even when the token is still empty; FragmentThirdLoginCallback gets
        // the outcome.
        UserVerifier.verifyUser(getActivity(), userToken, new FragmentThirdLoginCallback(this));
    }


}
