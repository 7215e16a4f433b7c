/*
 * Exercises each ad handler class the way the request manager drives it, recording listener events
 * in order and comparing the list's string form. Each handler gets the activity, an AdConfig2, the
 * listener and an optional container. Then load() is called and the main looper idled, so SDK
 * callbacks posted there are delivered. Feed ads hand back an AppTaskList through onTaskListReady
 * instead of exposing, and count as exposed only once their view is placed on screen. The API
 * handler talks to a server started inside its own test.
 */
package com.app.ads.handler;

import static android.os.Looper.getMainLooper;
import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.stopStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;

import ads.listener.AdEventListener;
import app.net.result.ErrorResult;
import app.server.StandInServer;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The waterfall's handlers, called as AdRequestManager.loadAd calls them (activity, config, the
 * manager's listener, the position's container), against the ad SDK stand-ins and the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AdHandlersTest {

    /** Records the events in the order they reach the manager's listener. */
    static class Events implements AdEventListener {
        /**
         * Event names in arrival order. The tests compare its toString, so both which events fire
         * and their order are checked.
         */
        final List<String> seen = new ArrayList<>();
        /**
         * Last task list handed over, which the feed tests place on screen themselves.
         */
        AppTaskList tasks;
        /**
         * Error from the last config failure, printed in the API test's assertion message.
         */
        ErrorResult error;

        @Override public void onExpose(AdConfig2 c) { seen.add("expose"); }
        @Override public void onError(ErrorResult e) { seen.add("error"); }
        @Override public void onConfigError(AdConfig2 c, ErrorResult e) { seen.add("fail"); error = e; }
        @Override public void onAllFailed() { seen.add("allFailed"); }
        @Override public void onClose(AdConfig2 c) { seen.add("close"); }
        @Override public void onClick(AdConfig2 c) { seen.add("click"); }
        @Override public void onDismiss(AdConfig2 c) { seen.add("dismiss"); }
        @Override public void onTaskListReady(AdConfig2 c, AppTaskList l) { seen.add("tasks"); tasks = l; }
        @Override public void onVideoVerify(AdConfig2 c, boolean ok) { seen.add("verify " + ok); }
    }

    /**
     * JUnit builds a new test instance for each method, so each test gets its own set-up activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /**
     * Sets the container as the activity's content, so views added to it are attached to the
     * window, which the feed exposure checks rely on.
     */
    private FrameLayout shownContainer() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        return container;
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void rewardVideoVerifiesTheRewardBeforeClose() {
        Events pangle = new Events();
        AdConfig2 c = AdConfig2.create("网页视频", "穿山甲", "激励视频", "945", 1);
        c.setRewardAmount(10);
        new DefaultAdHandler(activity, c, pangle, null).load();
        idle();
        // Verify arrives between expose and close, so the reward is settled before the close is
        // reported.
        assertEquals("[expose, verify true, close]", pangle.seen.toString());

        Events gdt = new Events();
        new GdtAdHandler(activity, AdConfig2.create("激励视频", "广点通", "激励视频", "706", 1), gdt, null).load();
        idle();
        assertEquals("[expose, verify true, close]", gdt.seen.toString());
    }

    @Test
    public void interstitialsShowAndClose() {
        Events pangle = new Events();
        new DefaultAdHandler(activity, AdConfig2.create("网页插屏", "穿山甲", "插屏", "946", 1), pangle, null).load();
        idle();
        assertEquals("[expose, close]", pangle.seen.toString());

        Events gdt = new Events();
        new GdtAdHandler(activity, AdConfig2.create("网页插屏", "广点通", "插屏", "707", 1), gdt, null).load();
        idle();
        assertEquals("[expose, close]", gdt.seen.toString());
    }

    @Test
    public void feedWithoutContainerIsHandedOnAndExposedWhenShown() {
        Events pangle = new Events();
        new DefaultAdHandler(activity, AdConfig2.create("游戏首页", "穿山甲", "模板信息流", "947", 1), pangle, null).load();
        idle();
        // With no container the feed ad is not shown: only the task list arrives, and exposure
        // waits until the task's custom view is added to a shown container.
        assertEquals("[tasks]", pangle.seen.toString());
        AppTask task = pangle.tasks.getApps().get(0);
        assertTrue(DefaultAdHandler.isCustomViewAd(task));
        FrameLayout container = shownContainer();
        task.customView.init();
        container.addView(task.customView.getView());
        idle();
        assertEquals("[tasks, expose]", pangle.seen.toString());

        Events baidu = new Events();
        new BaiduAdHandler(activity, AdConfig2.create("游戏Banner", "百度", "信息流", "733", 1), baidu, null).load();
        idle();
        AppTask b = baidu.tasks.getApps().get(0);
        assertTrue(BaiduAdHandler.isBaiduAd(b));
        // exposeAd reports the exposure at once, with no looper idle needed.
        BaiduAdHandler.exposeAd(b, container, baidu);
        assertEquals("[tasks, expose]", baidu.seen.toString());
    }

    @Test
    public void aSourceWithoutAdFailsTheConfig() {
        Events pangle = new Events();
        // An empty or null ad id fails the config through onConfigError alone; none of these
        // handlers reports onAllFailed itself.
        new DefaultAdHandler(activity, AdConfig2.create("闪屏", "穿山甲", "开屏", "", 1), pangle, shownContainer()).load();
        Events gdt = new Events();
        new GdtAdHandler(activity, AdConfig2.create("插屏", "广点通", "插屏", null, 1), gdt, null).load();
        Events fallback = new Events();
        new FallbackAdHandler(activity, AdConfig2.create("闪屏", "打底", "开屏", "", 1), fallback, null, null).load();
        idle();
        assertEquals("[fail]", pangle.seen.toString());
        assertEquals("[fail]", gdt.seen.toString());
        assertEquals("[fail]", fallback.seen.toString());
    }

    @Test
    public void apiAdsComeFromTheServerForTheUser() throws Exception {
        StandInServer server = startStandIn();
        try {
            // A guest made in the server's state supplies a uid the server knows; the request's
            // uid parameter is checked below.
            long uid = server.state().newGuest().uid;
            Events api = new Events();
            new ApiAdHandler(activity, AdConfig2.create("奖励详情", "API", "信息流", "BONUS_DETAIL", 1)
                    .setUid(String.valueOf(uid))
                    .setApiUrl("http://api.reader-service.example/torvilin/dv/get_reading_page_ads.do"), api, null).load();
            // Waits up to about five seconds for the first event of any kind.
            for (int i = 0; i < 500 && api.seen.isEmpty(); i++) {
                idle();
                Thread.sleep(10);
            }
            // On failure the message shows the error's code and message, or an empty string when
            // no error was recorded.
            assertEquals(String.valueOf(api.error == null ? "" : api.error.getCode() + " " + api.error.getMessage()), "[tasks]", api.seen.toString());
            AppTask t = api.tasks.getApps().get(0);
            assertEquals("API", t.source);
            assertEquals("奖励详情", t.adsPosition);
            assertEquals(String.valueOf(uid), server.lastCall().param("uid"));

            Events nobody = new Events();
            // Uid "0" is no user, so the server gives no ads and the handler fails the config with
            // an error attached.
            new ApiAdHandler(activity, AdConfig2.create("激励视频", "API", "激励视频", "VIDEO", 1).setUid("0")
                    .setApiUrl("http://api.reader-service.example/torvilin/dv/get_bonus_video_ads.do"), nobody, null).load();
            for (int i = 0; i < 500 && nobody.seen.isEmpty(); i++) {
                idle();
                Thread.sleep(10);
            }
            assertEquals("[fail]", nobody.seen.toString());
            assertNotNull(nobody.error);
        } finally {
            stopStandIn(server);
        }
    }
}
