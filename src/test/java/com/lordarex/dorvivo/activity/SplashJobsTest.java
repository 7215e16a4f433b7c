package com.lordarex.dorvivo.activity;

import static android.os.Looper.getMainLooper;
import static app.JobsTestSupport.find;
import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.stopStandIn;
import static app.JobsTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.mission.task.OptionsLoadTask;
import app.server.StandInServer;
import app.server.State;

import com.google.gson.Gson;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.data.DorvivoOptions;
import com.lordarex.dorvivo.response.DorvivoUser;
import com.vallavan.lib.leto.main.GamePackages;
import com.vallavan.lib.leto.main.LetoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** The launcher's jobs through the app's own start (the manifest's Application, then the launcher) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobsTest {
    /**
     * One server per test, so option handlers replaced by options() do not carry into the next
     * test.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startStandIn();
    }

    @After
    public void tearDown() throws InterruptedException {
        // the options that this test's launches fetch are in before the next test launches (else one lands there, last)
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Scans every live thread and joins each OptionsLoadTask, so tearDown waits until all
            // of them have finished; the server is stopped only after that.
            if (t instanceof OptionsLoadTask) t.join();
        }
        stopStandIn(server);
    }

    private static DorvivoConfigSingleton app() {
        return (DorvivoConfigSingleton) RuntimeEnvironment.getApplication();
    }

    /** Launches the manifest's launcher activity as Android does. */
    private static ActivityController<? extends Activity> launch() throws Exception {
        // The MAIN/LAUNCHER query is limited to the app's package and its first match is taken, so
        // the test follows whichever activity the manifest declares as launcher.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        String name = app().getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        return open(main.setClassName(app(), name));
    }

    private static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        // Loads the component's class by name and builds it with setup(), which runs create
        // through resume, so callers get a running screen.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static <T> T await(Callable<T> what) throws Exception {
        // Up to 200 turns of idling the main looper, calling the callable and sleeping 50 ms,
        // about 10 s of real time; condition waits return true or null, since only non-null ends
        // the loop.
        for (int i = 0; i < 200; i++) {
            shadowOf(getMainLooper()).idle();
            T got = what.call();
            if (got != null) return got;
            Thread.sleep(50);
        }
        throw new AssertionError("nothing came");
    }

    /** The next screen of the app started, passing over what is asked of Android (the permission request). */
    private static Intent nextScreen() {
        Intent next;
        // Takes started intents until one has a component or the queue is empty; null means
        // nothing more was started.
        do {
            next = shadowOf(app()).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    private static String screen(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** What an earlier launch left: the privacy agreed and a guest signed in. */
    private void agreedAndSignedIn() {
        app().setOptionEnabled("PRIVACY_ENABLE");
        // Creates the guest on the server and stores its uid and token in the app, so a launch
        // sees a signed-in user whose token the server knows.
        State.User guest = server.state().newGuest();
        DorvivoUser user = new DorvivoUser();
        user.setUid(guest.uid);
        user.setToken(guest.token);
        app().updateUser(user);
    }

    /** The options server answers with this one option. */
    private void options(String name, Object value) {
        // Replaces the options handler with one that answers a single-entry map, so the answer
        // carries only that option.
        server.handle("options", (call, state) -> {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put(name, value);
            return server.plain(o);
        });
    }

    private static void pressBack(Activity a) {
        // Both halves of the key press are dispatched, then the looper idles so whatever they
        // posted runs.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
    }

    /** A first launch: the user agrees to the privacy terms and grants what is asked; the next screen. */
    private static Intent agreeAndGrant() throws Exception {
        Activity splash = launch().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        tap(privacy.getWindow().getDecorView(), privacy.findViewById(R.id.privacy_agree));
        assertTrue(app().isPrivacyEnabled());
        // The permission request follows the agreement asynchronously, so it is awaited; the
        // result is then delivered by hand with a grant array of zeros, zero being
        // PackageManager.PERMISSION_GRANTED for every permission.
        ShadowActivity.PermissionsRequest asked = await(() -> shadowOf(splash).getLastRequestedPermission());
        shadowOf(app()).grantPermissions(asked.requestedPermissions);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // The next screen comes after further asynchronous steps of the splash, so it is awaited
        // too.
        return await(SplashJobsTest::nextScreen);
    }

    @Test
    public void firstLaunchAgreeLeadsThroughThePermissionRequestToTheHomepage() throws Exception {
        assertEquals(HomepageActivity.class.getName(), screen(agreeAndGrant()));
        assertTrue(app().isLoggedIn());
    }

    @Test
    public void firstLaunchWithThumbGamesOnOpensAnMzwGameFromTheHomepage() throws Exception {
        // The server switches thumb games on and offers one mzw game with its listing, channel
        // entry, catalogue record and a package zip holding "{}" built in the cache directory.
        options("enableThumbGame", true);
        server.dorvivoGames.addGame("mzw", "7001", "拇指消消乐", "休闲").put("icon", server.url() + "/7001.png");
        server.dorvivoGames.addChannel(901, "精选推荐", 1, "mzw/7001");
        server.games.add(7001, "拇指消消乐", 7, "1.0", null);
        server.games.setPackage(7001, Files.readAllBytes(GamePackages.zip(new File(app().getCacheDir(), "p.zip"), "{}").toPath()));
        Activity home = open(agreeAndGrant()).get();
        // Waits until the fetched options have turned thumb games on and the game's title shows;
        // its icon is then clicked as a sibling under the title's parent.
        View name = await(() -> app().isThumbGameEnabled() ? find(home.getWindow().getDecorView(), "拇指消消乐") : null);
        ((View) name.getParent()).findViewById(R.id.dorvivo_game_gridding_icon).performClick();
        // Polls past other started screens: a null or a non-Leto start both make the lambda give
        // null and keep the wait going, so only a LetoActivity start ends it.
        assertEquals(LetoActivity.class.getName(), screen(await(() -> {
            Intent next = nextScreen();
            return next == null || next.getComponent().getClassName().equals(LetoActivity.class.getName()) ? next : null;
        })));
    }

    @Test
    public void firstLaunchPolicyLinkOpensThePolicyAndLaterStaysOnTheSplash() throws Exception {
        Activity splash = launch().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView text = privacy.findViewById(R.id.privacy_deac);
        // Every clickable span in the agreement text must open the web view with the privacy
        // policy address; each click's start is taken before the next span is clicked.
        for (ClickableSpan link : ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(text);
            Intent web = nextScreen();
            assertEquals(DorvivoWebViewActivity.class.getName(), screen(web));
            assertTrue(web.getStringExtra("INTENT_WEBVIEW_INFO").contains("http://policy.example/privacy_dorvivo.html"));
        }
        // After the known button and 10 s of looper time, the dialog is closed but the splash
        // neither finishes nor starts anything, and privacy stays off.
        tap(privacy.getWindow().getDecorView(), privacy.findViewById(R.id.privacy_known));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(privacy.isShowing());
        assertFalse(splash.isFinishing());
        assertNull(nextScreen());
        assertFalse(app().isPrivacyEnabled());
    }

    @Test
    public void laterLaunchSignsInAGuestOnTheServerThenOpensTheHomepage() throws Exception {
        // A run count of 2 in the prefs makes the launch behave as a later one: privacy counts as
        // agreed and no dialog holds up the homepage.
        app().getPrefs().edit().putInt("run_times", 2).commit();
        launch();
        assertTrue(app().isPrivacyEnabled());
        assertEquals(HomepageActivity.class.getName(), screen(await(SplashJobsTest::nextScreen)));
        DorvivoUser user = app().getLoginUser();
        // The token the app stored matches the server's record for that uid, showing the guest was
        // created on the server.
        assertEquals(user.getToken(), server.state().user(user.getUid()).token);
    }

    @Test
    public void laterLaunchOpensTheHomepageAfterFiveSecondsWithoutAnAdOrWhenEachSourcesSplashAdEnds() throws Exception {
        agreedAndSignedIn();
        Activity splash = launch().get();
        // At 4 s neither the timer nor a back press moves on; one more second reaches the 5 s
        // mark, and only then does the homepage start.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        pressBack(splash);
        assertNull(nextScreen());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(HomepageActivity.class.getName(), screen(nextScreen()));
        // the server's own options, which this launch fetched, are in before the runs below change them
        await(() -> app().getOptions().getPhoneInviteShareLink());

        // Before this loop, the wait for the share link ensures this launch's own option fetch has
        // landed. Each run gives one ad source 100 percent: a first launch fetches those options
        // and its screens are drained, then a second launch shows that source's ad.
        for (String source : new String[]{"toutiaoSplashPercent", "gdtXrSplashPercent", "baeSplashPercent"}) {
            // the options that a launch fetches give the next launch's splash to one ad source
            options(source, 100);
            launch();
            // The options are read through Gson's JSON tree, so the field named by the source
            // string can be checked without a getter for each source.
            await(() -> new Gson().toJsonTree(app().getOptions()).getAsJsonObject().get(source).getAsInt() == 100 ? true : null);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
            while (nextScreen() != null) {
                // the screens of that launch
            }

            // Kept for an identity check at the end of the run: a different options object means
            // this launch's own fetch has landed before the next source's handler is installed.
            DorvivoOptions before = app().getOptions();
            SplashActivity adSplash = (SplashActivity) launch().get();
            await(() -> adSplash.adLoaded ? true : null);
            assertEquals(1, ((ViewGroup) adSplash.findViewById(R.id.splash_container)).getChildCount());
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
            pressBack(adSplash);
            // With the ad showing, back does not finish the splash, and the homepage starts only
            // when the ad ends one second later, at the 5 s mark.
            assertFalse(adSplash.isFinishing());
            assertNull(nextScreen());
            // the ad ends itself after its few seconds (the countdown stopped acting once it showed)
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(source, HomepageActivity.class.getName(), screen(nextScreen()));
            // this launch's own fetch of the options is in before the next run changes the server's (else it lands last)
            await(() -> app().getOptions() != before ? true : null);
        }
    }

    @Test
    public void returningAfterTheRestartDelayShowsTheRestartSplashWhichFinishesBackToTheApp() throws Exception {
        agreedAndSignedIn();
        // The options set a 3000 ms restart delay; returning sooner starts nothing, and returning
        // later starts the restart splash.
        options("splashRestartDelay", 3000);
        ActivityController<? extends Activity> splash = launch();
        await(() -> app().getConfigHolder().getOptions().getSplashRestartDelay() == 3000 ? true : null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        ActivityController<? extends Activity> home = open(nextScreen());
        // The launcher is torn down so only the homepage's own stop and restart drive what
        // follows.
        splash.pause().stop().destroy();

        home.pause().stop().restart().resume();
        assertNull(nextScreen());

        home.pause().stop();
        // 3100 ms of real time pass while the homepage is stopped, just over the 3000 ms delay.
        Thread.sleep(3100);
        home.restart().resume();
        Intent restart = nextScreen();
        assertEquals(SplashRestartActivity.class.getName(), screen(restart));
        Activity restartSplash = open(restart).get();
        // After 5 s the restart splash has finished without starting another screen, and the app
        // no longer counts a splash as showing.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(restartSplash.isFinishing());
        assertNull(nextScreen());
        assertFalse(app().isSplashShowing());
    }
}
