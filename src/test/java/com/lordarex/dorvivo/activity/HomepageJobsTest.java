package com.lordarex.dorvivo.activity;

import static android.os.Looper.getMainLooper;
import static app.JobsTestSupport.app;
import static app.JobsTestSupport.find;
import static app.JobsTestSupport.reveal;
import static app.JobsTestSupport.settle;
import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.started;
import static app.JobsTestSupport.tap;
import static app.JobsTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.gamesdk.AccountManager;
import app.gamesdk.CmGameSdk;
import app.mission.MissionCenter;
import app.server.StandInServer;
import app.server.State;

import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.response.DorvivoAccount;
import com.lordarex.libmars.common.ConfigSingleton;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The homepage as the splash opens it after the privacy agreement, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomepageJobsTest {
    private static StandInServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = startStandIn();
    }

    /** Runs the main looper (and its animations) while the server's answers come in, until done. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static ActivityController<HomepageActivity> home(Intent intent) throws Exception {
        ConfigSingleton.getInstance().setOptionEnabled("PRIVACY_ENABLE");
        app().initSdks();
        // As the splash opens it, the homepage is laid out with its guest signed in: the tabs that the
        // first layout makes fetch their data (the mission bonuses, once) as that user.
        // (the account this homepage fetches, not one an earlier homepage of the test left)
        DorvivoAccount before = app().getAccount();
        ActivityController<HomepageActivity> c = Robolectric.buildActivity(HomepageActivity.class, intent).create();
        await(() -> app().isLoggedIn() && app().getAccount() != null && app().getAccount() != before);
        c.start().postCreate(null).resume().visible().topActivityResumed(true);
        settle();
        return c;
    }

    private static State.User serverUser() {
        return server.state().user(app().getLoginUser().getUid());
    }

    @Test
    public void headerShowsTheServersAccountTabsSwitchAndBackExits() throws Exception {
        home(null);
        State.User user = serverUser();
        user.addCoins(1234, "test");
        synchronized (user) {
            user.money += 250;
        }
        // the play-time reports so far: 40 minutes
        user.played.put("h5|g1", 2400);
        // a later launch: the splash opens the homepage for the signed-in user
        HomepageActivity a = home(null).get();
        await(() -> text(a, R.id.qp_coins).equals("1234"));
        assertEquals("1234", text(a, R.id.qp_coins));
        assertEquals("零钱2.8元", text(a, R.id.qp_invite_code));
        // the new-user red packet, taken at the first launch, is not claimed again
        assertEquals(0, app().getAccount().getFreshTorvilin());
        assertEquals(1, server.calls().stream().filter(x -> x.path.equals("grab_fresh_torvilin.do") && x.param("uid").equals(String.valueOf(user.uid))).count());

        ViewGroup bar = a.findViewById(R.id.bottom_navigation_bar);
        assertEquals(3, bar.getChildCount());
        tap(a, bar.getChildAt(1));
        assertEquals(1, ((ViewPager) a.findViewById(R.id.main_pager)).getCurrentItem());
        // the play-time bonus's row offers its claim
        String grab = a.getString(R.string.mission_fresh_torvilin_grab);
        View playTime = a.getWindow().getDecorView().findViewWithTag(MissionCenter.TYPE_FRESH_DURATION);
        await(() -> playTime != null && grab.equals(text(playTime, R.id.mc_item_hint_grab)));
        assertEquals(grab, text(playTime, R.id.mc_item_hint_grab));
        tap(a, bar.getChildAt(2));
        settle();
        assertEquals(2, ((ViewPager) a.findViewById(R.id.main_pager)).getCurrentItem());
        assertEquals(user.nickname, text(a, R.id.qp_nickname));

        // back ends in finish(), as Android calls it (Robolectric's own back press skips the override)
        a.finish();
        settle();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertFalse(a.isFinishing());
        tap(exit.getWindow().getDecorView(), find(exit.getWindow().getDecorView(), a.getString(R.string.quit_app)));
        assertTrue(a.isFinishing());
    }

    @Test
    public void startSyncsTheGameAccountWithoutAFailureToast() throws Exception {
        // a new install: the game SDK signs in anew (its account and last start are static in this JVM)
        AccountManager.getInstance().clearLoginData();
        Field last = CmGameSdk.class.getDeclaredField("lastAccountInitTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        home(null);
        // the app has the upload's answer: its game account is marked synced
        await(() -> server.calls().stream().anyMatch(x -> x.path.equals("update_game_account"))
                && app().getGameInfoManager().getGameInfoSafe().isLb_synced());
        settle();
        assertTrue(server.calls().stream().anyMatch(x -> x.path.equals("game_account")));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void encourageModeHasTwoTabs() throws Exception {
        // the channel a "Play" build reads at the Application's start
        Field channel = ConfigSingleton.class.getDeclaredField("channel");
        channel.setAccessible(true);
        channel.set(app(), "Play");
        Method flags = DorvivoConfigSingleton.class.getDeclaredMethod("initChannelFlags");
        flags.setAccessible(true);
        flags.invoke(app());
        HomepageActivity a = home(null).get();
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.bottom_navigation_bar)).getChildCount());
        assertEquals(View.GONE, a.findViewById(R.id.qp_interval_view).getVisibility());
    }

    @Test
    public void intervalBonusAddsTheServersCoinsAndStartsTheCountdown() throws Exception {
        HomepageActivity a = home(null).get();
        int before = app().getAccount().getCoins();
        a.onIntervalBonusClick(a.findViewById(R.id.qp_interval_view));
        await(() -> a.findViewById(R.id.qp_interval_countdown).getVisibility() == View.VISIBLE);
        await(() -> text(a, R.id.qp_coins).equals(String.valueOf(before + 20)));
        assertEquals(before + 20, serverUser().coins);
        assertEquals(String.valueOf(serverUser().coins), text(a, R.id.qp_coins));
        assertEquals(View.VISIBLE, a.findViewById(R.id.qp_interval_countdown).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.qp_interval_grab).getVisibility());
        // while counting down, a tap explains instead of claiming again
        a.onIntervalBonusClick(a.findViewById(R.id.qp_interval_view));
        settle();
        assertEquals(1, server.calls().stream().filter(x -> x.path.equals("acquire_interval_bonus.do")).count());
    }

    @Test
    public void deepLinkOpensTheGameOrTheWebView() throws Exception {
        Intent game = new Intent(Intent.ACTION_VIEW, Uri.parse("dorvivo://open?sourceId=g7&sourceName=h5"));
        ActivityController<HomepageActivity> c = home(game);
        Intent opened = started(DorvivoH5GameWebViewActivity.class);
        assertNotNull(opened);
        assertEquals("g7", opened.getStringExtra(DorvivoH5GameWebViewActivity.SOURCE_ID_EXTRA));

        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("dorvivo://open?url=http%3A%2F%2Fm.dorvivo.example%2Fa")));
        opened = started(DorvivoWebViewActivity.class);
        assertNotNull(opened);
        assertTrue(opened.toUri(0).contains("m.dorvivo.example"));
        // a page on another host, or a local file, is not opened from another app's link
        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("dorvivo://open?url=http%3A%2F%2Fpage.example%2Fa")));
        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("dorvivo://open?url=file%3A%2F%2F%2Fdata%2Fdata%2Fx")));
        assertEquals(null, started(DorvivoWebViewActivity.class));
        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("other://open?url=http%3A%2F%2Fpage.example%2Fb")));
        assertEquals(null, started(DorvivoWebViewActivity.class));
    }

    @Test
    public void nightModeSwitchShowsTheMaskOnTheOpenHomepageWithReadableText() throws Exception {
        HomepageActivity a = home(null).get();
        View mask = a.findViewById(a.hashCode());
        assertEquals(View.GONE, mask.getVisibility());
        ViewGroup bar = a.findViewById(R.id.bottom_navigation_bar);
        assertEquals(ContextCompat.getColor(a, R.color.day_text_color_primary), ((TextView) bar.getChildAt(0)).getCurrentTextColor());
        tap(a, bar.getChildAt(2));
        settle();
        View mode = a.findViewById(R.id.mc_account_mode_view);
        reveal(mode);
        tap(a, mode);
        assertTrue(app().isNightMode());
        assertEquals(View.VISIBLE, mask.getVisibility());
        int night = ContextCompat.getColor(a, R.color.night_text_color_primary);
        // the header's and the mission tab's texts, and the clear-cache screen the account tab opens
        for (int id : new int[] {R.id.mc_account_aboutus_desc, R.id.qp_interval_grab, R.id.qp_account_withdraw, R.id.mc_bonus_money, R.id.mc_bonus_progress}) {
            assertEquals(night, ((TextView) a.findViewById(id)).getCurrentTextColor());
        }
        // the bottom bar's labels
        for (int i = 0; i < bar.getChildCount(); i++) {
            assertEquals(night, ((TextView) bar.getChildAt(i)).getCurrentTextColor());
        }
        View clearCache = a.findViewById(R.id.mc_account_clear_cache_view);
        reveal(clearCache);
        tap(a, clearCache);
        Activity cache = Robolectric.buildActivity(ClearCacheActivity.class, started(ClearCacheActivity.class)).setup().get();
        assertEquals(night, ((TextView) cache.findViewById(R.id.dorvivo_cache)).getCurrentTextColor());
    }

    @Test
    public void eachTabShowsItsServerData() throws Exception {
        server.dorvivoGames.addGame("h5", "t1", "方块消消乐", "休闲").put("icon", server.url() + "/t1.png");
        server.dorvivoGames.addChannel(901, "精选推荐", 1, "h5/t1");
        server.homeTabs.setBonus(MissionCenter.TYPE_VIDEO_COIN, 77, 0);
        HomepageActivity a = home(null).get();
        View root = a.getWindow().getDecorView();
        await(() -> find(root, "+77金币") != null && find(root, "方块消消乐") != null);
        assertNotNull(find(root, "精选推荐"));
        assertNotNull(find(root, "方块消消乐"));
        assertNotNull(find(root, "+77金币"));
        ViewGroup bar = a.findViewById(R.id.bottom_navigation_bar);
        tap(a, bar.getChildAt(1));
        TextView sign = a.findViewById(R.id.mc_sign);
        await(() -> a.getString(R.string.checkin).contentEquals(sign.getText()));
        assertEquals(a.getString(R.string.checkin), sign.getText().toString());
        tap(a, sign);
        await(() -> a.getString(R.string.checkined).contentEquals(sign.getText()));
        assertEquals(a.getString(R.string.checkined), sign.getText().toString());
        // the new user's red packet, claimed on the homepage, is answered (its popup shown) before the account tab reads the wallet
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.bonus_title) != null));
        tap(a, bar.getChildAt(2));
        await(() -> text(a, R.id.mc_coins).equals(String.valueOf(serverUser().coins)) && text(a, R.id.mc_money).equals("0.30"));
        assertEquals(String.valueOf(serverUser().coins), text(a, R.id.mc_coins));
        assertEquals("0.30", text(a, R.id.mc_money));
    }
}
