package com.lordarex.dorvivo.activity;

import static android.os.Looper.getMainLooper;
import static app.JobsTestSupport.app;
import static app.JobsTestSupport.reveal;
import static app.JobsTestSupport.settle;
import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.tap;
import static app.JobsTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.server.StandInServer;
import app.server.State;
import app.server.WalletPaths;

import base.lib.mars.widget.recyclerview.listener.OnLoadMoreListener;
import dorreren.account.dialog.MoneyFormatter;

import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.adapter.WithdrawMoneyAdapter;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.widget.CountUpTextView;
import com.lordarex.libmars.widget.recyclerview.IRecyclerView;
import com.lordarex.libmars.widget.recyclerview.LoadMoreFooterView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The wallet screens as the homepage's header and account tab open them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * Shared by every test, so a test that changes state.rate sets it back at its end.
     */
    private static StandInServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = startStandIn();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 100 turns of 100 ms looper time and 50 ms of real sleep; then, whether the
        // condition held or not, 2 more seconds of looper time let animations such as the count-up
        // end before texts are read.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The homepage of a new guest, whose server user then gets the given coins, money and commission. */
    private static HomepageActivity home(int coins, int money, int commission) throws Exception {
        ConfigSingleton.getInstance().setOptionEnabled("PRIVACY_ENABLE");
        app().initSdks();
        HomepageActivity h = Robolectric.buildActivity(HomepageActivity.class).setup().get();
        // Waits for the account and a bonus_pool request, so the homepage's first loads are done
        // before the server user is credited; screens show the credit once they fetch again.
        await(() -> app().getAccount() != null && server.calls().stream().anyMatch(x -> x.path.equals("bonus_pool")));
        State.User u = user();
        // Only positive amounts are credited; 0 leaves the guest's balances as sign-in left them.
        if (coins > 0) u.addCoins(coins, "test");
        if (money > 0) WalletPaths.addMoney(u, money, "test");
        if (commission > 0) WalletPaths.addCommission(u, commission, "邀请好友");
        return h;
    }

    private static State.User user() {
        return server.state().user(app().getLoginUser().getUid());
    }

    /** The account tab with the server's account, ready for a tap on the given row. */
    private static void accountTab(HomepageActivity h, int row) throws Exception {
        tap(h, ((ViewGroup) h.findViewById(R.id.bottom_navigation_bar)).getChildAt(2));
        // Opens the account tab and waits until the app's account shows the server's commission
        // and money, so the tapped row acts on the credited balance.
        await(() -> app().getAccount().getCommission() == user().commission && app().getAccount().getMoney() == user().money);
        reveal(h.findViewById(row));
        tap(h, h.findViewById(row));
    }

    /** The last start of the given activity that the app asked for, skipping others. */
    private static Intent started(Class<?> type) {
        Intent found = null;
        // Drains every started intent and keeps the last one for the type, dropping earlier and
        // other starts; if none is found, the test fails with the type's simple name.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found = i;
        }
        assertNotNull(type.getSimpleName() + " not started", found);
        return found;
    }

    private static <T extends Activity> T open(Class<T> type) throws Exception {
        // Built with the intent the app started, so the screen gets the app's own extras.
        T a = Robolectric.buildActivity(type, started(type)).setup().get();
        settle();
        return a;
    }

    private static String yuan(int cents) {
        // Cents to yuan with two decimals: 130 becomes "1.30" and 30 becomes "0.30".
        return String.format("%.2f", cents / 100f);
    }

    /** Records a paged list shows (its adapter has a refresh header, a header and a footer). */
    private static int rows(Activity a) {
        // The adapter counts three rows besides the records, so 3 is taken off: one record gives 4
        // items, which returns 1.
        return ((RecyclerView) a.findViewById(R.id.bookmall_irc)).getAdapter().getItemCount() - 3;
    }

    /** Taps an amount where it shows once the list is laid out. */
    private static void pick(RecyclerView amounts, int position) {
        // Idles 100 ms so the list is laid out and the view holder at that position exists, then
        // taps its container.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(amounts.getRootView(), ((WithdrawMoneyAdapter.ViewHolder) amounts.findViewHolderForAdapterPosition(position)).container);
    }

    /** Types a name into the real-name dialog and confirms it. */
    private static void realname(String name) throws Exception {
        // The real-name dialog is taken as the latest alert dialog shown; an empty name is typed
        // as given.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.dialog_edit)).setText(name);
        tap(d.getWindow().getDecorView(), d.findViewById(R.id.dialog_notarize));
        settle();
    }

    @Test
    public void aLowerBalanceSetWhileTheCountUpRunsStaysShown() {
        // Setting 1234 starts a count-up; setting 0 while it runs must win, leaving "0" after 2 s
        // rather than the count-up's end value.
        CountUpTextView coins = new CountUpTextView(RuntimeEnvironment.getApplication());
        coins.setNumberText(1234);
        coins.setNumberText(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("0", coins.getText().toString());
    }

    @Test
    public void incomeShowsCoinsAndMoneyAndExchangesAtTheServersRate() throws Exception {
        // 50 coins per yuan on the server, which the coin header reads back as "(50金币=1元)".
        server.state().rate = 50;
        HomepageActivity h = home(1234, 100, 0);
        // A null view is enough to open the income screen, as a tap on the header does.
        h.onHeaderClick(null);
        MoneyIncomeActivity a = open(MoneyIncomeActivity.class);
        View coins = a.findViewById(R.id.duration_income_header);
        assertEquals("1234", text(coins, R.id.martian_num));
        int money = user().money;
        assertEquals(yuan(money), text(a.findViewById(R.id.money_income_header), R.id.martian_num));
        assertEquals("(50金币=1元)", text(coins, R.id.martian_desc));

        // The coin header's action asks for confirmation; its positive button exchanges every
        // coin, leaving 0.
        tap(a, coins.findViewById(R.id.martian_text));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        tap(confirm.getWindow().getDecorView(), confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        await(() -> user().coins == 0 && "0".equals(text(coins, R.id.martian_num))
                && yuan(user().money).equals(text(a.findViewById(R.id.money_income_header), R.id.martian_num)));
        // 1234 coins at 50 per yuan add 1234 * 100 / 50 = 2468 cents, in integer arithmetic.
        assertEquals(money + 1234 * 100 / 50, user().money);
        assertEquals("0", text(coins, R.id.martian_num));
        assertEquals(yuan(user().money), text(a.findViewById(R.id.money_income_header), R.id.martian_num));
        // The shared state's rate is set back so later tests do not exchange at 50.
        server.state().rate = 10000;
    }

    @Test
    public void withdrawGoesThroughToTheOrderListRefusesTooMuchAndAsksAGuestToSignIn() throws Exception {
        HomepageActivity h = home(0, 120, 0);
        accountTab(h, R.id.mc_withdraw_money_view);
        MoneyWithdrawActivity a = open(MoneyWithdrawActivity.class);
        // Read after home(), so it includes the 120 cents credited and whatever sign-in itself
        // paid.
        int money = user().money;
        // no order yet: the record list shows its tip, whose reload button asks the server again
        tap(a, a.findViewById(R.id.withdraw_record));
        // This empty list stays open for the whole test; its reload button is clicked only at the
        // end, after an order exists.
        WithdrawOrderListActivity none = open(WithdrawOrderListActivity.class);
        assertEquals("暂无提现记录", text(none.getWindow().getDecorView(), R.id.tv_tips));
        View reload = none.findViewById(R.id.bt_operate);
        assertEquals(View.VISIBLE, reload.getVisibility());
        assertEquals(MoneyFormatter.formatMoney(money), text(a.getWindow().getDecorView(), R.id.withdraw_total_money));
        assertEquals("0.3元限提1次，提现到微信零钱", text(a.getWindow().getDecorView(), R.id.withdraw_limitation));
        RecyclerView amounts = a.findViewById(R.id.withdraw_recy);
        // Three amounts are offered; the first is limited to one withdrawal, the 0.3 yuan the
        // limitation text names.
        assertEquals(3, amounts.getAdapter().getItemCount());
        assertEquals("限1次", text(amounts.getChildAt(0), R.id.withdraw_money_title));

        // 5 yuan is more than the balance
        pick(amounts, 2);
        // Position 2 is 5 yuan, above the balance: a toast says so, and the latest alert dialog is
        // unchanged, so no real-name dialog opened.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        tap(a, a.findViewById(R.id.withdraw_button));
        assertEquals(a.getString(R.string.money_noenough), ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());

        // a guest is asked to sign in with WeChat
        pick(amounts, 0);
        // Position 0 passes the balance check and the real-name dialog; a guest is then sent to
        // the login popup, whose WeChat button only toasts that WeChat must be installed, and no
        // money moves.
        tap(a, a.findViewById(R.id.withdraw_button));
        realname("张三");
        PopupLoginActivity login = open(PopupLoginActivity.class);
        int toasts = ShadowToast.shownToastCount();
        tap(login, login.findViewById(R.id.account_login_wx));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(money, user().money);

        // Clearing the server user's guest flag lets the same withdrawal go through: 30 cents
        // leave the balance and the success screen shows 0.3.
        user().guest = false;
        tap(a, a.findViewById(R.id.withdraw_button));
        realname("张三");
        WithdrawSuccessActivity done = open(WithdrawSuccessActivity.class);
        assertEquals(money - 30, user().money);
        assertEquals("0.3", text(done.getWindow().getDecorView(), R.id.wd_money));
        tap(done, done.findViewById(R.id.wd_detail_button));
        WithdrawOrderListActivity orders = open(WithdrawOrderListActivity.class);
        assertEquals(1, rows(orders));
        // The empty list from before is reloaded now; its tip hides and the new order shows as one
        // row.
        reload.performClick();
        settle();
        assertEquals(View.GONE, none.findViewById(R.id.loadedTip).getVisibility());
        assertEquals(1, rows(none));
        // the action bar's back closes the screen
        orders.findViewById(R.id.actionbar_back).performClick();
        assertTrue(orders.isFinishing());
    }

    @Test
    public void historyListsCoinAndMoneyRecordsInPages() throws Exception {
        HomepageActivity h = home(0, 0, 0);
        // Eleven records of each kind, one more than the first page of 10, so a second page
        // exists.
        for (int i = 0; i < 11; i++) {
            user().addCoins(10, "游戏");
            WalletPaths.addMoney(user(), 10, "金币兑换");
        }
        h.onHeaderClick(null);
        MoneyIncomeActivity income = open(MoneyIncomeActivity.class);
        for (int header : new int[]{R.id.duration_income_header, R.id.money_income_header}) {
            tap(income, income.findViewById(header).findViewById(R.id.martian_more));
            Class<? extends FragmentActivity> type = header == R.id.money_income_header
                    ? HistoryMoneyListActivity.class : HistoryCoinsListActivity.class;
            FragmentActivity list = open(type);
            // The server's full history size, which also counts any records made before this loop.
            int all = header == R.id.money_income_header ? user().moneyHistory.size() : user().coinHistory.size();
            assertEquals(10, rows(list));
            // a full page may have more behind it: the footer lets the next scroll load it
            assertEquals(LoadMoreFooterView.Status.GONE,
                    ((IRecyclerView) list.findViewById(R.id.bookmall_irc)).getLoadMoreFooterView().getStatus());
            ((OnLoadMoreListener) list.getSupportFragmentManager().getFragments().get(0)).onLoadMore(null);
            // Calling the first fragment's load-more directly takes the place of a scroll to the
            // footer; the wait ends once more than a page shows, and then every record must be
            // listed.
            await(() -> rows(list) > 10);
            assertEquals(all, rows(list));
        }
    }

    @Test
    public void commissionShowsBalanceAndRecordsAndWithdrawsWithTheRealName() throws Exception {
        // 250 cents of commission, shown as "2.50"; the guest flag is cleared so the withdrawal is
        // not sent to sign in.
        HomepageActivity h = home(0, 0, 250);
        user().guest = false;
        accountTab(h, R.id.mc_commission_view);
        CommissionActivity a = open(CommissionActivity.class);
        View header = a.findViewById(R.id.commission_header);
        assertEquals("2.50", text(header, R.id.martian_num));
        tap(a, header.findViewById(R.id.martian_more));
        // The single commission credit gives one record row.
        assertEquals(1, rows(open(CommissionRecordActivity.class)));

        tap(a, header.findViewById(R.id.martian_text));
        CommissionWithdrawActivity w = open(CommissionWithdrawActivity.class);
        assertTrue(w.findViewById(R.id.withdraw_commission_button).isShown());
        assertEquals("佣金满1元可提现到微信零钱", text(w.getWindow().getDecorView(), R.id.withdraw_limitation));
        ((EditText) w.findViewById(R.id.witdraw_commission_edittext)).setText("2");
        // Asks for 2 of the 2.50 yuan; with an empty name the confirm only toasts, and all 250
        // cents remain.
        tap(w, w.findViewById(R.id.withdraw_commission_button));
        realname("");
        assertEquals(w.getString(R.string.check_realname_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(250, user().commission);

        tap(w, w.findViewById(R.id.withdraw_commission_button));
        realname("张三");
        open(WithdrawSuccessActivity.class);
        // With a name the withdrawal goes through: 250 - 200 leaves 50 cents, and the first order
        // on the server has type 1.
        assertEquals(50, user().commission);
        assertEquals(1, user().orders.get(0).type);
    }
}
