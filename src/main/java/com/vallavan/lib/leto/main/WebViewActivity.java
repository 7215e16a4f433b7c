/*
 * Opens a web game or a plain page. start packs the extras; onCreate reads them into AppConfig and
 * fields, builds the web view with WebViewClientImpl, a title chrome client and the "mgc"
 * WebViewJsBridge, and lays out the title, loading overlay and more button. It then loads the URL
 * with the SDK's common params and, for a game, requests its detail. The IMgcListener methods at
 * the bottom answer the page through network calls and app.ui callbacks, and the static accessors
 * and public fields let those callbacks read and change this activity. Leaving a game goes through
 * the exit dialog, then l0, which collects coins when enabled before WebViewExitCallback ends the
 * page.
 */
package com.vallavan.lib.leto.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.device.NetworkUtil;
import app.ui.ActivityGetCodeCallback;
import app.ui.EventPostCallback;
import app.ui.EventPostListener;
import app.ui.FavoriteCancelTask;
import app.ui.GameRecordCallback;
import app.ui.OrderQueryCallback;
import app.ui.RecentAppsTask;
import app.ui.ThirdLoginCallback;
import app.ui.UserInfoSyncListener;
import app.ui.WebActivityFavoritesTask;
import app.ui.WebViewBlackListListener;
import app.ui.WebViewClientImpl;
import app.ui.WebViewExitCallback;
import app.ui.WebViewExitListener;
import app.ui.WebViewGameDetailCallback;
import app.ui.WebViewGameInfoUpdater;
import app.ui.WebViewHolder;
import app.ui.WebViewTitleChromeClient;
import app.ui.dialog.ExitDialogHelper;
import app.ui.dialog.RestartDialogHelper;
import app.whitelist.WhiteListUtil;
import game.request.GameInfoLoader;
import game.request.LoginCodeLoader;
import game.request.UserSyncApi;

import game.request.UserVerifier;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;
import com.pelnefen.game.base.bean.BaseRequestBean;
import com.pelnefen.game.base.bean.WebLoadAssert;
import sdk.game.core.main.whitelist.WebLoadAssertUtil;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.http.HttpParamsBuild;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.GameUtil;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.LetoScene;
import com.vallavan.lib.leto.api.bean.QueryOrderRequestBean;
import com.vallavan.lib.leto.api.payment.IMgcListener;
import com.vallavan.lib.leto.api.payment.MgcJsBridge;
import com.vallavan.lib.leto.api.payment.WebViewJsBridge;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.mgc.coin.CoinFloatView;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.trace.LetoTrace;

import java.util.List;

/**
 * The H5 game container: a web view on the game's URL, loaded with the SDK's common params (GET
 * for web type 1, else POST), and the "mgc" bridge through which the page asks its host; the
 * answers go back to the page's JS functions. The game goes to the user's recent list.
 */
public class WebViewActivity extends Activity implements IMgcListener {
    private static final String TAG = "WebViewActivity";
    /**
     * Extra keys written by the two start methods and read in onCreate.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_WEB_TYPE = "web_type";
    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_FULL_SCREEN = "full_screen";
    public static final String EXTRA_GAME_MODEL = "game_model";
    public static final String EXTRA_SCENE = "scene";
    public static final String EXTRA_GAME_TYPE = "game_type";
    public static final String EXTRA_ORIENTATION = "orientation";
    public static final String EXTRA_SRC_APP_ID = "src_app_id";

    private WebView webView;
    /**
     * Empty or missing for a plain page; R and the detail request both depend on it being
     * non-empty.
     */
    private String appId;
    /**
     * The game that opened a share page; j0 exposes it.
     */
    private String srcAppId;
    /** The game shown, when it came with its detail. */
    public GameModel K;
    /**
     * Set only through M and read through h0; 0 until a download starts.
     */
    private long apkDownloadId;
    private final ExitDialogHelper exitDialog = new ExitDialogHelper();
    /** The SDK's login dialog while it shows (app.ui.WebViewHolder). */
    public Dialog P;
    /** The "more games" button, shown when the channel is not black-listed in the player's city (app.ui.WebViewBlackListTask). */
    public boolean A;
    private TextView moreButton;
    /**
     * Built in onCreate for this app id and the logged-in user, with only the scene and model
     * added.
     */
    private AppConfig appConfig;
    /**
     * Null when no detail came; l0 checks for that before using it.
     */
    private CoinFloatView coinFloat;
    private TextView titleView;
    /**
     * Title from the intent, which f0 returns even if the title view's text changes later.
     */
    private String titleText;
    /** Files of the app's assets served in place of the page's requests of the same name (app.ui.WebViewClientImpl); the app bundles none. */
    public final List<WebLoadAssert> H = WebLoadAssertUtil.getDefaultAsserts();
    /** The loading view (the game's icon and versions) shows while a page loads (app.ui.WebViewClientImpl). */
    public boolean W = true;
    public View S;
    public ImageView V;
    public TextView T;
    public TextView U;
    /** From the game's detail (app.ui.WebViewGameInfoUpdater): its APK, package, more and collect flags. */
    public String M;
    public String N;
    public int J;
    public int I;
    /** The page has been requested (app.ui.WebViewGameDetailCallback). */
    public boolean O;
    /** A game is shown: its exit is logged (app.ui.WebViewExitCallback). */
    public boolean R;

    /**
     * A game launch: the model travels as JSON and the scene as its enum name.
     */
    public static void start(Context context, String title, String url, int webType, String appId, String channelId,
                             boolean fullScreen, GameModel model, LetoScene scene, int gameType) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_WEB_TYPE, webType);
        intent.putExtra(EXTRA_APP_ID, appId);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        intent.putExtra(EXTRA_FULL_SCREEN, fullScreen);
        intent.putExtra(EXTRA_SCENE, scene == null ? null : scene.name());
        intent.putExtra(EXTRA_GAME_TYPE, gameType);
        if (model != null) {
            intent.putExtra(EXTRA_GAME_MODEL, new Gson().toJson(model));
        }
        // A non-activity context needs NEW_TASK, otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A plain page (the share page) in the given orientation, opened from a game. */
    public static void start(Context context, String title, String url, String orientation, String appId, String srcAppId) {
        // No web type extra is written, so onCreate defaults to type 1 and sends the params in the
        // query string; with no model, back leaves at once.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_APP_ID, appId);
        intent.putExtra(EXTRA_SRC_APP_ID, srcAppId);
        intent.putExtra(EXTRA_ORIENTATION, orientation);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A plain page opened from a pay or game page. */
    public static void P(Context context, String url, int webType) {
        // Empty app and channel ids and no model: no detail request and no coin float, and back
        // leaves at once.
        start(context, "", url, webType, "", "", false, null, null, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        appId = intent.getStringExtra(EXTRA_APP_ID);
        String model = intent.getStringExtra(EXTRA_GAME_MODEL);
        srcAppId = intent.getStringExtra(EXTRA_SRC_APP_ID);
        K = TextUtils.isEmpty(model) ? null : new Gson().fromJson(model, GameModel.class);
        titleText = intent.getStringExtra(EXTRA_TITLE);
        // The window title and the title view both start from the extra.
        setTitle(titleText);
        // The user id comes from the current login, not from the intent.
        appConfig = new AppConfig(appId, LoginManager.getUserId(this));
        appConfig.setScene(intent.getStringExtra(EXTRA_SCENE));
        appConfig.setGameModel(K);
        // R is true for any non-empty app id, even without a detail.
        R = !TextUtils.isEmpty(appId);
        // Only the exact strings portrait and landscape change the orientation; anything else, or
        // no extra, keeps the default.
        if ("portrait".equals(intent.getStringExtra(EXTRA_ORIENTATION))) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if ("landscape".equals(intent.getStringExtra(EXTRA_ORIENTATION))) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebViewClient(new WebViewClientImpl(this));
        webView.setWebChromeClient(new WebViewTitleChromeClient(this));
        // The cache mode is chosen once, here, from the network state at start.
        S(webView);
        MgcJsBridge jsBridge = new WebViewJsBridge(this, "", this);
        jsBridge.setAppId(appId);
        // Exposed to page JS as "mgc"; the bridge calls back into this activity as its
        // IMgcListener.
        webView.addJavascriptInterface(jsBridge, "mgc");
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        titleView.setText(titleText);
        titleView.setGravity(Gravity.CENTER);
        // Full screen hides only the title bar; the web view still fills the rest.
        titleView.setVisibility(intent.getBooleanExtra(EXTRA_FULL_SCREEN, false) ? View.GONE : View.VISIBLE);
        page.addView(titleView);
        FrameLayout root = new FrameLayout(this);
        page.addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout loading = new LinearLayout(this);
        loading.setOrientation(LinearLayout.VERTICAL);
        loading.setGravity(Gravity.CENTER);
        loading.setBackgroundColor(0xFFFFFFFF);
        V = new ImageView(this);
        loading.addView(V, new LinearLayout.LayoutParams(160, 160));
        loading.addView(new ProgressBar(this));
        T = new TextView(this);
        loading.addView(T);
        U = new TextView(this);
        loading.addView(U);
        // The overlay starts hidden.
        loading.setVisibility(View.GONE);
        S = loading;
        root.addView(S, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        moreButton = new TextView(this);
        moreButton.setText("更多");
        moreButton.setVisibility(View.GONE);
        root.addView(moreButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(page);
        // Only a game with a detail gets a coin float and a play record.
        if (K != null) {
            coinFloat = new CoinFloatView(this, K);
            coinFloat.w(appConfig);
        }
        // The answer goes to WebViewBlackListListener; the more button stays hidden until then.
        WhiteListUtil.checkBlacklist(this, intent.getStringExtra(EXTRA_CHANNEL_ID), WhiteListUtil.cachedCity(this), new WebViewBlackListListener(this));
        if (K != null) {
            GameUtil.saveGameRecord(this, LoginManager.getUserId(this), 1, K);
        }

        String url = intent.getStringExtra(EXTRA_URL);
        HttpParams params = SdkApi.getCommonHttpParams("");
        // A missing web type counts as 1. Type 1 appends the common params' body with '?' or '&',
        // depending on whether the URL already has a query: a.html gives a.html?<body>, a.html?x=1
        // gives a.html?x=1&<body>. The headers go with the request. Any other type POSTs the body
        // instead. The URL extra must not be null.
        if (intent.getIntExtra(EXTRA_WEB_TYPE, 1) == 1) {
            url = url + (url.contains("?") ? "&" : "?") + params.getBody();
            webView.loadUrl(url, params.getHeaders());
        } else {
            // getBytes uses the platform's default charset.
            webView.postUrl(url, params.getBody().getBytes());
        }
        // For a POST the logged URL is the bare one, since the params went in the body.
        LetoTrace.d(TAG, "request_url=" + url);
        // Set only after the request has been issued.
        O = true;
        // The detail is requested only with an app id; WebViewGameDetailCallback gets it together
        // with K.
        if (!TextUtils.isEmpty(appId)) {
            GameInfoLoader.loadGameInfo(this, appId, new WebViewGameDetailCallback(this, K));
        }
    }

    /** Pages come from the network when there is one, else from the cache. */
    public static void S(WebView webView) {
        // Online it uses LOAD_DEFAULT; offline it uses cached copies even when stale and goes to
        // the network only on a miss.
        webView.getSettings().setCacheMode(NetworkUtil.isNetworkAvailable(webView.getContext()) ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

    /** The game's detail has come: its versions, icon and flags show (app.ui.WebViewGameInfoUpdater). */
    public void V(GameModel model) {
        // Posting to the main looper lets the updater touch views on the UI thread whichever
        // thread calls V.
        new Handler(Looper.getMainLooper()).post(new WebViewGameInfoUpdater(this, model));
    }

    /** The detail is refreshed: the "more" button shows as the black-list check decided. */
    public static void o0(WebViewActivity activity) {
        activity.O();
    }

    public static AppConfig m0(WebViewActivity activity) {
        return activity.appConfig;
    }

    /** A game's coin float (its timer and the coins earned); a plain page has none. */
    public static CoinFloatView b0(WebViewActivity activity) {
        return activity.coinFloat;
    }

    public static int n0(WebViewActivity activity) {
        return activity.appConfig.getCompact();
    }

    public static TextView d0(WebViewActivity activity) {
        return activity.titleView;
    }

    public static String f0(WebViewActivity activity) {
        return activity.titleText;
    }

    public static String q0(WebViewActivity activity) {
        // Null when there is no detail.
        return activity.K == null ? null : activity.K.getIcon();
    }

    /** Asks the SDK server how a paid order stands, up to tryNum more times until it is paid (app.ui.OrderQueryCallback). */
    public static void invokeQueryOrder(WebViewActivity activity, String orderId, String payInfo, float amount, int tryNum) {
        // The request body is just the order id as JSON, wrapped by HttpParamsBuild and sent as a
        // POST.
        QueryOrderRequestBean bean = new QueryOrderRequestBean();
        bean.setOrder_id(orderId);
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(new Gson().toJson(bean));
        new RxVolley.Builder().url(SdkApi.getQueryorder()).params(httpParamsBuild.getHttpParams())
                .httpMethod(RxVolley.Method.POST).callback(new OrderQueryCallback(activity, activity, tryNum, orderId, payInfo, amount))
                .setTag(activity).doTask();
    }

    public static WebView getWebView(WebViewActivity activity) {
        return activity.webView;
    }

    /** Leaving a game asks first: favourite and exit, or exit (app.ui.WebViewExitListener). */
    @Override
    public void onBackPressed() {
        // A plain page leaves at once; a game shows the favourite-or-exit dialog first.
        if (K == null) {
            super.onBackPressed();
        } else {
            exitDialog.show(this, K, new WebViewExitListener(this));
        }
    }

    public static String N(WebViewActivity activity) {
        // Ignores its argument and returns the class tag, as getLogTag does.
        return TAG;
    }

    public static String k0(WebViewActivity activity) {
        return activity.appId;
    }

    public static String j0(WebViewActivity activity) {
        return activity.srcAppId;
    }

    /** Leaves the page, first collecting the coins earned (app.ui.WebViewExitCallback). */
    public static void l0(WebViewActivity activity) {
        // Coins are collected only when H5 coins are on, a coin float exists and coinFloat.Y() is
        // above 0; otherwise WebViewExitCallback.onDone runs straight away, so both paths end in
        // the same callback.
        if (MGCSharedModel.coinEnabledH5 && activity.coinFloat != null && activity.coinFloat.Y() > 0) {
            activity.coinFloat.u(activity, new WebViewExitCallback(activity));
        } else {
            new WebViewExitCallback(activity).onDone();
        }
    }

    /** The APK download started on leaving (0 before) and its setter. */
    public static long h0(WebViewActivity activity) {
        return activity.apkDownloadId;
    }

    public static void M(WebViewActivity activity, long downloadId) {
        activity.apkDownloadId = downloadId;
    }

    public static WebView X(WebViewActivity activity) {
        return activity.webView;
    }

    public static String getLogTag(WebViewActivity activity) {
        return TAG;
    }

    /** The channel is not black-listed: the "more" button opens the game center. */
    public static void p0(WebViewActivity activity) {
        // Sets only the click; visibility is left to O.
        activity.moreButton.setOnClickListener(v -> Leto.getInstance().startGameCenter(activity));
    }

    /** Shows the "more" button as the black-list check decided. */
    public void O() {
        moreButton.setVisibility(A ? View.VISIBLE : View.GONE);
    }

    /**
     * The player has logged in (the SDK's login dialog, or an account sync): the page is told its
     * id, or, where the server suggests it, the game is offered a restart (app.ui.EventPostCallback).
     */
    public static void T(WebViewActivity activity, LoginResultBean result) {
        // When suggest_action is 2, the restart dialog shows and the page is not told; otherwise a
        // non-empty member id is passed to the page's checkUserNotify through a javascript: URL.
        if (result.getSuggest_action() == 2) {
            new RestartDialogHelper().show(activity, new EventPostCallback(activity));
        } else if (activity.webView != null && !TextUtils.isEmpty(result.getMem_id())) {
            activity.webView.loadUrl("javascript:checkUserNotify('" + result.getMem_id() + "')");
        }
    }

    /** The player has logged in for the page's verify call: the page gets the login result, or a restart is offered (app.ui.EventPostListener). */
    public static void a0(WebViewActivity activity, LoginResultBean result) {
        // Same split as T, but the page side goes through ThirdLoginCallback.onSuccess and the
        // restart through EventPostListener.
        if (result.getSuggest_action() == 2) {
            new RestartDialogHelper().show(activity, new EventPostListener(activity));
        } else {
            new ThirdLoginCallback(activity).onSuccess(result);
        }
    }

    @Override
    public void addFavorites(String appId) {
        // Loads the game's detail first and hands it to GameRecordCallback along with the id.
        GameInfoLoader.loadGameInfo(this, appId, new GameRecordCallback(this, appId));
    }

    @Override
    public void cancelFavorites(String appId) {
        new FavoriteCancelTask(this, appId).execute();
    }

    @Override
    public void getFavoritesList() {
        new WebActivityFavoritesTask(this).execute();
    }

    @Override
    public void getRecentList() {
        new RecentAppsTask(this).execute();
    }

    @Override
    public void checkUser() {
        // The current token goes as JSON in a POST; WebViewHolder gets the answer together with
        // the request's auth key.
        BaseRequestBean bean = new BaseRequestBean();
        bean.setUser_token(LoginManager.getUserToken(this));
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(new Gson().toJson(bean));
        WebViewHolder callback = new WebViewHolder(this, this, httpParamsBuild.getAuthkey());
        new RxVolley.Builder().url(SdkApi.checkUserStatus()).params(httpParamsBuild.getHttpParams())
                .httpMethod(RxVolley.Method.POST).callback(callback).setTag(this).doTask();
    }

    @Override
    public void syncUserInfo() {
        // User id and token are read when called; UserInfoSyncListener gets the answer.
        UserSyncApi.syncUserInfo(this, LoginManager.getUserId(this), LoginManager.getUserToken(this), new UserInfoSyncListener(this));
    }

    @Override
    public void downloadApk(String url) {
        // Hands the URL to a browser or any app that views it, rather than downloading here.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Override
    public void startGame(String appId) {
        // This page's app id goes as the source and the argument as the game to open.
        Leto.getInstance().jumpMiniGameWithAppId(this, this.appId, appId, LetoScene.GAME);
    }

    @Override
    public void verificationUser() {
        // The answer goes to ThirdLoginCallback, the same class a0 uses for the page's login
        // result.
        UserVerifier.verifyUser(this, LoginManager.getUserToken(this), new ThirdLoginCallback(this));
    }

    @Override
    public void getCode() {
        // Asks for a code for this page's app id; ActivityGetCodeCallback gets the result.
        LoginCodeLoader.loadLoginCode(this, appId, new ActivityGetCodeCallback(this));
    }

    @Override
    public void paySuccess(String payChannel, String orderId, float amount) {
        LetoTrace.d(TAG, "paySuccess " + orderId);
        // A reported success is checked with the server through invokeQueryOrder with 3 tries; the
        // pay channel goes along as the pay info.
        invokeQueryOrder(this, orderId, payChannel, amount, 3);
    }

    @Override
    public void payFail(int channelId, float price, String errMsg) {
        LetoTrace.d(TAG, "payFail " + errMsg);
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy.
        webView.destroy();
        super.onDestroy();
    }
}
