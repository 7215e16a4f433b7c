/*
 * Exercises Leto's jumpMiniGameWithAppId from a plain host activity against the server. Each test
 * registers a game entry, and optionally a zipped package, makes the jump, and waits for the
 * started activity, dialogs and listener events. The listener appends to heard in call order, so
 * assertions compare the whole sequence as one string. The launched LetoActivity is then built
 * from the captured intent and driven through invoke with JSON parameters, while await polls the
 * main looper for asynchronous replies.
 */
package app.launcher;

import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.stopStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.dialog.DownloadProgressDialog;
import app.dialog.ErrorDialog;
import app.server.StandInServer;

import com.pelnefen.game.base.listener.IJumpListener;
import com.pelnefen.game.base.listener.JumpError;
import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.main.GamePackages;
import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.leto.main.WebViewActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Launching a game by id as the host app does (Leto's jump call), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GameLaunchJobsTest {
    private StandInServer server;
    private Activity host;
    /**
     * Holds the listener callbacks in order; its toString form, such as [downloaded 7001,
     * launched], is what the tests compare.
     */
    private final List<String> heard = new ArrayList<>();
    private final IJumpListener listener = new IJumpListener() {
        @Override public void onLaunched() { heard.add("launched"); }
        @Override public void onDownloaded(String appId) { heard.add("downloaded " + appId); }
        // Only the error enum is recorded, not msg, so assertions do not depend on message text.
        @Override public void onError(JumpError error, String msg) { heard.add("error " + error); }
    };

    @Before
    public void setUp() throws Exception {
        server = startStandIn();
        // The app, as host, starts its SDKs once the user has agreed to the privacy terms.
        DorvivoConfigSingleton.getDorvivoInstance().initSdks();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Leto is initialised per test, after initSdks, with the freshly built host that later
        // captures the started intents.
        Leto.init(host);
    }

    @After
    public void tearDown() {
        stopStandIn(server);
    }

    /**
     * Builds a game package zip with a portrait deviceOrientation config in the host's cache
     * through GamePackages.zip, and returns its bytes for the server to serve.
     */
    private byte[] gamePackage() throws Exception {
        return Files.readAllBytes(GamePackages.zip(new File(host.getCacheDir(), "p.zip"), "{\"deviceOrientation\":\"portrait\"}").toPath());
    }

    /**
     * Polls up to 500 times, idling the main looper before each check so replies posted to the
     * main thread are delivered. It sleeps 10 ms between rounds and returns the first non-null
     * value, or fails after about five seconds.
     */
    private static <T> T await(Callable<T> what) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T got = what.call();
            if (got != null) return got;
            Thread.sleep(10);
        }
        throw new AssertionError("nothing came");
    }

    private Intent awaitStarted() throws Exception {
        // getNextStartedActivity gives null until the host starts something, which keeps await
        // polling.
        return await(() -> shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void miniGameIsFetchedDownloadedUnpackedAndAnswersItsPage() throws Exception {
        // The third argument, 7 here, is the value under which the jump downloads and launches;
        // the test that passes 99 expects no launch at all.
        server.games.add(7001, "Mini", 7, "1.0", null);
        server.games.setPackage(7001, gamePackage());

        Leto.getInstance().jumpMiniGameWithAppId(host, "7001", listener);
        Intent started = awaitStarted();

        // The progress dialog only has to have been shown at some point during the jump, so all
        // shown dialogs are searched, not just the latest one.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DownloadProgressDialog));
        assertEquals(LetoActivity.class.getName(), started.getComponent().getClassName());
        // downloaded must come before launched; a different order or a missing event changes the
        // string.
        assertEquals("[downloaded 7001, launched]", heard.toString());
        LetoActivity game = Robolectric.buildActivity(LetoActivity.class, started).setup().get();
        assertEquals("7001", game.getAppConfig().getAppId());
        // The package is unpacked into the app path, which must then contain __start__.html.
        assertTrue(new File(game.getAppConfig().getAppPath(), "__start__.html").exists());
        // Starting the game activity binds a service; a bound connection on the application shows
        // that it did.
        assertFalse(shadowOf(game.getApplication()).getBoundServiceConnections().isEmpty());

        final String[] answer = new String[1];
        // The setStorage reply is ignored, and getStorage is read straight after without await, so
        // this relies on both answering synchronously.
        game.invoke("setStorage", "{\"key\":\"score\",\"data\":\"42\"}", r -> { });
        game.invoke("getStorage", "{\"key\":\"score\"}", r -> answer[0] = r);
        assertEquals("42", new JSONObject(answer[0]).getString("data"));

        final String[] reward = new String[1];
        game.invoke("getGameReward", "{\"amount\":5}", r -> reward[0] = r);
        assertEquals("getGameReward:ok", new JSONObject(await(() -> reward[0])).getString("errMsg"));
        // Besides the game's reply, the server must have received a reward call whose data
        // parameter carries the amount 5.
        assertTrue(server.calls().stream().anyMatch(c -> c.path.equals("api/game/reward") && c.param("data").contains("\"amount\":5")));

        final String[] login = new String[1];
        game.invoke("login", "{}", r -> login[0] = r);
        assertEquals("login:ok", new JSONObject(await(() -> login[0])).getString("errMsg"));
        final String[] user = new String[1];
        game.invoke("getUserInfo", "{}", r -> user[0] = r);
        // The raw reply is the assertion message, so a failure shows what getUserInfo returned;
        // the nickname is checked by its prefix only.
        assertTrue(user[0], new JSONObject(await(() -> user[0])).getString("nickName").startsWith("游客"));

        final String[] shared = new String[1];
        game.invoke("shareAppMessage", "{\"title\":\"t\"}", r -> shared[0] = r);
        assertEquals("shareAppMessage:ok", new JSONObject(await(() -> shared[0])).getString("errMsg"));
        // Sharing opens WebViewActivity from the game activity, not from the host.
        Intent share = shadowOf(game).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), share.getComponent().getClassName());
    }

    @Test
    public void failedDownloadShowsTheErrorDialogWhoseRetryLaunchesAgain() throws Exception {
        // No package is set yet, so the download fails and the error dialog appears; the package
        // is supplied only just before the retry.
        server.games.add(7002, "Mini", 7, "1.0", null);

        Leto.getInstance().jumpMiniGameWithAppId(host, "7002", listener);
        // Returns the latest dialog only once it is an ErrorDialog, and null otherwise, so await
        // keeps waiting.
        Dialog dialog = await(() -> ShadowDialog.getLatestDialog() instanceof ErrorDialog ? ShadowDialog.getLatestDialog() : null);
        // Views and strings are found through MResource.getIdByName using R.id and R.string names.
        TextView message = dialog.findViewById(MResource.getIdByName(host, "R.id.text_dialog"));
        assertEquals(host.getString(MResource.getIdByName(host, "R.string.leto_error_jump_game_not_exist")), message.getText().toString());

        server.games.setPackage(7002, gamePackage());
        // Clicking btn1 repeats the jump, now with a package available.
        dialog.findViewById(MResource.getIdByName(host, "R.id.btn1")).performClick();

        assertEquals(LetoActivity.class.getName(), awaitStarted().getComponent().getClassName());
        // The listener hears the first attempt's error, then the retry's download and launch.
        assertEquals("[error NOT_EXIST, downloaded 7002, launched]", heard.toString());
    }

    @Test
    public void unknownClassifyDoesNothing() throws Exception {
        server.games.add(7003, "Other", 99, "1.0", null);

        Leto.getInstance().jumpMiniGameWithAppId(host, "7003", listener);
        // lastCall is non-null once the server has been asked about the game. After that, the main
        // looper is idled for about half a second to give any launch or dialog the chance to
        // appear.
        await(() -> server.lastCall());
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertNull(shadowOf(host).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        // No listener callback fires for this game at all, not even an error.
        assertTrue(heard.isEmpty());
        assertNotNull(server.lastCall());
    }

    @Test
    public void gameAsksForARewardedVideoAndABannerThroughItsModules() throws Exception {
        // put on the returned entry sets is_open_ad to 1 for this game only.
        server.games.add(7004, "Ads", 7, "1.0", null).put("is_open_ad", 1);
        server.games.setPackage(7004, gamePackage());
        Leto.getInstance().jumpMiniGameWithAppId(host, "7004", listener);
        LetoActivity game = Robolectric.buildActivity(LetoActivity.class, awaitStarted()).setup().get();
        final List<String> events = new ArrayList<>();
        // The game's service hears the events; it answers those that wait for it.
        game.setInterceptor((event, data, id, callback) -> {
            events.add(event + " " + data);
            if (callback != null) callback.onReceiveValue("null");
            return false;
        });

        final String[] shown = new String[1];
        game.invoke("RewardedVideoAd_create", "{}", r -> { });
        game.invoke("RewardedVideoAd_load", "{}", r -> { });
        // Create, load and show are invoked in that order; only show's reply is awaited.
        game.invoke("RewardedVideoAd_show", "{}", r -> shown[0] = r);
        assertEquals("RewardedVideoAd_show:ok", new JSONObject(await(() -> shown[0])).getString("errMsg"));
        // The load event and then the app-hide event must reach the interceptor before the video
        // dialog is taken as the latest dialog.
        await(() -> events.stream().filter(e -> e.startsWith("onAppRewardedVideoAdLoad")).findFirst().orElse(null));
        await(() -> events.stream().filter(e -> e.startsWith("onAppHide")).findFirst().orElse(null));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog video = ShadowDialog.getLatestDialog();
        // Back is sent as a down and up pair, after which the close event is awaited.
        video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        await(() -> events.stream().filter(e -> e.startsWith("onAppRewardedVideoAdClose")).findFirst().orElse(null));

        game.invoke("BannerAd_create", "{\"adUnitId\":\"b1\",\"style\":{\"left\":0,\"top\":0,\"width\":300}}", r -> { });
        game.invoke("BannerAd_show", "{}", r -> { });
        // The ad server's banner is put in the game's ad container (its image is not served).
        await(() -> game.getAdContainer().getChildCount() == 1 ? game.getAdContainer().getChildAt(0) : null);
        assertEquals(View.VISIBLE, game.getAdContainer().getVisibility());
    }
}
