package app.mgc;

import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.stopStandIn;
import static app.mgc.CoinJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.coin.model.CoinPointList;
import app.server.StandInServer;
import app.server.State;

import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.main.GamePackages;
import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.leto.mgc.BankAccountActivity;
import com.vallavan.lib.leto.mgc.MeActivity;
import com.vallavan.lib.leto.mgc.WithdrawActivity;
import com.vallavan.lib.leto.mgc.WithdrawFragment;
import com.vallavan.lib.leto.mgc.WithdrawHistoryActivity;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** "My coins", withdrawal, its history and the bank account, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawJobsTest {
    /**
     * A fresh server for each test; tearDown stops it.
     */
    private StandInServer server;
    /**
     * The server-side record of the SDK user. Tests read its coins, orders and bank fields
     * directly to see what the screens sent.
     */
    private State.User player;

    @Before
    public void setUp() throws Exception {
        server = startStandIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Leto.init(host);
        // Clears the static ready flag, so state left by an earlier test in the same JVM is not
        // reused.
        MGCSharedModel.initOK = false;
        player = server.state().sdkUser(LoginManager.getUserId(host));
        // These 25000 coins are what the coin screen shows later, both as the total and as today's
        // coins.
        player.addCoins(25000, "game");
    }

    @After
    public void tearDown() {
        // Removes the host login set by the last test, so later tests do not log in through it.
        Leto.getInstance().setLoginCallBack(null);
        stopStandIn(server);
    }

    /**
     * Looks up the id by its name as "R.id.<name>". The generic return lets the caller pick the
     * view type without a cast; a wrong type fails with a ClassCastException at the caller.
     */
    private static <T extends View> T view(Activity a, String id) {
        return a.findViewById(MResource.getIdByName(a, "R.id." + id));
    }

    /**
     * A RecyclerView in Robolectric has no child rows until it is measured and laid out. An exact
     * 1000 by 2000 pass makes the rows exist, so getChildAt(0) returns a row.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void myCoinsShowsTheUsersCoinsAndTodaysCoins() throws Exception {
        server.games.add(7010, "Jump", 7, "1.0", null);
        // Gives game 7010 a downloadable package: a zip built with an empty JSON config.
        server.games.setPackage(7010, Files.readAllBytes(GamePackages.zip(File.createTempFile("game", ".zip"), "{}").toPath()));
        GameModel played = new GameModel();
        played.setId(7010);
        played.setName("Jump");
        // Saves a play record for this user, so the coin screen's played list has a row for Jump.
        GameUtil.saveGameRecord(RuntimeEnvironment.getApplication(), LoginManager.getUserId(RuntimeEnvironment.getApplication()), 1, played);
        Activity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        TextView coins = view(me, "leto_my_coin");
        // The await used here finishes on a non-null value. The ternary gives null to keep waiting
        // until the coin text is filled in.
        await(() -> coins.getText().length() > 0 ? true : null);
        assertEquals("25000", coins.getText().toString());
        assertEquals("25000", ((TextView) view(me, "leto_today_coin")).getText().toString());

        // a played game's row opens it
        laidOut(view(me, "leto_played_list")).getChildAt(0).performClick();
        // Waits for the row click to start an activity, then checks that it launches the game with
        // app id 7010.
        Intent game = await(() -> shadowOf(me).getNextStartedActivity());
        assertEquals(LetoActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("7010", game.getStringExtra(LetoActivity.EXTRA_APP_ID));
    }

    @Test
    public void aWithdrawalOfAListedAmountMakesAnOrderThatTheHistoryLists() throws Exception {
        Activity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        RecyclerView points = view(withdraw, "leto_points");
        // The server lists three withdrawal amounts; the rows are tapped only once all three are
        // in the adapter.
        await(() -> points.getAdapter().getItemCount() == 3 ? true : null);
        laidOut(points).getChildAt(0).performClick();
        view(withdraw, "leto_withdraw").performClick();
        await(() -> player.orders.isEmpty() ? null : true);
        assertEquals(100, player.orders.get(0).cents);
        // Worked example: the first amount makes a 100-cent order and takes 10000 coins, so 25000
        // becomes 15000.
        assertEquals(15000, player.coins);

        Activity history = Robolectric.buildActivity(WithdrawHistoryActivity.class).setup().get();
        RecyclerView list = view(history, "leto_list");
        await(() -> list.getAdapter().getItemCount() == 1 ? true : null);
        // The same 100-cent order shows in the history row as 1元.
        assertTrue(((TextView) laidOut(list).getChildAt(0)).getText().toString().contains("1元"));
    }

    @Test
    public void bindingABankAccountSavesItAndAWrongAccountIsRefused() throws Exception {
        Activity bank = Robolectric.buildActivity(BankAccountActivity.class).setup().get();
        RecyclerView banks = view(bank, "leto_bank_list");
        await(() -> banks.getAdapter().getItemCount() == 3 ? true : null);
        // Tapping the bank name field brings up the bank list, and the third row is picked.
        view(bank, "leto_bank_name").performClick();
        laidOut(banks).getChildAt(2).performClick();
        ((TextView) view(bank, "leto_bank_account")).setText("6222020200112233445");
        view(bank, "leto_save").performClick();
        // The first save has no real name, so it is refused with the name prompt, and nothing is
        // sent.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        // Moves the main looper's clock one second on before the next save.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ((TextView) view(bank, "leto_real_name")).setText("Li Lei");
        ((TextView) view(bank, "leto_bank_account")).setText("1234");
        view(bank, "leto_save").performClick();
        // A four-digit account number is refused with the bank-number prompt.
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());

        ((TextView) view(bank, "leto_bank_account")).setText("6222020200112233445");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        view(bank, "leto_save").performClick();
        // A valid form first shows a confirm dialog; the account is sent only when its positive
        // button is pressed.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> player.bankAccount);
        assertEquals("6222020200112233445", player.bankAccount);
        // Row index 2, tapped above, is saved as bank code 3.
        assertEquals(3, player.bankCode);
    }

    @Test
    public void aWithdrawalFirstLogsInThroughTheHostAndSyncsTheAccountToTheServer() throws Exception {
        // This server setting sends the withdrawal through the host's login first.
        server.coins.config.put("third_login", 2);
        State.User hostUser = server.state().newGuest();
        // A separate server account with 30000 coins, which the host login returns as the
        // logged-in user.
        hostUser.addCoins(30000, "game");
        Leto.getInstance().setLoginCallBack((context, listener) ->
                listener.onLoginSuccess(String.valueOf(hostUser.uid), "13800138000", true));
        Activity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        RecyclerView points = view(withdraw, "leto_points");
        await(() -> points.getAdapter().getItemCount() == 3 ? true : null);
        WithdrawFragment form = (WithdrawFragment) ((FragmentActivity) withdraw).getSupportFragmentManager().getFragments().get(0);
        // Keeps the first list of amounts, so a later check can see that the screen fetched a new
        // list after the login.
        CoinPointList listed = WithdrawFragment.M(form);
        laidOut(points).getChildAt(0).performClick();
        view(withdraw, "leto_withdraw").performClick();
        // The first withdraw tap asks the host to log in; the wait ends once the login info is
        // stored.
        await(() -> LoginManager.getUserLoginInfo(withdraw));
        assertEquals(String.valueOf(hostUser.uid), LoginManager.getUserLoginInfo(withdraw).getMem_id());

        // the screen has the amounts it asked for again after the login
        await(() -> server.lastCall().path.equals("api/withdraw/points") && WithdrawFragment.M(form) != listed ? true : null);
        // Moves the clock one second before tapping again on the reloaded list.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        laidOut(points).getChildAt(0).performClick();
        view(withdraw, "leto_withdraw").performClick();
        await(() -> hostUser.orders.isEmpty() ? null : true);
        // The withdrawal is charged to the host-login account: 30000 minus 10000 leaves 20000. The
        // setup user gets no order.
        assertEquals(20000, hostUser.coins);
        assertTrue(player.orders.isEmpty());
    }
}
