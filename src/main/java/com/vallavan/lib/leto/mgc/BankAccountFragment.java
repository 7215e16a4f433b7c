/*
 * Drives the bank-binding form. It shows a loading dialog and asks the server for the bank list; a
 * result is stored with k, which posts a refresh to the main thread. Picking a bank goes through
 * the list adapter, which records the tapped row in clicked before handing the tap to the select
 * listener. Save validates through i and asks for confirmation; o sends the binding, and s offers
 * a retry. The static one-letter methods take the fragment as an argument, so code outside it can
 * reach its views and state.
 */
package com.vallavan.lib.leto.mgc;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coin.model.BankListResult;
import app.mgc.listener.BankAccountAnimatorHideListener;
import app.mgc.listener.BankAccountAnimatorListener;
import app.mgc.listener.BankAccountBindDialogListener;
import app.mgc.listener.BankAccountCallback;
import app.mgc.listener.BankAccountClickAction;
import app.mgc.listener.BankAccountClickListener;
import app.mgc.listener.BankAccountDataRefresher;
import app.mgc.listener.BankAccountDialogListener;
import app.mgc.listener.BankAccountErrorCallback;
import app.mgc.listener.BankAccountHistoryClick;
import app.mgc.listener.BankAccountNoopClick;
import app.mgc.listener.BankAccountRecordClick;
import app.mgc.listener.BankAccountRetryDialogListener;
import app.mgc.listener.BankAccountSelectClickListener;

import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.vallavan.lib.leto.mgc.util.MGCDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding the bank account that withdrawals go to: the holder's name and account number typed in,
 * the bank picked from the server's list; an empty name or an account that is not 12 to 19 digits
 * is refused before anything is sent.
 */
public class BankAccountFragment extends Fragment {
    /**
     * This handler is bound to the main looper, so anything posted to it runs on the UI thread,
     * whichever thread delivered the server result.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> bankNames = new ArrayList<>();
    private BankListResult bankList;
    private TextView realName;
    private TextView account;
    private TextView bankName;
    private View bankPanel;
    private RecyclerView banksView;
    /**
     * Index of the chosen bank, or -1 until one is picked. i refuses to bind while it is negative,
     * and uses it as an index into bankList's banks, so it must count in that list's order.
     */
    private int selected = -1;
    /**
     * The last row tapped in the picker, or -1 before any tap. It is stored before the select
     * listener runs, so the listener can read it back through v.
     */
    private int clicked = -1;
    /**
     * True while the picker is fading; r ignores taps until B clears it.
     */
    private boolean animating;

    private String string(String name) {
        return getString(MResource.getIdByName(getContext(), "R.string." + name));
    }

    private View view(View root, String name) {
        return root.findViewById(MResource.getIdByName(getContext(), "R.id." + name));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(MResource.getIdByName(getContext(), "R.layout.leto_mgc_fragment_bank_account"), container, false);
        realName = (TextView) view(root, "leto_real_name");
        account = (TextView) view(root, "leto_bank_account");
        bankName = (TextView) view(root, "leto_bank_name");
        bankPanel = view(root, "leto_bank_panel");
        banksView = (RecyclerView) view(root, "leto_bank_list");
        banksView.setLayoutManager(new LinearLayoutManager(getContext()));
        final BankAccountSelectClickListener select = new BankAccountSelectClickListener(this);
        // Each row shows the bank name string as it is. A tap records its position first, then
        // passes the row's view to the select listener.
        banksView.setAdapter(new TextListAdapter<>(bankNames, n -> n, (v, position) -> {
            clicked = position;
            select.onClick(v);
        }));
        bankName.setOnClickListener(new BankAccountClickListener(this));
        bankPanel.setOnClickListener(new BankAccountRecordClick(this));
        banksView.setOnClickListener(new BankAccountNoopClick(this));
        view(root, "leto_save").setOnClickListener(new BankAccountClickAction(this));
        view(root, "leto_history").setOnClickListener(new BankAccountHistoryClick(this));
        // The loading dialog goes up before the request in O; the paths E, m, Q and s each dismiss
        // it.
        DialogUtil.showDialog(getContext(), N(this));
        O(this);
        return root;
    }

    public static void B(BankAccountFragment f) {
        f.animating = false;
    }

    public static View C(BankAccountFragment f) {
        return f.bankPanel;
    }

    /** The bank list could not be had: retry or leave. */
    public static void E(BankAccountFragment f) {
        DialogUtil.dismissDialog();
        if (f.getContext() != null) {
            MGCDialogUtil.showConfirmDialog(f.getContext(), null, f.string("leto_mgc_failed_get_bank_list"),
                    f.string("leto_retry"), new BankAccountDialogListener(f));
        }
    }

    public static TextView F(BankAccountFragment f) {
        return f.realName;
    }

    public static TextView H(BankAccountFragment f) {
        return f.account;
    }

    public static List<String> L(BankAccountFragment f) {
        return f.bankNames;
    }

    public static RecyclerView M(BankAccountFragment f) {
        return f.banksView;
    }

    public static String N(BankAccountFragment f) {
        return f.string("loading");
    }

    public static void O(BankAccountFragment f) {
        MGCApiUtil.getBankList(f.getContext(), new BankAccountCallback(f, f.getContext()));
    }

    public static String P(BankAccountFragment f) {
        return f.string("leto_mgc_bank_account_saved");
    }

    public static void Q(BankAccountFragment f) {
        DialogUtil.dismissDialog();
        ToastUtil.s(f.getContext(), P(f));
    }

    public static void g(BankAccountFragment f, int index) {
        f.selected = index;
    }

    /** Checks the fields, then asks before binding. */
    public static void i(BankAccountFragment f) {
        // The name is trimmed, so a name of only spaces counts as empty. Every space is dropped
        // from the number, so "1234 5678 9012 3456" becomes 16 digits and passes, while 11 or 20
        // digits fail.
        String name = f.realName.getText().toString().trim();
        String number = f.account.getText().toString().replace(" ", "");
        // The checks run in order and stop at the first failure: name, then number length, then
        // bank choice. Only when all three pass is the confirm dialog shown; this method itself
        // sends nothing.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.s(f.getContext(), f.string("leto_mgc_bank_name_empty"));
        } else if (!number.matches("\\d{12,19}")) {
            ToastUtil.s(f.getContext(), f.string("leto_mgc_bank_account_wrong"));
        } else if (f.selected < 0) {
            ToastUtil.s(f.getContext(), f.string("leto_mgc_bank_choose"));
        } else {
            // The bank code comes from the stored list at the selected index, so bankList must
            // already be set by the time a bank is chosen.
            MGCDialogUtil.showConfirmDialog(f.getContext(), null, f.string("leto_mgc_bank_confirm"), f.string("confirm"),
                    new BankAccountBindDialogListener(f, f.getContext(), name, number,
                            f.bankList.getBanks().get(f.selected).getBank_code()));
        }
    }

    public static void k(BankAccountFragment f, BankListResult result) {
        // The result is stored before the refresh is posted, so the refresher finds the new list
        // when it runs.
        f.bankList = result;
        f.handler.post(new BankAccountDataRefresher(f));
    }

    public static void m(BankAccountFragment f, String error) {
        DialogUtil.dismissDialog();
        ToastUtil.s(f.getContext(), error);
    }

    public static void o(BankAccountFragment f, String name, String number, int code) {
        // Sends the name, the cleaned number and the bank code, with a callback that holds this
        // fragment and its context.
        MGCApiUtil.bindBank(f.getContext(), name, number, code, new BankAccountErrorCallback(f, f.getContext()));
    }

    /** Shows or hides the bank picker. */
    public static void r(BankAccountFragment f) {
        // The flag stops a second tap from starting a competing animation on the same panel.
        if (f.animating) {
            return;
        }
        f.animating = true;
        // Any state other than VISIBLE, whether invisible or gone, counts as closed, so the tap
        // opens the picker.
        boolean show = f.bankPanel.getVisibility() != View.VISIBLE;
        if (show) {
            // The panel is made visible before it fades from alpha 0 to 1, or the fade-in would
            // not be seen. When hiding, it fades from 1 to 0 and this method leaves its visibility
            // as it is.
            f.bankPanel.setVisibility(View.VISIBLE);
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(f.bankPanel, "alpha", show ? 0f : 1f, show ? 1f : 0f);
        animator.addListener(show ? new BankAccountAnimatorListener(f) : new BankAccountAnimatorHideListener(f));
        animator.start();
    }

    /** Binding failed: try again or leave. */
    public static void s(BankAccountFragment f, String name, String number, int code) {
        DialogUtil.dismissDialog();
        // The retry listener gets the same name, number and code, so the fields are not read
        // again.
        MGCDialogUtil.showConfirmDialog(f.getContext(), null, f.string("leto_mgc_bank_bind_failed"), f.string("leto_retry"),
                new BankAccountRetryDialogListener(f, name, number, code));
    }

    public static void u(BankAccountFragment f) {
        WithdrawHistoryActivity.start(f.getContext());
    }

    public static int v(BankAccountFragment f) {
        return f.clicked;
    }

    public static int x(BankAccountFragment f) {
        return f.selected;
    }

    public static BankListResult y(BankAccountFragment f) {
        return f.bankList;
    }

    public static TextView z(BankAccountFragment f) {
        return f.bankName;
    }
}
