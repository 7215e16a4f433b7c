/*
 * Runs one mini-game. onCreate turns the launch extras into an AppConfig and builds the page web
 * view, ad layer, splash, loading view and close/more capsule. It then creates the
 * ModuleDispatcher and the AppService that holds the service web view, and either shows a splash
 * ad or loads __start__.html at once. Native calls from the page's LetoJSBridge and from the
 * service both go through invoke to the dispatcher, and events go back to the service through
 * notifyServiceSubscribeHandler after an optional interceptor. State shared with app.ui helpers
 * through static accessors: started (set once a page load finishes), paused (background), and
 * heldEvents (flushed on resume).
 */
package com.vallavan.lib.leto.main;

import com.pelnefen.game.base.BaseActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.callback.ServiceEventInterceptor;
import app.module.runtime.CallbackRequest;
import app.module.runtime.ModuleDispatcher;
import app.service.ServiceCallback;
import app.launcher.NetworkChangeEvent;
import app.launcher.NetworkChangeListener;
import app.ui.ActivityBackGuard;
import app.ui.ActivityClickListener;
import app.ui.AudioFocusListener;
import app.ui.DownloadCallback;
import app.ui.ExitListener;
import app.ui.GameStartTimeout;
import app.ui.LetoAdCloseListener;
import app.ui.LetoActivityCallback;
import app.ui.LetoBlackListListener;
import app.ui.LetoGameDetailCallback;
import app.ui.LetoLoadTimeLogger;
import app.ui.LetoSplashHider;
import app.ui.NetworkStatusListener;
import app.ad.AdManager;
import app.ui.dialog.ExitDialogHelper;
import app.ui2.DialogUtil2;
import app.websocket.DefaultWebSocketFactory;
import app.whitelist.WhiteListUtil;

import com.google.gson.Gson;
import com.pelnefen.game.base.ad.BaseAd;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.FileUtil;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.mgc.coin.CoinFloatView;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.service.AppService;
import com.vallavan.lib.leto.trace.LetoTrace;

import game.request.GameInfoLoader;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The mini-game container: a service web view runs the game's service.html (its logic) and a page
 * web view its __start__.html. Both call native APIs through the "LetoJSBridge" object
 * (invokeHandler); the ModuleDispatcher sends each call to the module registered under its name
 * and the answer goes back to the caller as ServiceJSBridge.invokeCallbackHandler(id, result).
 * Events of the modules reach the service as ServiceJSBridge.subscribeHandler(event, data, id).
 */
public class LetoActivity extends BaseActivity implements ILetoContainer {
    /**
     * Log tag for the invoke and service-event traces written through LetoTrace.
     */
    private static final String TAG = "LetoActivity";
    /**
     * Intent extra keys: LetoService.startGame writes them and onCreate reads them back, so a key
     * renamed here must match in both places.
     */
    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_APP_PATH = "app_path";
    public static final String EXTRA_CLIENT_KEY = "client_key";
    public static final String EXTRA_SCENE = "scene";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_COMPACT = "compact";
    public static final String EXTRA_GAME_MODEL = "game_model";
    /**
     * Request code of every permission request made by onPermissionRequested;
     * onRequestPermissionsResult ignores all other codes.
     */
    private static final int REQUEST_PERMISSION = 1001;
    /** A game whose page has not loaded by then is closed (app.ui.GameStartTimeout). */
    private static final long START_TIMEOUT = 30 * 1000;

    /** Read under this name by the host app (DorvivoConfigSingleton). */
    private ModuleDispatcher l;
    /**
     * Built in onCreate from the extras; modules, the service and the app.ui helpers read the
     * game's id, path, scene and ad settings from it, and reloadContainer rewrites its path.
     */
    private AppConfig appConfig;
    /**
     * Game detail parsed from the EXTRA_GAME_MODEL JSON, null when the launcher sent none; while
     * null, leaving shows the plain confirm dialog in k0 and the splash shows the app id.
     */
    public GameModel I;
    /** Id of the game's APK download started on leaving, 0 before. */
    public long H;
    /**
     * Reused for the favourite-or-exit dialog that k0 shows when the detail is known.
     */
    private final ExitDialogHelper exitDialog = new ExitDialogHelper();
    /**
     * Layer above the page web view that the splash ad draws into and that modules reach through
     * getAdContainer.
     */
    private FrameLayout adContainer;
    private AppService appService;
    /**
     * The game's page web view; the service web view lives inside appService instead.
     */
    private WebView pageView;
    /** The loading view, shown until the game's page has loaded (app.ui.LetoLoadTimeLogger). */
    public ProgressBar s;
    /** The game's icon and name over the page until it has loaded (app.ui.LetoSplashHider). */
    private View splash;
    /**
     * Shows the app id until a detail is known, then the game's name through s0.
     */
    private TextView splashName;
    /** The game's icon on the splash (app.ui.GameLoadedTask). */
    public ImageView A;
    /** The game's version and compact mode, for the start log (app.ui.GameStartTimeout). */
    public String U;
    public int V;
    /**
     * Set true only in T and never cleared, so after the first finished page load it stays true; P
     * reads it.
     */
    private boolean started;
    /**
     * Main-looper handler used only for the start timeout, so one removeCallbacks in onDestroy
     * cancels everything it holds.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable startTimeout = new GameStartTimeout(this);
    /**
     * Wall-clock milliseconds taken before any view or config is built; exposed through q0.
     */
    private long startTime;
    private CoinFloatView coinFloat;
    /** The "more games" button, shown when the channel is not black-listed in the player's city (app.ui.LetoBlackListTask). */
    public boolean C;
    /**
     * Hidden until V applies C; its click action is set only by r0.
     */
    private TextView moreButton;
    /**
     * Optional hook from setInterceptor; when it returns true for an event, that event is neither
     * logged nor delivered.
     */
    private ServiceEventInterceptor interceptor;
    /**
     * Event names added by disableLogEvent: they are still delivered, only their trace line is
     * skipped.
     */
    private final Set<String> silentEvents = new HashSet<>();
    /**
     * Calls that waited for a permission, in the order asked; each permission result answers the
     * oldest one.
     */
    private final List<CallbackRequest> permissionRequests = new ArrayList<>();
    /** Events held while the game is in the background, sent when it comes back. */
    private final Map<String, String> heldEvents = new LinkedHashMap<>();
    /**
     * True between onPause and onResume; f0 exposes it.
     */
    private boolean paused;
    /**
     * Kept so onDestroy abandons focus with the same listener it was requested with.
     */
    private AudioFocusListener audioFocusListener;
    /**
     * The page web view's bridge, created in newWebView during onCreate.
     */
    private JsBridge jsBridge;
    /** Tells the game of the device's network changes (app.ui.NetworkStatusListener). */
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        // One listener per receiver, created with it and holding this activity.
        private final NetworkChangeListener listener = new NetworkStatusListener(LetoActivity.this);

        @Override
        public void onReceive(Context context, Intent intent) {
            // With no active network the listener gets DISCONNECTED rather than a null state.
            NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            listener.onNetworkChanged(new NetworkChangeEvent(info == null ? NetworkInfo.State.DISCONNECTED : info.getState()));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stamped before any setup so the time read through q0 covers the whole of onCreate.
        startTime = System.currentTimeMillis();
        Leto.init(this);
        // App and user ids come straight from the extras; a missing extra gives null and is passed
        // on unchecked.
        appConfig = new AppConfig(getIntent().getStringExtra(EXTRA_APP_ID), getIntent().getStringExtra(EXTRA_USER_ID));
        appConfig.setAppPath(getIntent().getStringExtra(EXTRA_APP_PATH));
        appConfig.setClientKey(getIntent().getStringExtra(EXTRA_CLIENT_KEY));
        appConfig.setScene(getIntent().getStringExtra(EXTRA_SCENE));
        // A missing compact extra falls back to 0.
        appConfig.setCompact(getIntent().getIntExtra(EXTRA_COMPACT, 0));
        U = appConfig.getMgcGameVersion();
        V = appConfig.getCompact();
        String model = getIntent().getStringExtra(EXTRA_GAME_MODEL);
        I = TextUtils.isEmpty(model) ? null : new Gson().fromJson(model, GameModel.class);
        appConfig.setGameModel(I);
        if (I != null) {
            O(I);
        }
        appConfig.setWXWebSocketAdapter(new DefaultWebSocketFactory());
        setRequestedOrientation(appConfig.getRequestedOrientation());

        // Children of root from bottom to top: service view (inserted at index 0 later), page, ad
        // layer, splash, progress bar, capsule; the splash covers the page until T's helpers hide
        // it.
        FrameLayout root = new FrameLayout(this);
        pageView = newWebView();
        adContainer = new FrameLayout(this);
        root.addView(pageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(adContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout splashView = new LinearLayout(this);
        splashView.setOrientation(LinearLayout.VERTICAL);
        splashView.setGravity(Gravity.CENTER);
        splashView.setBackgroundColor(0xFFFFFFFF);
        A = new ImageView(this);
        splashView.addView(A, new LinearLayout.LayoutParams(160, 160));
        splashName = new TextView(this);
        // Without a detail the splash shows the app id; s0 replaces it once a name is known.
        splashName.setText(I == null ? appConfig.getAppId() : I.getName());
        splashView.addView(splashName);
        splash = splashView;
        root.addView(splash, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        s = new ProgressBar(this);
        root.addView(s, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        moreButton = new TextView(this);
        moreButton.setText("更多");
        moreButton.setVisibility(View.GONE);
        LinearLayout capsule = new LinearLayout(this);
        capsule.addView(moreButton);
        TextView closeButton = new TextView(this);
        // MResource finds the string's id by name at run time, and that id is handed to
        // setText(int).
        closeButton.setText(MResource.getIdByName(this, "R.string.leto_close"));
        // The close button goes through ActivityBackGuard rather than finishing the activity
        // itself.
        closeButton.setOnClickListener(new ActivityBackGuard(this));
        capsule.addView(closeButton);
        root.addView(capsule, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        coinFloat = new CoinFloatView(this, I == null ? new GameModel() : I);
        coinFloat.w(appConfig);
        // The answer goes to LetoBlackListListener; the channel id is null when the launcher gave
        // none.
        WhiteListUtil.checkBlacklist(this, getIntent().getStringExtra(EXTRA_CHANNEL_ID), WhiteListUtil.cachedCity(this), new LetoBlackListListener(this));

        // The dispatcher is created before AppService, which takes it; until then, and after
        // onDestroy clears it, invoke does nothing.
        l = new ModuleDispatcher(this, appConfig);
        appService = new AppService(this, appConfig, l);
        // Index 0 puts the service view under every other child, and its 0 by 0 size keeps it from
        // ever showing.
        root.addView(appService, 0, new FrameLayout.LayoutParams(0, 0));
        if (I != null) {
            // Records the game as played for the logged-in user, only when its detail is known.
            GameUtil.saveGameRecord(this, LoginManager.getUserId(this), 1, I);
        }
        audioFocusListener = new AudioFocusListener(this);
        ((AudioManager) getSystemService(AUDIO_SERVICE)).requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // Registered here and unregistered in onDestroy; CONNECTIVITY_ACTION is a sticky
        // broadcast, so the current state is delivered right after registering.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Requests the game's detail; LetoGameDetailCallback gets the answer together with the
        // launch-time detail I.
        GameInfoLoader.loadGameInfo(this, appConfig.getAppId(), new LetoGameDetailCallback(this, I));
        // The timeout is counted from here, before the splash ad and before the page starts
        // loading.
        handler.postDelayed(startTimeout, START_TIMEOUT);
        // The game's splash ad, where an ad platform makes one, shows before the game (app.ui.LetoAdCloseListener).
        BaseAd splashAd = AdManager.getInstance().createSplashAd(this, adContainer, 5, new LetoAdCloseListener(this));
        // Without an ad the page loads at once through p0; with one, loading waits until the ad's
        // close listener runs.
        if (splashAd == null) {
            p0(this);
        } else {
            splashAd.show();
        }
    }

    /** The splash ad is over: the game's page loads. */
    public static void p0(LetoActivity activity) {
        // Resolves the game's folder through a0 and loads its start page from it.
        N(activity, a0(activity));
    }

    /** Loads the game's page from its folder. */
    public static void N(LetoActivity activity, String path) {
        // FileUtil turns the absolute path of __start__.html into a URI string for loadUrl.
        activity.pageView.loadUrl(FileUtil.toUriString(new File(path, "__start__.html").getAbsolutePath()));
    }

    public static String a0(LetoActivity activity) {
        // The folder AppConfig computes for this context, from the app path it was given.
        return activity.appConfig.getMiniAppSourcePath(activity);
    }

    /**
     * Builds the page web view: JavaScript and file access on, the LetoJSBridge object added, and
     * a client whose onPageFinished calls T. It is called once in onCreate; another call would
     * replace jsBridge.
     */
    private WebView newWebView() {
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // File access is needed because the start page is loaded from a file URI.
        webView.getSettings().setAllowFileAccess(true);
        jsBridge = new JsBridge();
        webView.addJavascriptInterface(jsBridge, "LetoJSBridge");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // T runs after every finished load, not only the first.
                T();
            }
        });
        return webView;
    }

    /** The object the game's page calls; the answers go to the service like its own calls'. */
    public final class JsBridge {
        /**
         * The web view calls this on its own background thread, so the call is posted to
         * AbsModule.HANDLER. The answer goes to the service through a ServiceCallback, not back to
         * the page.
         */
        @JavascriptInterface
        public void invokeHandler(final String event, final String params, final String callbackId) {
            AbsModule.HANDLER.post(() -> invoke(event, params, new ServiceCallback(appService, event, callbackId, false)));
        }

        /** An event of the app to the game's service. */
        public void dispatchEvent(String event, String data, int webViewId) {
            notifyServiceSubscribeHandler(event, data, webViewId);
        }
    }

    private void evaluate(WebView webView, String script) {
        // Does nothing once finishing or without a view, so events that arrive late are dropped;
        // the script's result is ignored.
        if (webView != null && !isFinishing()) {
            webView.evaluateJavascript(script, null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through l0 instead of super, so the back key never finishes the activity
        // directly.
        l0(this);
    }

    /** Back or close: leaving first collects the coins earned (app.ui.ActivityClickListener), then asks. */
    public static void l0(LetoActivity activity) {
        // A null view is passed because no real click took place.
        new ActivityClickListener(activity).onClick(null);
    }

    /**
     * Leaving asks: favourite and exit, or exit (app.ui.DownloadCallback); a game without its
     * detail only asks to exit (app.ui.ExitListener).
     */
    public static void k0(LetoActivity activity) {
        // Without a detail there is no game to favourite, so only a confirm dialog shows;
        // ExitListener supplies both button actions.
        if (activity.I == null) {
            ExitListener listener = new ExitListener(activity);
            DialogUtil2.showConfirmDialog(activity, null, activity.getString(MResource.getIdByName(activity, "R.string.leto_exit_game")),
                    "取消", "确定", true, listener::onConfirm, listener::onCancel);
        } else {
            activity.exitDialog.show(activity, activity.I, new DownloadCallback(activity));
        }
    }

    /** The exit is confirmed. */
    public static void m0(LetoActivity activity) {
        n0(activity);
    }

    /** The game's coin float (its timer and the coins earned). */
    public static CoinFloatView i0(LetoActivity activity) {
        return activity.coinFloat;
    }

    public static long q0(LetoActivity activity) {
        return activity.startTime;
    }

    public static View o0(LetoActivity activity) {
        return activity.splash;
    }

    /** The game's detail has come: the splash shows its name. */
    public static void s0(LetoActivity activity) {
        activity.splashName.setText(activity.I.getName());
    }

    /** The channel is not black-listed: the "more" button opens the game center. */
    public static void r0(LetoActivity activity) {
        // Sets only the click; visibility is left to V, so both must run for the button to work.
        activity.moreButton.setOnClickListener(v -> Leto.getInstance().startGameCenter(activity));
    }

    /** Shows the "more" button as the black-list check decided. */
    public void V() {
        moreButton.setVisibility(C ? View.VISIBLE : View.GONE);
    }

    /** Applies the game's detail: its ads are on when the game opens them. */
    public void O(GameModel model) {
        // Stores the model as well, so a detail loaded later replaces the one from the intent.
        appConfig.setGameModel(model);
        // Ads are on only when is_open_ad is exactly 1; any other value turns them off.
        appConfig.setAdEnabled(model.is_open_ad == 1);
        appConfig.setHighrewardcoin(model.getHighrewardcoin());
    }

    public static AppConfig Q(LetoActivity activity) {
        return activity.appConfig;
    }

    /** Whether the game's page has loaded. */
    public static boolean P(LetoActivity activity) {
        return activity.started;
    }

    /** The scene, client key and package type of the start log. */
    public static String S(LetoActivity activity) {
        return activity.appConfig.getScene();
    }

    public static String U(LetoActivity activity) {
        return activity.appConfig.getClientKey();
    }

    public static int W(LetoActivity activity) {
        return activity.appConfig.getPackageType();
    }

    /** The game's service (app.ui.AssetUnzipCallback stops it when the game can't start). */
    public static AppService Y(LetoActivity activity) {
        return activity.appService;
    }

    /** Leaves the game. */
    public static void n0(LetoActivity activity) {
        // Finishes directly, without the coin step that killContainer takes.
        activity.finish();
    }

    /** A page of the game starts loading (app.page.PageWebViewClient). */
    public void R() {
        // The loading view comes back for each page load until T's helpers hide it again.
        s.setVisibility(View.VISIBLE);
    }

    /** The page has loaded: the splash and loading view go, the load time is logged and the coin timer starts. */
    public void T() {
        // Set before the UI runnables are queued, so P reads true at once.
        started = true;
        // onPageFinished already runs on the UI thread, so runOnUiThread runs both at once there,
        // in order: hide the splash, then log the load time.
        runOnUiThread(new LetoSplashHider(this));
        runOnUiThread(new LetoLoadTimeLogger(this));
    }

    public WebView getServiceView() {
        // The service web view is held inside appService.
        return AppService.getWebView(appService);
    }

    @Override
    public void onResume() {
        super.onResume();
        // paused is cleared before the flush, so events arriving from here on are not treated as
        // background ones.
        paused = false;
        // Modules resume and onAppEnterForeground is sent before any held event.
        resumeContainer();
        // Held events go out in the order first held, each with view id 0; the LinkedHashMap keeps
        // only the latest data of a repeated event name, then the map is emptied.
        for (Map.Entry<String, String> event : heldEvents.entrySet()) {
            appService.g(event.getKey(), event.getValue(), 0);
        }
        heldEvents.clear();
    }

    @Override
    public void onPause() {
        // Modules pause and onAppEnterBackground is sent while paused is still false and before
        // super.onPause.
        pauseContainer();
        paused = true;
        super.onPause();
    }

    /** The game's service, whether the game is in the background, and the events held meanwhile (app.ui.AudioFocusListener). */
    public static JsBridge getJsBridge(LetoActivity activity) {
        return activity.jsBridge;
    }

    public static AppService c0(LetoActivity activity) {
        return activity.appService;
    }

    public static boolean f0(LetoActivity activity) {
        return activity.paused;
    }

    public static Map<String, String> g0(LetoActivity activity) {
        return activity.heldEvents;
    }

    @Override
    protected void onDestroy() {
        // Removed first so the timeout cannot run on a dying activity.
        handler.removeCallbacks(startTimeout);
        // Cleared so that invoke and onActivityResult do nothing after destruction.
        if (l != null) {
            l.destroy();
            l = null;
        }
        ((AudioManager) getSystemService(AUDIO_SERVICE)).abandonAudioFocus(audioFocusListener);
        unregisterReceiver(networkReceiver);
        // Both web views are destroyed before super.onDestroy.
        appService.destroy();
        pageView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (l != null) {
            // Activity results are passed on to the modules through the dispatcher.
            l.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes, and results with no queued call, are ignored.
        if (requestCode != REQUEST_PERMISSION || permissionRequests.isEmpty()) {
            return;
        }
        // The oldest queued call takes this result, so calls are answered in the order they asked.
        CallbackRequest request = permissionRequests.remove(0);
        // An empty grantResults, as when the request is cancelled, counts as denied; otherwise
        // every entry must be granted. Example: with [GRANTED, DENIED], granted starts true, stays
        // true, then becomes false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            // Granted: the original call runs again through invoke, with the same callback.
            invoke(request.event, request.params, request.callback);
        } else if (request.callback != null) {
            // Denied: the call is answered without running; with a null callback it gets no answer
            // at all.
            request.callback.onResult(AbsModule.packageResultData(request.event, 1, null));
        }
    }

    @Override
    public ViewGroup getAdContainer() {
        return adContainer;
    }

    @Override
    public AppConfig getAppConfig() {
        return appConfig;
    }

    @Override
    public String getFrameworkVersion() {
        return Leto.getVersion();
    }

    @Override
    public Context getLetoContext() {
        return this;
    }

    @Override
    public Rect getMenuButtonBoundingClientRect() {
        // An empty Rect: no menu button position is reported.
        return new Rect();
    }

    @Override
    public String getRunningGameId() {
        return appConfig.getAppId();
    }

    @Override
    public void invoke(String event, String params, IApiCallback callback) {
        LetoTrace.d(TAG, String.format("invoke %s %s", event, params));
        // Calls made before l exists or after onDestroy are dropped without answering the
        // callback.
        if (l != null) {
            l.dispatchInvoke(event, params, callback);
        }
    }

    @Override
    public void killContainer() {
        // With coins on and coinFloat.Y() above 0, leaving waits for coinFloat.u to call back
        // through LetoActivityCallback; otherwise finishAndCleanUp runs now.
        if (MGCSharedModel.coinEnabled && coinFloat.Y() > 0) {
            coinFloat.u(this, new LetoActivityCallback(this));
        } else {
            finishAndCleanUp();
        }
    }

    /** The game leaves (after its coins were collected, app.ui.LetoActivityCallback). */
    public void finishAndCleanUp() {
        finish();
    }

    @Override
    public void notifyPageSubscribeHandler(String event, String data, int[] webViewIds) {
        // webViewIds is not used: the event always goes to the one page view. The event name is
        // JSON-quoted, but data is inserted as is, so it must already be a JS expression such as a
        // JSON object.
        evaluate(pageView, String.format("PageJSBridge.subscribeHandler(%s, %s)", JSONObject.quote(event), data));
    }

    @Override
    public void notifyServiceSubscribeHandler(String event, String data, int webViewId) {
        // A null ValueCallback: no result is wanted.
        notifyServiceSubscribeHandler(event, data, webViewId, null);
    }

    @Override
    public void notifyServiceSubscribeHandler(String event, String data, int webViewId, ValueCallback<String> callback) {
        // An interceptor that returns true consumes the event, which is then neither logged nor
        // delivered.
        if (interceptor != null && interceptor.interceptServiceEvent(event, data, webViewId, callback)) {
            return;
        }
        if (!silentEvents.contains(event)) {
            LetoTrace.d(TAG, String.format("notifyServiceSubscribeHandler %s %s", event, data));
        }
        // Dropped while the service is missing or the activity is finishing.
        if (appService != null && !isFinishing()) {
            appService.h(event, data, webViewId, callback);
        }
    }

    @Override
    public boolean onPageEvent(String event, String data) {
        // Always false: the container handles no page event itself.
        return false;
    }

    @Override
    public void onPageHandleInvoke(String event, String params, IApiCallback callback) {
        // Calls from the page take the same path as calls from the service.
        invoke(event, params, callback);
    }

    @Override
    public void onPermissionRequested(String[] permissions, CallbackRequest request) {
        // Queued before asking, so the result handler finds it; several requests in flight are
        // answered in order.
        permissionRequests.add(request);
        requestPermissions(permissions, REQUEST_PERMISSION);
    }

    @Override
    public void onServiceReady() {
        // As soon as its service is ready, the game is told it is shown, with empty data.
        notifyServiceSubscribeHandler("onAppShow", "{}", 0);
    }

    @Override
    public void pauseContainer() {
        if (l != null) {
            l.onPause();
        }
        notifyServiceSubscribeHandler("onAppEnterBackground", "{}", 0);
    }

    @Override
    public void reloadContainer(String appPath) {
        // The new path goes into both the config and the intent, because recreate builds a new
        // activity whose onCreate reads EXTRA_APP_PATH again.
        appConfig.setAppPath(appPath);
        getIntent().putExtra(EXTRA_APP_PATH, appPath);
        recreate();
    }

    @Override
    public void resumeContainer() {
        if (l != null) {
            l.onResume();
        }
        notifyServiceSubscribeHandler("onAppEnterForeground", "{}", 0);
    }

    @Override
    public void setInterceptor(ServiceEventInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public void disableLogEvent(String event) {
        silentEvents.add(event);
    }
}
