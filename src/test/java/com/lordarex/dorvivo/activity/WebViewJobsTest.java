package com.lordarex.dorvivo.activity;

import static android.os.Looper.getMainLooper;
import static app.JobsTestSupport.app;
import static app.JobsTestSupport.field;
import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ListView;

import app.server.StandInServer;

import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.response.QGame;
import com.lordarex.lbgame.activity.WebViewActivity;
import com.lordarex.libmars.common.ConfigSingleton;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The app's web pages, opened as the app opens them for a signed-in guest, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WebViewJobsTest {
    /**
     * Shared by every test in the class; its state and recorded calls build up across tests, so
     * checks on calls look for a match rather than counting.
     */
    private static StandInServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = startStandIn();
        // the options give the page's reward video to one ad source
        server.handle("options", (call, state) -> server.plain(java.util.Collections.singletonMap("videoBonusToutiaoPercent", 100)));
    }

    /**
     * Polls up to 300 times. Each round advances the main looper by 100 ms of simulated time, then
     * sleeps 50 ms of real time so the server's answers on other threads can arrive. That comes to
     * about 15 s of real time at most. The final assert makes a timeout fail the test instead of
     * letting it go on.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private static HomepageActivity home() throws Exception {
        // The privacy option must be enabled before initSdks, and both must happen before the
        // homepage is built.
        ConfigSingleton.getInstance().setOptionEnabled("PRIVACY_ENABLE");
        app().initSdks();
        HomepageActivity h = Robolectric.buildActivity(HomepageActivity.class).setup().get();
        await(() -> app().getAccount() != null && app().isLoggedIn());
        // Fetches the options only after login. The wait below passes once the handler set up in
        // server() has answered with 100.
        app().getConfigHolder().startBackgroundTask();
        await(() -> app().getOptions().getVideoBonusToutiaoPercent() == 100);
        // Drops the activities the homepage itself started, so started() and
        // getNextStartedActivity in each test see only what that test opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return h;
    }

    /**
     * Depth-first search that returns the first ListView found, or null. A leaf view fails the
     * ViewGroup check, so the loop never runs for it.
     */
    private static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = listIn(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    /**
     * Relies on the page's webView container holding the WebView as its first child.
     */
    private static ShadowWebView web(WebViewActivity page) {
        return shadowOf((WebView) page.webView.getChildAt(0));
    }

    @Test
    public void pageOpensWithTheUsersCookiesAndItsBridgeCallsReachTheirHooks() throws Exception {
        HomepageActivity h = home();
        String url = "http://m.dorvivo.example/tasks.html";
        DorvivoWebViewActivity.startWebViewActivity(h, url);
        // The cookies are read before the page activity exists, so startWebViewActivity itself
        // must have set them for this URL.
        String cookies = CookieManager.getInstance().getCookie(url);
        assertTrue(cookies, cookies.contains("uid=" + app().getUidString()) && cookies.contains("token=" + app().getLoginUser().getToken()));
        DorvivoWebViewActivity page = Robolectric.buildActivity(DorvivoWebViewActivity.class, started(DorvivoWebViewActivity.class)).setup().get();
        ShadowWebView web = web(page);
        assertEquals(url, web.getLastLoadedUrl());
        WebViewActivity.JsInterface bridge = (WebViewActivity.JsInterface) web.getJavascriptInterface("android");

        // a guest is asked to sign in, for login and for a WeChat invite
        bridge.loginClick();
        // Each sign-in prompt is an activity started for result, and the two bridge calls are told
        // apart by their request codes.
        assertEquals(203, shadowOf(page).getNextStartedActivityForResult().requestCode);
        bridge.inviteWxfriend();
        assertEquals(239, shadowOf(page).getNextStartedActivityForResult().requestCode);

        bridge.playRewardVideoAd();
        // The reward video's outcome reaches the page as a javascript: URL loaded into the
        // WebView. String.valueOf keeps the check from failing on a null URL.
        await(() -> String.valueOf(web.getLastLoadedUrl()).startsWith("javascript:"));
        bridge.showBannerAd(false);
        // Runs the posted tasks so the ads managers exist before they are checked.
        shadowOf(getMainLooper()).idle();
        assertNotNull(DorvivoWebViewActivity.getBannerAdsManager(page));
        bridge.playInteractionAd();
        shadowOf(getMainLooper()).idle();
        assertNotNull(DorvivoWebViewActivity.getInterstitialAdsManager(page));
        bridge.showBonusDialog(30, "", 0, 0);
        shadowOf(getMainLooper()).idle();
        AlertDialog bonus = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(bonus.isShowing() && shadowOf(bonus).getMessage().toString().contains("30"));

        bridge.OpenAPP(page.getPackageName());
        Intent launch = shadowOf(page).getNextStartedActivity();
        // A launch intent can name its target either by package or by component, so the check
        // accepts whichever is set.
        assertEquals(page.getPackageName(), launch.getPackage() != null ? launch.getPackage() : launch.getComponent().getPackageName());

        // a file the page asks for, picked from the album, reaches the page
        final Uri[] file = {null};
        page.onFileChooser(uri -> file[0] = uri, "image/*", "");
        shadowOf(getMainLooper()).idle();
        // Picks the chooser dialog's first item, which starts the picker for result. Feeding that
        // intent back with a content Uri completes the path to the page's callback.
        listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 0, 0);
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        assertEquals("content://media/external/images/1", String.valueOf(file[0]));
    }

    @Test
    @Config(instrumentedPackages = "com.lordarex.dorvivo.activity") // the page's clock reads System.currentTimeMillis, Robolectric's clock there
    public void lightningPageReturnsItsResultAfterThePlayedMinutes() throws Exception {
        server.missions.addTask("99999", "闪电玩", new Object[] {"玩1分钟", 10, 1});
        HomepageActivity h = home();
        app().getVideoManager().fetchAppwallTask(null);
        await(() -> app().getVideoManager().getAppwallTask() != null);

        app().getVideoManager().openDhGame(h, "", 0, true);
        // openDhGame starts the page for result, so the result code can be checked once play ends.
        Intent intent = shadowOf(h).getNextStartedActivityForResult().intent;
        assertEquals(DorvivoLightNingWebViewActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<DorvivoLightNingWebViewActivity> c = Robolectric.buildActivity(DorvivoLightNingWebViewActivity.class, intent).setup();
        DorvivoLightNingWebViewActivity page = c.get();
        // the page has the start's answer, which grants the reward it returns after the play
        await(() -> server.calls().stream().anyMatch(x -> x.path.contains("start") && "99999".equals(x.param("awid")))
                && (boolean) field(DorvivoLightNingWebViewActivity.class, "rewardGranted", page));
        // played in spells of 20 s, the page left and come back to between them
        for (int i = 0; i < 4; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
            c.pause().stop().restart().start().resume();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        // the game list's shandw game opens full screen in the light-play page
        DorvivoLightPlayWebViewActivity.startLightPlayWebView(h, "http://www.shandw.example/game.html?gid=7", "7", 0);
        DorvivoLightPlayWebViewActivity play = Robolectric.buildActivity(DorvivoLightPlayWebViewActivity.class, started(DorvivoLightPlayWebViewActivity.class)).setup().get();
        assertEquals("7", play.getIntent().getStringExtra(DorvivoLightPlayWebViewActivity.sdwGidExtraKey));
        assertEquals(View.GONE, play.findViewById(R.id.libmars_action_bar).getVisibility());
        // A true return means the full-screen page handles back itself.
        assertTrue(play.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void h5GamePageOpensTheUrlBuiltFromTheGamesParams() throws Exception {
        HomepageActivity h = home();
        // The game is built by hand with zero coins, so openGame gets only the fields the URL
        // needs.
        QGame game = new QGame();
        game.setSourceName("h5");
        game.setSourceId("t9");
        game.setGameName("方块");
        game.setCoins(0);
        app().openGame(h, game);
        DorvivoH5GameWebViewActivity page = Robolectric.buildActivity(DorvivoH5GameWebViewActivity.class, started(DorvivoH5GameWebViewActivity.class)).setup().get();
        // the game page's window is full screen
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The checks cover the path segment, the game's source params and the user's credentials,
        // all carried in the query.
        String url = web(page).getLastLoadedUrl();
        assertTrue(url, url.contains("h5_game") && url.contains("sourceId=t9") && url.contains("sourceName=h5")
                && url.contains("uid=" + app().getUidString()) && url.contains("token=" + app().getLoginUser().getToken()));
    }
}
