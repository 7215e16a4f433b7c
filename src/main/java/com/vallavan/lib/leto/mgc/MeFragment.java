/*
 * Shows the user's coin totals, the coin-float switch, withdrawal, cache clearing and the played
 * games. onCreateView builds the views, shows a loading dialog and asks the server for coins
 * through y. k stores the answer and posts MeFragmentCoinRefresher to the main thread. u dismisses
 * the dialog and offers a retry. The static one-letter methods give the listener classes access to
 * private fields and actions. onResume asks again only once a first answer has been stored.
 */
package com.vallavan.lib.leto.mgc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mgc.listener.MeClearCacheClickListener;
import app.mgc.listener.MeFragmentCheckToggleClick;
import app.mgc.listener.MeFragmentCoinCallback;
import app.mgc.listener.MeFragmentCoinFloatSwitch;
import app.mgc.listener.MeFragmentCoinRefresher;
import app.mgc.listener.MeFragmentDialogListener;
import app.mgc.listener.MeFragmentUserCoinCallback;
import app.mgc.listener.MeFragmentWithdrawClick;
import app.ui.holder.click.PlayedListItemClickListener;

import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.mgc.bean.GetUserCoinResultBean;
import com.vallavan.lib.leto.mgc.holder.PlayedGameHolder;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.thirdparty.IWithdraw;
import com.vallavan.lib.leto.mgc.thirdparty.WithdrawRequest;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.vallavan.lib.leto.mgc.util.MGCDialogUtil;
import com.vallavan.lib.leto.trace.LetoTrace;

import java.util.ArrayList;
import java.util.List;

/** "My coins": the user's coins from the server, withdrawal, the coin timer switch and the played games. */
public class MeFragment extends Fragment {
    /**
     * Bound to the main looper, so k can run on any thread while the refresher still updates views
     * on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<GameModel> games = new ArrayList<>();
    private TextView myCoin;
    private TextView todayCoin;
    private CompoundButton coinFloatSwitch;
    private RecyclerView playedList;
    private View playedPanel;
    /**
     * Null until k stores the first answer; onResume reads this null to tell that the first load
     * is still pending.
     */
    private GetUserCoinResultBean coinInfo;
    private String loading;

    /**
     * Looks up resources at run time by names such as "R.id.leto_my_coin" through MResource, not
     * by compiled R constants.
     */
    private int id(String name) {
        return MResource.getIdByName(getContext(), name);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(id("R.layout.leto_mgc_fragment_me"), container, false);
        loading = getString(id("R.string.loading"));
        myCoin = root.findViewById(id("R.id.leto_my_coin"));
        todayCoin = root.findViewById(id("R.id.leto_today_coin"));
        coinFloatSwitch = root.findViewById(id("R.id.leto_coin_float_switch"));
        // The switch gets its stored state before the listener is attached, so this setChecked
        // does not reach MeFragmentCoinFloatSwitch.
        coinFloatSwitch.setChecked(MGCSharedModel.shouldShowCoinFloat(getContext()));
        coinFloatSwitch.setOnCheckedChangeListener(new MeFragmentCoinFloatSwitch(this));
        root.findViewById(id("R.id.leto_coin_float_row")).setOnClickListener(new MeFragmentCheckToggleClick(this));
        root.findViewById(id("R.id.leto_withdraw")).setOnClickListener(new MeFragmentWithdrawClick(this));
        root.findViewById(id("R.id.leto_clear_cache")).setOnClickListener(new MeClearCacheClickListener(this));
        playedPanel = root.findViewById(id("R.id.leto_played_panel"));
        playedList = root.findViewById(id("R.id.leto_played_list"));
        playedList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Loaded once for the current user id; games is also the list the adapter holds.
        games.addAll(GameUtil.loadGameList(getContext(), LoginManager.getUserId(getContext()), 1));
        // Each row shows the game's name. A click wraps the row in a PlayedGameHolder with its
        // game, then runs PlayedListItemClickListener on it at once.
        playedList.setAdapter(new TextListAdapter<>(games, GameModel::getName, (v, position) -> {
            PlayedGameHolder row = new PlayedGameHolder((TextView) v);
            row.setGame(games.get(position));
            new PlayedListItemClickListener(row, v).onClick(v);
        }));
        // The whole panel is hidden when no game was loaded.
        playedPanel.setVisibility(games.isEmpty() ? View.GONE : View.VISIBLE);
        DialogUtil.showDialog(getContext(), loading);
        y(this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the request while coinInfo is null, so the first resume after onCreateView does
        // not send a second request beside y's.
        if (coinInfo != null) {
            MGCApiUtil.getUserCoin(getContext(), new MeFragmentCoinCallback(this, getContext()));
        }
    }

    /** Empties the played games (after the cache is cleared). */
    public static void h(MeFragment f) {
        // Clears only the adapter's backing list; the list view and panel, which m and o return,
        // are not touched here.
        f.games.clear();
    }

    /**
     * Only writes the event number to the log.
     */
    public static void i(MeFragment f, int event) {
        LetoTrace.d("MeFragment", "statistic event " + event);
    }

    public static void k(MeFragment f, GetUserCoinResultBean bean) {
        // Stored before the post, so the refresher can read it through v.
        f.coinInfo = bean;
        f.handler.post(new MeFragmentCoinRefresher(f));
    }

    public static RecyclerView m(MeFragment f) {
        return f.playedList;
    }

    public static View o(MeFragment f) {
        return f.playedPanel;
    }

    public static CompoundButton p(MeFragment f) {
        return f.coinFloatSwitch;
    }

    /** Withdrawal through the host app. */
    public static void q(MeFragment f) {
        // With no withdrawal handler from the host, the tap does nothing.
        IWithdraw withdraw = Leto.getInstance().getThirdpartyWithdraw();
        if (withdraw != null) {
            withdraw.requestWithdraw(f.getActivity(), new WithdrawRequest(f.getActivity()));
        }
    }

    public static TextView r(MeFragment f) {
        return f.myCoin;
    }

    public static TextView s(MeFragment f) {
        return f.todayCoin;
    }

    /** The coins could not be had: retry or leave. */
    public static void u(MeFragment f) {
        DialogUtil.dismissDialog();
        // The context is null once the fragment is detached; the dialog is then skipped, though
        // the loading dialog is still dismissed.
        if (f.getContext() != null) {
            MGCDialogUtil.showConfirmDialog(f.getContext(), null, f.getString(f.id("R.string.leto_mgc_failed_get_user_coin")),
                    f.getString(f.id("R.string.leto_retry")), new MeFragmentDialogListener(f));
        }
    }

    public static GetUserCoinResultBean v(MeFragment f) {
        return f.coinInfo;
    }

    public static String x(MeFragment f) {
        return f.loading;
    }

    public static void y(MeFragment f) {
        // The answer goes to MeFragmentUserCoinCallback; onResume later sends
        // MeFragmentCoinCallback instead.
        MGCApiUtil.getUserCoin(f.getContext(), new MeFragmentUserCoinCallback(f, f.getContext()));
    }
}
