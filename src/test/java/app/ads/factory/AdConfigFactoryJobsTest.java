/*
 * Drives the app's ad waterfall in Robolectric. Each test first loads app options JSON, whose
 * percent fields weight the ad sources, then builds a request through AdConfigFactory,
 * AdRequestManager, AdsManager or a game screen, idles the main looper, and checks what reached
 * the listener. Events records every callback as a short string in arrival order, so assertions
 * can compare whole sequences such as [expose, close]. Game-screen tests set a private switch on
 * the QMGameInstance singleton before launching LetoActivity, then read the JavaScript last sent
 * to its service view.
 */
package app.ads.factory;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.control.AdRequestManager;
import ads.listener.AdEventListener;
import app.ads.AdsManager;
import app.mission.AdUnitIds;
import app.net.data.GsonFactory;
import app.net.result.ErrorResult;

import com.app.ads.handler.AdConfig2;
import com.app.ads.handler.DefaultAdHandler;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.data.DorvivoOptions;
import com.lordarex.qmgame.QMGameInstance;
import com.vallavan.lib.leto.main.GamePackages;
import com.vallavan.lib.leto.main.LetoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The ad jobs through the waterfall as their screens and the H5 game engines call it, with the
 * weights of the app's options, against the ad SDK stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AdConfigFactoryJobsTest {

    /** What the caller's listener is told, in order. */
    static class Events implements AdEventListener {
        /**
         * Holds callback names in arrival order; onTaskListReady appends its source, giving
         * entries such as tasks 打底.
         */
        final List<String> seen = new ArrayList<>();
        /**
         * Collects every AppTask from onTaskListReady lists, appended across calls, so tests take
         * the first one to bind or expose.
         */
        final List<AppTask> tasks = new ArrayList<>();

        @Override public void onExpose(AdConfig2 c) { seen.add("expose"); }
        @Override public void onError(ErrorResult e) { seen.add("error"); }
        @Override public void onConfigError(AdConfig2 c, ErrorResult e) { seen.add("fail"); }
        @Override public void onAllFailed() { seen.add("allFailed"); }
        @Override public void onClose(AdConfig2 c) { seen.add("close"); }
        @Override public void onClick(AdConfig2 c) { seen.add("click"); }
        @Override public void onDismiss(AdConfig2 c) { seen.add("dismiss"); }
        @Override public void onTaskListReady(AdConfig2 c, AppTaskList l) { seen.add("tasks " + c.getSource()); tasks.addAll(l.getApps()); }
        @Override public void onVideoVerify(AdConfig2 c, boolean ok) { seen.add("verify " + ok); }
    }

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /** The app's options as the server would send them, then the SDKs started as after the privacy agreement. */
    private void options(String json) {
        // The options replace those in the config holder before initSdks runs; an object with no
        // percent fields, such as {}, gives no source a weight.
        DorvivoConfigSingleton app = DorvivoConfigSingleton.getDorvivoInstance();
        app.getConfigHolder().setOptions(GsonFactory.create().fromJson(json, DorvivoOptions.class));
        app.initSdks();
    }

    private FrameLayout shownContainer() {
        // Set as the activity's content view so ad views added to it sit in an attached hierarchy;
        // tests pass it as both container arguments.
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        return container;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Checks before each idle, so a condition already true returns at once; after 300 rounds
        // of 10 ms, the final assertTrue fails with no message.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void splashWithEverySourceFailingEndsInAllFailed() throws Exception {
        // GDT without its splash slot id and the API source without its url both fail
        options("{\"gdtSplashPercent\":1,\"apiSplashPercent\":1}");
        AdRequestManager failing = AdConfigFactory.createSplash(activity, shownContainer());
        Events failed = new Events();
        failing.setUserListener(failed);
        failing.requestAds();
        await(() -> failed.seen.contains("allFailed"));
        // The exact list shows that the two sources' separate failures reach this listener as
        // nothing: only the final allFailed arrives.
        assertEquals("[allFailed]", failed.seen.toString());
    }

    @Test
    public void rewardVideoForCoinsVerifiesTheRewardThenCloses() throws Exception {
        options("{\"videoBonusToutiaoPercent\":1}");
        AdConfigFactory video = AdConfigFactory.createVideoBonus(activity, true);
        Events events = new Events();
        video.setAdListener(events);
        video.updateVideoReward("新用户提现", AdUnitIds.newUserWithdrawSlot, 1, AdUnitIds.appTag, AdUnitIds.withdrawTag);
        // One idle is enough here: the video exposes, verifies and closes within the tasks already
        // queued on the main looper, and verify comes before close.
        shadowOf(getMainLooper()).idle();
        assertEquals("[expose, verify true, close]", events.seen.toString());
    }

    @Test
    public void pageBannerInterstitialHomepageFeedAndAppExitAds() throws Exception {
        options("{\"bannerToutiaoTmpPercent\":1,\"interactionToutiaoPercent\":1,\"homepageFlowCsjTmpPercent\":1}");
        AdConfigFactory banner = AdConfigFactory.createGameBanner(activity);
        Events bannerEvents = new Events();
        banner.setAdListener(bannerEvents);
        banner.loadAds();
        shadowOf(getMainLooper()).idle();
        // the game banner draws Pangle's template banner or, by weight, the fallback task
        assertEquals(1, bannerEvents.tasks.size());
        FrameLayout container = shownContainer();
        // The loaded task is bound into the shown container, after which the newest event must be
        // expose; earlier entries, such as the load's tasks entry, are not checked.
        banner.bindAdView(bannerEvents.tasks.get(0), container, container);
        shadowOf(getMainLooper()).idle();
        assertEquals("expose", bannerEvents.seen.get(bannerEvents.seen.size() - 1));

        AdConfigFactory interstitial = AdConfigFactory.createWebInterstitial(activity);
        // Each ad kind gets its own Events, so one kind's callbacks cannot satisfy another's
        // assertion.
        Events interstitialEvents = new Events();
        interstitial.setAdListener(interstitialEvents);
        interstitial.showInterstitial("网页插屏", AdUnitIds.webInterstitialId, 0, 0);
        shadowOf(getMainLooper()).idle();
        assertEquals("[expose, close]", interstitialEvents.seen.toString());

        AdConfigFactory homepage = AdConfigFactory.createGameHomepage(activity);
        Events feed = new Events();
        homepage.setUserListener(feed);
        // Only setAdsCount comes before the idle, yet the first event must be a task list; the
        // whole list's text is the failure message.
        homepage.setAdsCount(3);
        shadowOf(getMainLooper()).idle();
        assertTrue(feed.seen.toString(), feed.seen.get(0).startsWith("tasks "));

        // no weight for any network in the options: the app-exit ad is the app's own fallback task
        AdRequestManager exit = AdRequestManager.createAppExit(activity);
        Events exitEvents = new Events();
        exit.setUserListener(exitEvents);
        exit.requestAds();
        shadowOf(getMainLooper()).idle();
        assertEquals("[tasks 打底]", exitEvents.seen.toString());
        // The delivered task's title must match the fallback task that the app config gives for
        // the 退出APP slot.
        assertEquals(DorvivoConfigSingleton.getInstance().getDefaultAdsTask("退出APP").title, exitEvents.tasks.get(0).title);
    }

    @Test
    public void h5GameEnginesBannerAndInterstitial() throws Exception {
        options("{\"qmgBannerCsjPercent\":1,\"qmgInterAdCsjPercent\":1,\"qmgRewardVideoCsjPercent\":1}");
        FrameLayout container = shownContainer();
        AppTask[] loaded = new AppTask[1];
        // The load callback stores the task, and the container must then hold exactly one child,
        // the banner view.
        AdsManager.showBanner(activity, container, "g1", task -> loaded[0] = task);
        shadowOf(getMainLooper()).idle();
        assertNotNull(loaded[0]);
        assertEquals(1, container.getChildCount());

        // the ad events the game module hands to its host
        List<String> actions = new ArrayList<>();
        // Registered before showInterstitial so that both the request and the success actions are
        // captured, each as the game id followed by the action.
        QMGameInstance.getInstance().setGameAdCallback(new QMGameInstance.GameAdCallback() {
            @Override public void onAdEvent(String gameId, String source, String adsId, String adType, String action) {
                actions.add(gameId + " " + action);
            }
            @Override public void onOpenAppwallTask(Activity a) { }
        });
        // the interstitial's sources and types are hidden (empty): the waterfall requests and loads as it sends them
        AdsManager.showInterstitial(activity, "g1", false);
        shadowOf(getMainLooper()).idle();
        assertEquals("[g1 请求, g1 成功]", actions.toString());
    }

    /** A game screen opened under the QM game config's switch by which the app adds the waterfall's module to it. */
    private LetoActivity letoGameWithTheWaterfall() throws Exception {
        // The switch is set before buildActivity runs setup, because the screen is created inside
        // that call.
        Field gru = QMGameInstance.class.getDeclaredField("interGRU");
        gru.setAccessible(true);
        gru.setBoolean(QMGameInstance.getInstance(), true);
        return Robolectric.buildActivity(LetoActivity.class, GamePackages.launch(activity, "1001", null)).setup().get();
    }

    @Test
    public void letoGameRewardVideoRunsThroughTheWaterfallAndTellsTheGameOfTheClose() throws Exception {
        options("{\"thumbVideoToutiaoPercent\":1}");
        LetoActivity game = letoGameWithTheWaterfall();
        // The result callback is ignored; the outcome is read from the JavaScript the screen last
        // evaluated on its service view, which must be the close event with isEnded true.
        game.invoke("RewardedVideoAd_show", "{}", r -> { });
        shadowOf(getMainLooper()).idle();
        assertEquals("ServiceJSBridge.subscribeHandler(\"onAppRewardedVideoAdClose\", {\"isEnded\":true}, 0)",
                shadowOf(game.getServiceView()).getLastEvaluatedJavascript());
    }

    @Test
    public void letoGameRewardVideoTellsTheGameWhenEverySourceFails() throws Exception {
        // no weight for any rewarded video network in the options
        options("{}");
        LetoActivity game = letoGameWithTheWaterfall();
        game.invoke("RewardedVideoAd_show", "{}", r -> { });
        // String.valueOf turns a null into text when no script has run yet, so the wait keeps
        // polling instead of throwing; the prefix matches either the close event or the error
        // event.
        await(() -> String.valueOf(shadowOf(game.getServiceView()).getLastEvaluatedJavascript())
                .contains("onAppRewardedVideoAd"));
        // With no source weighted, the game gets errCode -1 and the load-failure message instead
        // of a close.
        assertEquals("ServiceJSBridge.subscribeHandler(\"onAppRewardedVideoAdError\", {\"errCode\":-1,\"errMsg\":\"视频加载失败\"}, 0)",
                shadowOf(game.getServiceView()).getLastEvaluatedJavascript());
    }

    @Test
    public void customViewAdExposedFirstWithoutContainerShowsInTheLaterOne() throws Exception {
        Events pangle = new Events();
        // Loads one template-feed task directly through DefaultAdHandler, outside any waterfall,
        // to get an AppTask to expose.
        new DefaultAdHandler(activity, AdConfig2.create("游戏首页", "穿山甲", "模板信息流", "947", 1), pangle, null).load();
        shadowOf(getMainLooper()).idle();
        AppTask task = pangle.tasks.get(0);
        AdRequestManager homepage = AdConfigFactory.createGameHomepage(activity);
        // The first expose has no container; the second, with a shown one, must leave the ad view
        // as the container's only child.
        homepage.exposeAd(task, null, null);
        FrameLayout container = shownContainer();
        homepage.exposeAd(task, container, container);
        assertEquals(1, container.getChildCount());
    }
}
