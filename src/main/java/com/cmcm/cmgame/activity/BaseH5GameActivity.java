/*
 * Runs one H5 game. buildIntent packs the game's id, name, URL and report params into extras, and
 * onCreate reads them back. onCreate then builds the web view and pinned menu, wraps the view in a
 * GameWebViewController and loads the URL. The controller follows the activity's lifecycle. Play
 * time is tracked from creation, fed by every touch and reported on destroy.
 */
package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.device.GameWebViewController;
import app.gamesdk.CmGameSdk;
import app.gamesdk.PlayTimeTracker;
import app.device.WebViewUtils;
import app.log.LogHelper;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.common.view.FixedMenuView;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameReport;

/**
 * Screen of one H5 game: a full-screen web view that loads the game's URL, with the SDK's JS
 * bridges attached by the web view controller, and the SDK's menu pinned over it.
 */
public abstract class BaseH5GameActivity extends Activity {

    public static final String EXTRA_GAME_ID = "ext_game_id";
    public static final String EXTRA_GAME_NAME = "ext_game_name";
    public static final String EXTRA_GAME_URL = "ext_game_url";
    public static final String EXTRA_REPORT = "ext_report_params";

    private GameWebViewController webController;
    private String gameId;
    private String gameName;
    private String gameUrl;
    /**
     * False until G0 runs, and set back to false by H0, so it reflects only the latest load.
     */
    private boolean pageLoaded;

    static Intent buildIntent(Context context, Class<? extends Activity> cls, GameInfo gameInfo,
                              GameReport.ReportParams reportParams) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(EXTRA_GAME_ID, gameInfo.getGameId());
        intent.putExtra(EXTRA_GAME_NAME, gameInfo.getName());
        // A game without H5 data gets a null URL extra, and onCreate passes that to loadUrl
        // unchanged.
        intent.putExtra(EXTRA_GAME_URL, gameInfo.getH5Game() != null ? gameInfo.getH5Game().getH5_game_url() : null);
        intent.putExtra(EXTRA_REPORT, reportParams);
        // A start from a context that is not an activity has no task to join, so Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        gameId = intent.getStringExtra(EXTRA_GAME_ID);
        gameName = intent.getStringExtra(EXTRA_GAME_NAME);
        gameUrl = intent.getStringExtra(EXTRA_GAME_URL);
        FrameLayout root = new FrameLayout(this);
        // The view is placed in the tree first; the controller wraps this same view only after the
        // content is set.
        View webView = WebViewUtils.createWebView(this);
        root.addView(webView);
        // the menu pinned over the game, with its close button (the host binds what a close does)
        FixedMenuView menu = new FixedMenuView(this);
        menu.setId(R.id.fixed_menu);
        ImageView close = new ImageView(this);
        close.setId(R.id.cmgame_sdk_close_button);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        menu.addView(close);
        // Added after the web view so the menu draws on top of it, anchored to the top end corner.
        root.addView(menu, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        webController = WebViewUtils.wrapWebView(webView);
        // The activity is attached before the URL loads; onDestroy detaches it before the
        // controller is destroyed.
        webController.attachActivity(this);
        webController.loadUrl(gameUrl);
        // Tracking is keyed by the host app's package name and this game's id; the id is then also
        // recorded as recently played.
        PlayTimeTracker.getInstance().startPlay(getPackageName(), gameId);
        CmGameSdk.addRecentPlayGame(gameId);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch reaches the tracker before normal dispatch, whether or not any view consumes
        // it.
        PlayTimeTracker.getInstance().onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public boolean isPageLoaded() {
        return pageLoaded;
    }

    public GameWebViewController getWebController() {
        return webController;
    }

    /**
     * The page has finished loading.
     */
    public void G0(String url) {
        pageLoaded = true;
        LogHelper.info("gamesdk_h5", "page finished " + url);
    }

    /**
     * The page has started loading.
     */
    public void H0(String url) {
        pageLoaded = false;
        LogHelper.info("gamesdk_h5", "page started " + url);
    }

    /**
     * The page failed to load.
     */
    public void I0() {
        LogHelper.error("gamesdk_h5", "page error " + gameUrl);
    }

    /**
     * Category under which load errors are reported: the game's id.
     */
    public String v0() {
        return gameId;
    }

    /**
     * Whether the page came from a preloaded first packet; this screen loads it from the network.
     */
    public boolean D0() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        webController.onResume();
    }

    @Override
    protected void onPause() {
        // The controller pauses before the activity does, the reverse of the order in onResume.
        webController.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Play time is reported first, while the controller still exists, and the controller is
        // torn down before super.
        PlayTimeTracker.getInstance().reportNow();
        webController.detachActivity();
        webController.onDestroy();
        super.onDestroy();
    }
}
