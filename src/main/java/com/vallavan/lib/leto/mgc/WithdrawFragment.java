/*
 * Loads the balance first through E, and the withdrawable amounts through h, then shows the
 * amounts as a single-choice list; the withdraw button sends the selected point's id. Network
 * callbacks live in separate listener classes. They reach the private state only through the
 * public static one-letter helpers and change views by posting to a main-thread Handler. pointList
 * stays null until the first amounts response has been stored, and onResume uses that to refresh
 * the balance only after the initial load. A shared loading dialog opens at creation; failed and m
 * are the shown paths that dismiss it.
 */
package com.vallavan.lib.leto.mgc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coin.model.CoinPoint;
import app.coin.model.CoinPointList;
import app.mgc.listener.CoinUpdateRunnable;
import app.mgc.listener.WithdrawCoinCallback;
import app.mgc.listener.WithdrawConfirmClickListener;
import app.mgc.listener.WithdrawFragmentBalanceCallback;
import app.mgc.listener.WithdrawFragmentDialogListener;
import app.mgc.listener.WithdrawFragmentInfoCallback;
import app.mgc.listener.WithdrawFragmentRecordClick;
import app.mgc.listener.WithdrawFragmentRefresher;
import app.mgc.listener.WithdrawFragmentServiceClick;
import app.mgc.listener.WithdrawLoginListener;
import app.mgc.listener.WithdrawSubmitCallback;

import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.mgc.bean.GetUserCoinResultBean;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.vallavan.lib.leto.mgc.util.MGCDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Withdrawal: the user's coins and their cash value, the amounts that can be withdrawn (from the
 * server), and the chosen amount sent as a withdrawal order.
 */
public class WithdrawFragment extends Fragment {
    /**
     * Uses the main looper so that callbacks from any thread update the views and the points list
     * on the UI thread, in the order they were posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The adapter holds this exact list. It is final and only refilled in place by k, and each
     * CoinPoint stores its own selected flag.
     */
    private final List<CoinPoint> points = new ArrayList<>();
    /**
     * Null until k stores the first response. k sets it even when that response has no points,
     * which is still enough to turn on the onResume refresh.
     */
    private CoinPointList pointList;
    private TextView myCoin;
    private TextView myCoinRmb;
    private TextView explain;
    private RecyclerView pointsView;
    /**
     * Read once in onCreateView and reused for every loading dialog this screen opens; C exposes
     * it.
     */
    private String loading;
    private LoginResultBean loginResult;

    /**
     * Resolves a string resource by name, so it needs an attached context; both getContext and
     * getString fail after the fragment is detached.
     */
    private String string(String name) {
        return getString(MResource.getIdByName(getContext(), "R.string." + name));
    }

    private View view(View root, String name) {
        return root.findViewById(MResource.getIdByName(getContext(), "R.id." + name));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(MResource.getIdByName(getContext(), "R.layout.leto_mgc_fragment_withdraw"), container, false);
        loading = string("loading");
        myCoin = (TextView) view(root, "leto_my_coin");
        myCoinRmb = (TextView) view(root, "leto_my_coin_rmb");
        explain = (TextView) view(root, "leto_explain");
        pointsView = (RecyclerView) view(root, "leto_points");
        pointsView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A row shows a filled circle when selected and a hollow one otherwise, then the price and
        // the yuan unit. A tap selects only the tapped row: tapping position 2 of 4 leaves
        // points[2] alone selected. All rows are redrawn because the previously selected row also
        // changes. A NO_POSITION tap (-1) clears every selection.
        pointsView.setAdapter(new TextListAdapter<>(points,
                p -> (p.isSelected() ? "\u25CF " : "\u25CB ") + p.getPrice() + string("leto_mgc_yuan"),
                (v, position) -> {
                    for (int i = 0; i < points.size(); i++) {
                        points.get(i).setSelected(i == position);
                    }
                    pointsView.getAdapter().notifyDataSetChanged();
                }));
        view(root, "leto_withdraw").setOnClickListener(v -> submit());
        view(root, "leto_refresh").setOnClickListener(new WithdrawFragmentRecordClick(this));
        view(root, "leto_bank").setOnClickListener(v -> BankAccountActivity.start(getContext()));
        view(root, "leto_service").setOnClickListener(new WithdrawFragmentServiceClick(this));
        // The dialog stays up across the load started by E until a callback dismisses it.
        DialogUtil.showDialog(getContext(), loading);
        E(this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume, which follows onCreateView while the initial load is still running,
        // this is skipped. Later returns to the screen, for example from the bank account screen
        // or a login, fetch the balance again.
        if (pointList != null) {
            MGCApiUtil.getUserCoin(getContext(), new WithdrawFragmentBalanceCallback(this, getContext()));
        }
    }

    /**
     * Sends the chosen amount as a withdrawal; none chosen or too few coins is refused here. A
     * player not yet bound to an account logs in first through the host's login when it gives one.
     */
    private void submit() {
        // The login comes first only when third-party login is enabled, the host has supplied a
        // login callback and no synced account is stored. Nothing is withdrawn here;
        // WithdrawLoginListener handles what follows.
        if (MGCSharedModel.thirdLoginEnabled && Leto.getInstance().getLoginCallBack() != null
                && LoginManager.getUserLoginInfo(getContext()) == null) {
            Leto.getInstance().showCustomLogin(getContext(), new WithdrawLoginListener(this, getContext()));
            return;
        }
        for (CoinPoint p : points) {
            if (p.isSelected()) {
                // The price times coinRmbRatio is the number of coins needed, computed as a long
                // so the product cannot overflow int. For example, price 10 with ratio 10000 needs
                // 100000 coins, so a balance of 50000 is refused.
                if ((long) p.getPrice() * MGCSharedModel.coinRmbRatio > MGCSharedModel.myCoin) {
                    ToastUtil.s(getContext(), string("leto_mgc_withdraw_not_enough"));
                    return;
                }
                // Only the first selected point is sent, and the method returns right after the
                // request starts.
                DialogUtil.showDialog(getContext(), loading);
                MGCApiUtil.withdraw(getContext(), p.getPoint_id(), new WithdrawSubmitCallback(this, getContext()));
                return;
            }
        }
        // Reached when nothing is selected, which includes an empty amounts list.
        ToastUtil.s(getContext(), string("leto_mgc_withdraw_choose"));
    }

    /** After a login whose restart the player accepted. */
    public static void B(WithdrawFragment f) {
        h(f);
    }

    /**
     * This and the other one-letter public static methods expose private state and steps to
     * classes outside the fragment.
     */
    public static String C(WithdrawFragment f) {
        return f.loading;
    }

    /** Loads the user's coins, then the amounts. */
    public static void E(WithdrawFragment f) {
        MGCApiUtil.getUserCoin(f.getContext(), new WithdrawCoinCallback(f, f.getContext()));
    }

    /**
     * F and H show the same "failed to get coins" dialog and differ only in what the retry button
     * runs.
     */
    public static void F(WithdrawFragment f) {
        failed(f, new WithdrawConfirmClickListener(f));
    }

    public static void H(WithdrawFragment f) {
        failed(f, new WithdrawFragmentDialogListener(f));
    }

    /**
     * The loading dialog is dismissed first so the failure dialog is not covered. The dialog is
     * skipped when the fragment has lost its context, because both the dialog and f.string need
     * one.
     */
    private static void failed(WithdrawFragment f, android.content.DialogInterface.OnClickListener retry) {
        DialogUtil.dismissDialog();
        if (f.getContext() != null) {
            MGCDialogUtil.showConfirmDialog(f.getContext(), null, f.string("leto_mgc_failed_get_user_coin"),
                    f.string("leto_retry"), retry);
        }
    }

    /**
     * Does the same as B: it reloads the withdrawable amounts.
     */
    public static void L(WithdrawFragment f) {
        h(f);
    }

    public static CoinPointList M(WithdrawFragment f) {
        return f.pointList;
    }

    public static TextView N(WithdrawFragment f) {
        return f.explain;
    }

    public static RecyclerView O(WithdrawFragment f) {
        return f.pointsView;
    }

    /** Loads the amounts that can be withdrawn. */
    public static void h(WithdrawFragment f) {
        MGCApiUtil.getWithdrawPoints(f.getContext(), new WithdrawFragmentInfoCallback(f, f.getContext()));
    }

    /**
     * The two posts run in order on the main thread, CoinUpdateRunnable first and then the cash
     * text. The text is "(", r, the value with two decimals, s, ")"; 12345 coins at ratio 10000
     * gives 1.2345, shown as 1.23. The division is done in float.
     */
    public static void i(WithdrawFragment f, GetUserCoinResultBean bean) {
        f.handler.post(new CoinUpdateRunnable(f, bean));
        f.handler.post(() -> f.myCoinRmb.setText(String.format("(%s%.02f%s)", r(f),
                (float) bean.getCoins() / MGCSharedModel.coinRmbRatio, s(f))));
    }

    public static void k(WithdrawFragment f, CoinPointList list) {
        // The list is replaced on the main thread before the refresher is posted, so
        // WithdrawFragmentRefresher always sees the new points. A response with null points leaves
        // the list empty.
        f.handler.post(() -> {
            f.pointList = list;
            f.points.clear();
            if (list.getPoints() != null) {
                f.points.addAll(list.getPoints());
            }
        });
        f.handler.post(new WithdrawFragmentRefresher(f));
    }

    /**
     * Dismisses the loading dialog first, then shows the server's error text as a toast.
     */
    public static void m(WithdrawFragment f, String error) {
        DialogUtil.dismissDialog();
        ToastUtil.s(f.getContext(), error);
    }

    public static TextView p(WithdrawFragment f) {
        return f.myCoin;
    }

    public static TextView u(WithdrawFragment f) {
        return f.myCoinRmb;
    }

    /**
     * r and s are the words placed before and after the cash value in i.
     */
    public static String r(WithdrawFragment f) {
        return f.string("leto_mgc_about");
    }

    public static String s(WithdrawFragment f) {
        return f.string("leto_mgc_yuan");
    }

    /**
     * v, x and y give the title, message and button texts of the restart dialog.
     */
    public static String v(WithdrawFragment f) {
        return f.string("leto_mgc_restart_title");
    }

    public static String x(WithdrawFragment f) {
        return f.string("leto_mgc_restart_message");
    }

    public static String y(WithdrawFragment f) {
        return f.string("leto_mgc_restart_button");
    }

    public static LoginResultBean z(WithdrawFragment f) {
        return f.loginResult;
    }
}
