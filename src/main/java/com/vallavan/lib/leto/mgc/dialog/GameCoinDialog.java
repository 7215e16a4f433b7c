/*
 * Shows the coins a round earned and collects them in two server steps: preAddCoin asks for the
 * amount and a token, then addCoin adds them (or addThirdpartyCoin has the host app mint them),
 * and onCoinAdded updates the labels and refreshes the user's total. A high-coin round first plays
 * the container's rewarded video. showVideo makes the dialog the container's interceptor, so the
 * video's close or error event arrives in interceptServiceEvent. Every way out goes through exit
 * or exitWithoutCallback, which clear that interceptor before dismissing, and only exit reports
 * the coins. Attaching to the window pauses the container and detaching resumes it.
 */
package com.vallavan.lib.leto.mgc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.TextView;

import app.callback.ServiceEventInterceptor;
import app.dialog.givecoin.AddCoinResultCallback;
import app.dialog.givecoin.AuxButtonClickListener;
import app.dialog.givecoin.CoinLabelUpdateCallback;
import app.dialog.givecoin.DialogAckCallbackA;
import app.dialog.givecoin.DialogAckCallbackB;
import app.dialog.givecoin.DialogAckCallbackC;
import app.dialog.givecoin.GiveUpClickListener;
import app.dialog.givecoin.PreAddCoinThirdpartyCallback;
import app.dialog.givecoin.ThirdpartyCoinCallback;

import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.mgc.thirdparty.IMintage;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;

import org.json.JSONObject;

/**
 * The coins of a finished round over the game: collecting them pre-adds on the server (the round's
 * coins and a token) and adds them by the token (or has the host app mint them); a high-coin round
 * is collected after a rewarded video. The game is paused while the dialog shows.
 */
public class GameCoinDialog extends Dialog implements ServiceEventInterceptor {
    /** Told the coins that were added (0 when none). */
    public interface CoinsAddedListener {
        void a(int coins);
    }

    /**
     * The constructor wraps this as _doneListener, so it receives the added coins on exit, or 0
     * when nothing was added or the dialog was cancelled.
     */
    public interface CoinDialogListener {
        void onResult(int coins);
    }

    /**
     * Starts as the constructor's coin and is overwritten by onCoinAdded with the amount actually
     * added; this is the value exit reports.
     */
    public int _addCoin;
    /**
     * Passed to ThirdpartyCoinCallback with each host-app mintage; nothing shown here changes it
     * from 1.
     */
    public int _addCoinRatio = 1;
    public View _auxButton;
    /**
     * Set only by onCoinAdded; while it is false, exit reports 0 whatever _addCoin holds.
     */
    public boolean _coinAdded;
    public TextView _coinLabel;
    public CoinsAddedListener _doneListener;
    /**
     * Play times are kept in milliseconds; preAddCoin sends them as whole seconds.
     */
    public long _gameTime;
    /**
     * Selects coin scene type 2 instead of 1 in both server calls, and shows the video icon and
     * give-up control.
     */
    public boolean _highCoin;
    /**
     * Non-null only when the dialog's context is the container; without it, showVideo fails at
     * once and the game is neither paused nor resumed.
     */
    public ILetoContainer _letoContainer;
    public TextView _myCoinLabel;
    public TextView _myMoneyLabel;
    /**
     * If this is cleared before dismissal, the detach handler leaves the game paused.
     */
    public boolean _shouldResumeContainer = true;
    public long _todayTime;
    public String _leto_mgc_add_coin_failed;
    public String _leto_mgc_dollar;
    public String _leto_mgc_today_coin_all_get;
    public String _leto_mgc_video_add_coin_failed;
    public String _leto_mgc_video_coin_failed;
    private final String appId;
    private final TextView button;
    private final String loading;

    public GameCoinDialog(Context context, String appId, int coin, boolean highCoin, long todayTime, long gameTime,
                          final CoinDialogListener listener) {
        // The style is resolved by name through MResource, as are the layout, views and strings
        // below.
        super(context, MResource.getIdByName(context, "R.style.LetoCustomDialog"));
        this.appId = appId;
        _addCoin = coin;
        _highCoin = highCoin;
        _todayTime = todayTime;
        _gameTime = gameTime;
        // Adapts the caller's CoinDialogListener to the internal CoinsAddedListener that exit
        // calls.
        _doneListener = coins -> listener.onResult(coins);
        if (context instanceof ILetoContainer) {
            _letoContainer = (ILetoContainer) context;
        }
        _leto_mgc_add_coin_failed = string("leto_mgc_add_coin_failed");
        _leto_mgc_dollar = string("leto_mgc_yuan");
        _leto_mgc_today_coin_all_get = string("leto_mgc_today_coin_all_get");
        _leto_mgc_video_add_coin_failed = string("leto_mgc_video_add_coin_failed");
        _leto_mgc_video_coin_failed = string("leto_mgc_video_coin_failed");
        loading = string("loading");
        setContentView(MResource.getIdByName(context, "R.layout.leto_mgc_dialog_game_coin"));
        _coinLabel = findViewById(MResource.getIdByName(context, "R.id.coin"));
        _myCoinLabel = findViewById(MResource.getIdByName(context, "R.id.leto_my_coin"));
        _myMoneyLabel = findViewById(MResource.getIdByName(context, "R.id.leto_my_money"));
        _auxButton = findViewById(MResource.getIdByName(context, "R.id.video_icon"));
        button = findViewById(MResource.getIdByName(context, "R.id.leto_button"));
        // For example, a coin of 35 shows as "+35".
        _coinLabel.setText(String.format("+%d", coin));
        _auxButton.setVisibility(highCoin ? View.VISIBLE : View.GONE);
        button.setText(string(highCoin ? "leto_mgc_video_get" : "leto_mgc_get_coin"));
        // The main button's listener is given the dialog, so it can call back into the collection
        // methods.
        button.setOnClickListener(new AuxButtonClickListener(this));
        View giveUp = findViewById(MResource.getIdByName(context, "R.id.leto_give_up"));
        // Giving up is offered only for a high-coin round, where collecting requires the video.
        giveUp.setVisibility(highCoin ? View.VISIBLE : View.GONE);
        giveUp.setOnClickListener(new GiveUpClickListener(this));
        // Back press or outside-touch cancel goes through exit, so the listener still hears a
        // result, normally 0.
        setOnCancelListener(d -> exit());
    }

    /**
     * Looks up a string resource by name via MResource; all labels and toasts use it.
     */
    private String string(String name) {
        return getContext().getString(MResource.getIdByName(getContext(), "R.string." + name));
    }

    /** Asks the server for the round's coins and their token, then adds them. */
    public void preAddCoin() {
        // The loading dialog stays up until onCoinAdded or exitWithMsg dismisses it.
        DialogUtil.showDialog(getContext(), loading);
        // Milliseconds become whole seconds by truncation, so a 125,400 ms round is sent as 125;
        // the scene type is 2 for a high-coin round, else 1.
        MGCApiUtil.preAddCoin(getContext(), appId, (int) (_todayTime / 1000), (int) (_gameTime / 1000), _highCoin ? 2 : 1,
                new PreAddCoinThirdpartyCallback(this, getContext()));
    }

    public void addCoin(String token, int coin) {
        // Uses the same scene type as the pre-add; the coin and token come from its answer.
        MGCApiUtil.addCoin(getContext(), appId, coin, token, _highCoin ? 2 : 1, new AddCoinResultCallback(this, getContext()));
    }

    public void addThirdpartyCoin(int coin) {
        IMintage mintage = Leto.getInstance().getThirdpartyMintage();
        // Without a host minting hook, the round fails and the dialog closes with a toast.
        if (mintage == null) {
            onCoinAddFailed(_leto_mgc_video_add_coin_failed);
        } else {
            // The callback receives the ratio, app id and coin that the host request needs.
            mintage.requestMintage(getContext(), new ThirdpartyCoinCallback(this, getContext(), _addCoinRatio, appId, coin));
        }
    }

    public void onCoinAdded(int coin) {
        DialogUtil.dismissDialog();
        _coinAdded = true;
        _addCoin = coin;
        _coinLabel.setText(String.format("+%d", coin));
        // Once coins are in, the main button reads confirm instead of the collect text.
        button.setText(string("confirm"));
        // Refreshes the user's coin totals; the answer goes to CoinLabelUpdateCallback along with
        // this dialog.
        MGCApiUtil.getUserCoin(getContext(), new CoinLabelUpdateCallback(this, getContext()));
    }

    public void onCoinAddFailed(String msg) {
        // Every failure ends the dialog: the loader is closed, the message is toasted, then exit
        // reports 0 unless coins were already added.
        exitWithMsg(msg);
    }

    public void exitWithMsg(String msg) {
        DialogUtil.dismissDialog();
        ToastUtil.s(getContext(), msg);
        exit();
    }

    public void exit() {
        if (_doneListener != null) {
            // Reports at most once per call; a later exit would report again, since nothing here
            // clears _doneListener.
            _doneListener.a(_coinAdded ? _addCoin : 0);
        }
        exitWithoutCallback();
    }

    public void exitWithoutCallback() {
        if (_letoContainer != null) {
            // Detaches from the container before dismissing, so later container events are not
            // routed to a closed dialog.
            _letoContainer.setInterceptor(null);
        }
        dismiss();
    }

    /** Plays the container's rewarded video; its end (see interceptServiceEvent) collects the coins. */
    public void showVideo() {
        if (_letoContainer == null) {
            onCoinAddFailed(_leto_mgc_video_coin_failed);
            return;
        }
        // Registered before the ad calls so the close and error events reach
        // interceptServiceEvent.
        _letoContainer.setInterceptor(this);
        // Create, load and show are invoked in this order, each with its own ack callback carrying
        // the call name and empty data.
        _letoContainer.invoke("RewardedVideoAd_create", "", new DialogAckCallbackA(this, "RewardedVideoAd_create", ""));
        _letoContainer.invoke("RewardedVideoAd_load", "", new DialogAckCallbackB(this, "RewardedVideoAd_load", ""));
        _letoContainer.invoke("RewardedVideoAd_show", "", new DialogAckCallbackC(this, "RewardedVideoAd_show", ""));
    }

    @Override
    public boolean interceptServiceEvent(String event, String data, int callbackId, ValueCallback<String> callback) {
        // Both ad events return true, which consumes them here.
        if ("onAppRewardedVideoAdClose".equals(event)) {
            // A video closed before its end leaves the dialog open with a toast, so the player can
            // watch again.
            if (isEnded(data)) {
                // The video icon is hidden once the video has counted, before collection starts.
                _auxButton.setVisibility(View.GONE);
                preAddCoin();
            } else {
                ToastUtil.s(getContext(), string("leto_mgc_need_view_video_complete"));
            }
            return true;
        } else if ("onAppRewardedVideoAdError".equals(event)) {
            onCoinAddFailed(_leto_mgc_video_coin_failed);
            return true;
        }
        // Any other event is not handled here and returns false.
        return false;
    }

    /**
     * Returns true only for JSON data whose isEnded is true; a missing key, null data or malformed
     * data all give false.
     */
    private static boolean isEnded(String data) {
        try {
            return new JSONObject(data).optBoolean("isEnded");
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (_letoContainer != null) {
            _letoContainer.pauseContainer();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (_letoContainer != null && _shouldResumeContainer) {
            _letoContainer.resumeContainer();
        }
    }
}
