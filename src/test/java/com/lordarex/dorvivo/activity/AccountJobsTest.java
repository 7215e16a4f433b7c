package com.lordarex.dorvivo.activity;

import static android.os.Looper.getMainLooper;
import static app.JobsTestSupport.app;
import static app.JobsTestSupport.await;
import static app.JobsTestSupport.find;
import static app.JobsTestSupport.reveal;
import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.tap;
import static app.JobsTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.server.StandInServer;
import app.server.State;

import com.elrolor.libweixin.WXCallbackActivity;
import com.lordarex.dorvivo.R;
import com.lordarex.libmars.common.ConfigSingleton;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

/** Rankings, WeChat login and the account screens, opened as the app opens them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static StandInServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = startStandIn();
    }

    /** The homepage after the privacy agreement, with the guest signed in. */
    private static HomepageActivity home() throws Exception {
        // The privacy option is enabled before the SDKs start, and the wait ends only once both
        // the login user and the account are set, so callers can read the guest's uid right away.
        ConfigSingleton.getInstance().setOptionEnabled("PRIVACY_ENABLE");
        app().initSdks();
        HomepageActivity h = Robolectric.buildActivity(HomepageActivity.class).setup().get();
        await(() -> app().getLoginUser() != null && app().getAccount() != null);
        return h;
    }

    private static <T extends Activity> T open(Class<T> type) {
        // Drains started intents until one names the wanted class, discarding the others; returns
        // null when the queue runs out.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                return Robolectric.buildActivity(type, i).setup().get();
            }
        }
        return null;
    }

    /** Taps the account tab's row where it shows, the tab scrolled to it first. */
    private static void accountRow(HomepageActivity h, int row) {
        // Child 2 of the bottom navigation bar is the account tab, which has to be showing before
        // its rows exist.
        tap(h, ((ViewGroup) h.findViewById(R.id.bottom_navigation_bar)).getChildAt(2));
        reveal(h.findViewById(row));
        tap(h, h.findViewById(row));
    }

    /** The row of the list that shows the text, the list scrolled to its position first. */
    private static View row(RecyclerView list, int position, String text) {
        list.scrollToPosition(position);
        // Idling 100 ms of looper time lets the scroll lay out the row before it is searched for.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        View v = find(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    @Test
    public void withdrawRankingListsAllItsRowsInRankOrder() throws Exception {
        HomepageActivity h = home();
        String[] names = {"提现好友", "提现二", "提现三"};
        for (int i = 0; i < 3; i++) {
            // Each friend is a new guest with one order of 5000, 4000 and 3000 cents in turn, so
            // the server's ranking order matches the names array.
            State.User friend = server.state().newGuest();
            friend.nickname = names[i];
            State.Order order = new State.Order();
            order.cents = 5000 - 1000 * i;
            friend.orders.add(order);
        }

        DorvivoMoneyWithdrawRankListActivity.startWithdrawRankList(h);
        Activity ranks = open(DorvivoMoneyWithdrawRankListActivity.class);
        RecyclerView list = ranks.findViewById(R.id.bookmall_irc);
        await(() -> find(list, names[0]) != null);
        // rows stand one below another, not each as tall as the list
        assertNotNull(find(list, names[1]));
        // ranked 1, 2, 3 with gold, silver and copper, after the list's refresh header and header rows
        int[] medals = {R.drawable.martian_grab_rank_golden, R.drawable.martian_grab_rank_silver, R.drawable.martian_grab_rank_copper};
        for (int i = 0; i < 3; i++) {
            // Position i + 2 skips the refresh header and the header row, so the first friend sits
            // at position 2 and shows number 1.
            View row = row(list, i + 2, names[i]);
            assertEquals(String.valueOf(i + 1), ((TextView) row.findViewById(R.id.tv_number)).getText().toString());
            // The icon is checked by the drawable resource it was created from: gold, silver and
            // copper for ranks 1 to 3.
            assertEquals(medals[i], shadowOf(((ImageView) row.findViewById(R.id.tv_number_icon)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void weixinLoginBindsTheAccountDetailShowsItAndLogoutSignsOut() throws Exception {
        HomepageActivity h = home();
        long uid = app().getLoginUser().getUid();
        // the WeChat app, as its package manager entry shows it to the WeChat SDK
        Field sign = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sign.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[] {new Signature((String) sign.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);

        accountRow(h, R.id.mc_account_management_view);
        AccountDetailActivity detail = open(AccountDetailActivity.class);
        tap(detail, detail.findViewById(R.id.account_bind_weixin_view));
        PopupLoginActivity popup = open(PopupLoginActivity.class);
        // WeChat answers the auth request with a code, to the app's callback activity
        Bundle answer = new Bundle();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        resp.toBundle(answer);
        // The token key and the arguments below make the message look as if it came from WeChat's
        // sendresp channel, aimed at the app's callback activity.
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXCallbackActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = answer;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // Opening the callback activity is what hands the response to the app; the popup then
        // finishes with RESULT_OK.
        assertNotNull(open(WXCallbackActivity.class));
        await(popup::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(popup).getResultCode());
        // The server stores the auth code as the user's weixin field, and the unchanged uid shows
        // the code was bound to the same guest, not used to sign in as a new one.
        assertEquals("wx-code-1", server.state().user(uid).weixin);
        assertEquals(uid, (long) app().getLoginUser().getUid());

        accountRow(h, R.id.mc_account_management_view);
        detail = open(AccountDetailActivity.class);
        assertEquals(detail.getString(R.string.is_binding), text(detail, R.id.bind_hint));
        tap(detail, detail.findViewById(R.id.ac_account_security));
        // The security row opens a popup window rather than an activity, so its content view is
        // taken from the shadow application.
        View logout = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(logout.getRootView(), logout.findViewById(R.id.acp_logout));
        await(detail::isFinishing);
        assertTrue(detail.isFinishing());
        // After logout a different guest is signed in, and that guest has no WeChat binding.
        assertNotEquals(uid, (long) app().getLoginUser().getUid());
        assertFalse(app().getLoginUser().getWeixinBound());
    }

    @Test
    public void aboutShowsTheVersionAndClearCacheEmptiesTheCache() throws Exception {
        HomepageActivity h = home();
        accountRow(h, R.id.mc_account_aboutus_view);
        Activity about = open(AboutActivity.class);
        // Expected to match the app's version name as shown on the about screen.
        assertEquals("1.6.2", text(about, R.id.about_version));

        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "img.cache"))) {
            // 4096 bytes in the cache directory is shown as 4 KB.
            out.write(new byte[4096]);
        }
        accountRow(h, R.id.mc_account_clear_cache_view);
        ClearCacheActivity clear = open(ClearCacheActivity.class);
        assertEquals("4 KB", text(clear, R.id.dorvivo_cache));
        // The click handler is called directly; it does not use the view, so null is passed.
        clear.ClearCacheClick(null);
        await(() -> "清除完毕".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("清除完毕", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cache.list().length);
    }
}
