/*
 * Robolectric tests that open a game as the app does. They call QMGameInstance.startQMGame with a
 * gid, take the intent it starts on the application, and build QMGameActivity from it. A local
 * server answers the calls, with one channel and the games each test adds. setUp starts the server
 * and the SDKs before each test, and tearDown stops it. await alternates advancing the main looper
 * and sleeping, so that downloads and unzipping on other threads can finish. The first test covers
 * an online H5 game, the reward call from its bridge reported through GameAdCallback, and a zipped
 * game loaded from its package. The second covers a WX mini game whose start fails after both
 * downloads.
 */
package com.lordarex.qmgame;

import static android.os.Looper.getMainLooper;
import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.stopStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.server.StandInServer;

import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.qmgame.activity.QMGameActivity;
import com.lordarex.qmgame.engine.mini.MiniGamePageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The QM game player, opened on a gid as the app's openGame does: online H5, packaged and WX mini games, the H5 games' JS ad calls. */
@RunWith(RobolectricTestRunner.class)
public class QMGamePlayerTest {
    /**
     * A new server per test, started in setUp and stopped in tearDown.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startStandIn();
        DorvivoConfigSingleton.getDorvivoInstance().initSdks();
        // the host gives the games' reward videos to one ad source
        QMGameInstance.getInstance().getAppConfig().getTtConfig().setRewardVideoPercent(100);
        // Channel 7 is the one both tests add their games to.
        server.qmGames.addChannel(7, "热门推荐", 3, 2);
    }

    @After
    public void tearDown() {
        stopStandIn(server);
    }

    /**
     * Runs at most 300 rounds, each advancing the looper 100 ms and sleeping 50 ms of real time
     * (about 15 s of wall time at most). The sleep lets background threads progress, and the final
     * assert fails the test if the condition never holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private static WebView web(View v) {
        return find(v, WebView.class);
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match. It gives null when nothing matches, and a non-ViewGroup view skips the loop.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T w = find(((ViewGroup) v).getChildAt(i), type);
            if (w != null) return w;
        }
        return null;
    }

    /**
     * Gives "" while the container has no WebView yet, so await conditions can be polled before
     * the page exists; a null last URL becomes the string "null".
     */
    private static String loaded(QMGameActivity player) {
        WebView w = web(player.findViewById(R.id.container));
        return w == null ? "" : String.valueOf(shadowOf(w).getLastLoadedUrl());
    }

    /**
     * The game is started from the application context, so the intent is read from the
     * application's shadow. The assert then checks that it targets QMGameActivity before the
     * activity is built.
     */
    private static QMGameActivity play(String gid) {
        QMGameInstance.getInstance().startQMGame(gid);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QMGameActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(QMGameActivity.class, intent).setup().get();
    }

    @Test
    public void loadsH5AndPackagedGamesByGidAndTheirAdCallsReachTheAds() throws Exception {
        server.qmGames.addGame(7, "h1", "在线游戏", 1);
        QMGameActivity online = play("h1");
        await(() -> loaded(online).contains("h1"));
        // reduce((a, b) -> b) keeps the last sdk/game call, and get() throws if there was none.
        assertEquals("sdk/game_info", server.calls().stream().filter(c -> c.path.startsWith("sdk/game")).reduce((a, b) -> b).get().path);

        ShadowWebView page = shadowOf(web(online.findViewById(R.id.container)));
        Object bridge = page.getJavascriptInterface("android");
        // The bridge is reached by reflection because its type is only known as Object here.
        Method reward = bridge.getClass().getMethod("playRewardVideoAd");
        List<String> actions = new ArrayList<>();
        // The callback is set after the page loads and before the call, and records "gid action"
        // pairs in order.
        QMGameInstance.getInstance().setGameAdCallback(new QMGameInstance.GameAdCallback() {
            @Override public void onAdEvent(String gameId, String source, String adsId, String adType, String action) {
                actions.add(gameId + " " + action);
            }
            @Override public void onOpenAppwallTask(Activity a) { }
        });
        reward.invoke(bridge);
        // the reward waterfall's sources and types are hidden (empty): the game's call is requested and loads as they send it
        await(() -> actions.toString().equals("[h1 请求, h1 成功]"));

        // The try-with-resources closes the stream, which writes the zip's central directory
        // before toByteArray reads the bytes.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            // the package holds the game's folder, its pages under source/
            out.putNextEntry(new ZipEntry("m1/"));
            out.putNextEntry(new ZipEntry("m1/source/"));
            out.putNextEntry(new ZipEntry("m1/source/index.html"));
            out.write("<html><body>mini</body></html>".getBytes("UTF-8"));
            out.closeEntry();
        }
        server.qmGames.addGame(7, "m1", "小游戏", 3);
        server.qmGames.setPackage("m1", zip.toByteArray());
        QMGameActivity packaged = play("m1");
        // The packaged game's page is loaded from its unzipped folder under
        // qmgame/h5mini/<gid>/source.
        await(() -> loaded(packaged).endsWith("/qmgame/h5mini/m1/source/index.html"));
        assertNotNull(web(packaged.findViewById(R.id.container)));
        assertTrue(server.calls().stream().anyMatch(c -> c.path.equals("sdk/package/m1.zip")));
    }

    @Test
    public void aWxMiniGameDownloadsTheFrameworkAndItsPackageThenMeetsTheHiddenModuleFields() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("w1/"));
            // Unlike the packaged game above, this package starts from source/__start__.html, with
            // no index.html.
            out.putNextEntry(new ZipEntry("w1/source/__start__.html"));
            out.write("<html><body>wx</body></html>".getBytes("UTF-8"));
            out.closeEntry();
        }
        server.qmGames.addGame(7, "w1", "微信小游戏", 0);
        server.qmGames.setPackage("w1", zip.toByteArray());
        QMGameActivity player = play("w1");
        // the framework comes first from the placeholder host, then the game's package; the engine's
        // initModules looks its module fields up under hidden (empty) names, so it reports the start as failed
        await(() -> ((TextView) player.findViewById(R.id.tv_loading_text)).getText().toString().startsWith("游戏初始化失败"));
        assertTrue(server.calls().stream().anyMatch(c -> c.path.equals("games/framework.zip")));
        assertTrue(server.calls().stream().anyMatch(c -> c.path.equals("sdk/package/w1.zip")));
        // No MiniGamePageView is in the container, so the failed start never attached the game
        // page.
        assertEquals(null, find(player.findViewById(R.id.container), MiniGamePageView.class));
        // the failed start leaves the screen up: the player leaves it and comes back, memory runs low
        player.onPause();
        player.onResume();
        // The memory trim is delivered directly; the test passes if these calls on a player whose
        // start failed do not throw.
        player.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
    }
}
