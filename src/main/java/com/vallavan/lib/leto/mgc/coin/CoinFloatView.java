/*
 * Attaches itself to the activity's content view when built and stays hidden until w loads the
 * coin config and onConfigLoaded decides whether to show it. M starts tickRunnable on the main
 * handler. The public static helpers give outside classes access to the timing, drag and round
 * state. roundTime builds up only while coins are on and none are waiting. refreshProgress ends a
 * round once roundTime reaches circleTime and produces pendingCoins, either locally or through
 * preAddCoin. A tap then opens GameCoinDialog, and onDialogResult counts the coins and starts the
 * next round. Dragging moves through STANDBY, DRAG and SETTLE; changeState animates the float to
 * the nearer side.
 */
package com.vallavan.lib.leto.mgc.coin;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.callback.SimpleCallback;
import app.coin.floatview.CoinFloatAnimEndListener;
import app.coin.floatview.CoinFloatCoinAddCallback;
import app.coin.floatview.CoinFloatConfigCallback;
import app.coin.floatview.CoinFloatDialogCallback;
import app.coin.floatview.CoinFloatDialogListener;
import app.coin.floatview.CoinFloatHideClickListener;
import app.coin.floatview.CoinFloatHideViewTask;
import app.coin.floatview.CoinFloatRefreshCallback;
import app.coin.floatview.CoinFloatSwapViewsTask;
import app.coin.floatview.CoinFloatTicker;
import app.coin.floatview.CoinFloatTouchListener;
import app.coin.floatview.CoinFloatWithdrawClickListener;

import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.mgc.dialog.GameCoinDialog;
import com.vallavan.lib.leto.mgc.dialog.HideCoinDialog;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.vallavan.lib.leto.trace.LetoTrace;

/**
 * The floating coin timer over a game: it counts the time played; each full round (the coin
 * config's timer time) earns the round's coins from the server, every few rounds a high-coin round;
 * a tap on it then opens the coin dialog that collects them, otherwise its menu (withdraw, hide).
 * It can be dragged and settles at the nearer side.
 */
public class CoinFloatView extends FrameLayout {
    public enum FloatViewState {
        STANDBY, DRAG, SETTLE
    }

    /** Moves the float while it is dragged. */
    public interface DragHandler {
        void moveTo(float x, float y);
    }

    public HideCoinDialog hideCoinDialog;
    private final Activity activity;
    private final ViewGroup container;
    /**
     * The tick runnable and the hint-hiding task are posted here, so everything they do runs on
     * the UI thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * There is a single instance, which is what lets removeCallbacks in hideFloat find and cancel
     * the pending tick.
     */
    private final Runnable tickRunnable = new CoinFloatTicker(this);
    private final View frontView;
    private final View backView;
    private final TextView hintView;
    private final TextView coinView;
    private final TextView timerView;
    /**
     * The float's position is these margins inside the content FrameLayout. The constructor,
     * dragHandler and changeState all write to this one object; the float starts 200 pixels from
     * the top.
     */
    private final FrameLayout.LayoutParams floatLayoutParams;
    private final DragHandler dragHandler;
    private GameModel gameInfo;
    private AppConfig appConfig;
    private FloatViewState state = FloatViewState.STANDBY;
    /**
     * While state is SETTLE, this holds the state that changeState was asked for.
     */
    private FloatViewState pendingState = FloatViewState.STANDBY;
    private float downRawX;
    private float downRawY;
    private float downLeft;
    private float downTop;
    /**
     * Total play time. It grows regardless of coin state and is passed to the coin dialog and, in
     * seconds, to preAddCoin.
     */
    private long elapsedMillis;
    /**
     * Progress within the current round; refreshProgress sets it back to 0 when a round ends.
     */
    private long roundTime;
    /**
     * Set to the current time when the timer starts and when the coin dialog closes.
     */
    private long lastTickTime;
    private long lastSyncTime;
    private boolean started;
    private boolean paused;
    private boolean coinEnabled;
    private boolean highCoin;
    private boolean touchLocked;
    /**
     * Every fourth round is a high-coin round by default. A value of 0 would make the modulo in
     * refreshProgress throw ArithmeticException.
     */
    private int highCoinCircle = 4;
    /**
     * Counts completed rounds since the float was built and is never reset.
     */
    private int rounds;
    private int coinCount;
    /**
     * While this is above zero, addRoundTime adds nothing, so coins left uncollected hold back the
     * next round.
     */
    private int pendingCoins;

    public CoinFloatView(Activity activity, GameModel game) {
        super(activity);
        this.activity = activity;
        this.gameInfo = game;
        // The content FrameLayout holds the activity's own views; a view added to it after them
        // draws above the game.
        container = activity.findViewById(android.R.id.content);
        inflate(activity, MResource.getIdByName(activity, "R.layout.leto_mgc_coin_float"), this);
        frontView = findViewById(MResource.getIdByName(activity, "R.id.leto_front"));
        backView = findViewById(MResource.getIdByName(activity, "R.id.leto_back"));
        hintView = findViewById(MResource.getIdByName(activity, "R.id.hint"));
        coinView = findViewById(MResource.getIdByName(activity, "R.id.coin"));
        timerView = findViewById(MResource.getIdByName(activity, "R.id.leto_timer"));
        frontView.setOnTouchListener(new CoinFloatTouchListener(this));
        findViewById(MResource.getIdByName(activity, "R.id.leto_withdraw")).setOnClickListener(new CoinFloatWithdrawClickListener(this, activity));
        findViewById(MResource.getIdByName(activity, "R.id.leto_hide")).setOnClickListener(new CoinFloatHideClickListener(this, activity));
        floatLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        floatLayoutParams.topMargin = 200;
        // Truncates the float coordinates to int margins, and requestLayout applies them.
        dragHandler = (x, y) -> {
            floatLayoutParams.leftMargin = (int) x;
            floatLayoutParams.topMargin = (int) y;
            requestLayout();
        };
        // Stays hidden until onConfigLoaded finds coins enabled.
        setVisibility(GONE);
        container.addView(this, floatLayoutParams);
    }

    /** The game's config is known: loads the coin config, which shows the float when coins are on. */
    public void w(AppConfig config) {
        appConfig = config;
        Context context = getContext();
        // appConfig is stored before the request so that showCoinDialog and refreshProgress take
        // the app id from it from now on.
        MGCApiUtil.getCoinConfig(context, new CoinFloatConfigCallback(this, context));
    }

    /** The game has loaded: the timer starts. */
    public void M() {
        // The guard stops repeated calls from posting extra tick chains; the post runs the first
        // tick right away.
        if (!started) {
            started = true;
            lastTickTime = System.currentTimeMillis();
            uiHandler.post(tickRunnable);
        }
    }

    /** The coins earned and not yet collected. */
    public int Y() {
        return pendingCoins;
    }

    /** On leaving the game: the coin dialog for the coins not yet collected, then the callback. */
    public void u(Activity activity, SimpleCallback callback) {
        // paused is set before the dialog opens, and onDialogResult clears it.
        paused = true;
        showCoinDialog(activity, new CoinFloatDialogCallback(this, callback));
    }

    /** The coins collected in this game. */
    public int getCoinCount() {
        return coinCount;
    }

    public void hideFloat() {
        setVisibility(GONE);
        // Cancels only a pending tick. Setting started to false lets a later M start the timer
        // again.
        uiHandler.removeCallbacks(tickRunnable);
        started = false;
    }

    private void showCoinDialog(Activity activity, GameCoinDialog.CoinDialogListener listener) {
        // Takes the app id from appConfig once w has run, otherwise from the game model given to
        // the constructor.
        String appId = appConfig != null ? appConfig.getAppId() : gameInfo.getAppId();
        new GameCoinDialog(activity, appId, pendingCoins, highCoin, elapsedMillis, elapsedMillis, listener).show();
    }

    public static void addElapsedTime(CoinFloatView v, long millis) {
        v.elapsedMillis += millis;
    }

    public static void addRoundTime(CoinFloatView v, long millis) {
        // For example, with coins on and 3000 ms added per call, a round of 60000 ms fills after
        // 20 calls, but only while no coins wait to be collected.
        if (v.coinEnabled && v.pendingCoins == 0) {
            v.roundTime += millis;
        }
    }

    /** Turns the timer face with the round's progress. */
    public static void animateTick(CoinFloatView v) {
        if (MGCSharedModel.circleTime > 0) {
            // The rotation is proportional to round progress: 15000 ms of a 60000 ms round turns
            // the face 90 degrees. The guard avoids dividing by zero.
            v.frontView.setRotation(360f * v.roundTime / MGCSharedModel.circleTime);
        }
    }

    /**
     * The float's centre is compared with the container's centre: on the left half it goes to 0,
     * otherwise to the container width minus the float width, never below 0. For example, with a
     * 1080-wide container, a 200-wide float and leftMargin 500, the centre is 600, so it goes to
     * 880. Touch stays locked until onSettleAnimationEnd, and topMargin is kept.
     */
    public static void changeState(CoinFloatView v, FloatViewState state) {
        v.pendingState = state;
        v.state = FloatViewState.SETTLE;
        v.touchLocked = true;
        int right = v.container.getWidth() - v.getWidth();
        int to = v.floatLayoutParams.leftMargin + v.getWidth() / 2 < v.container.getWidth() / 2 ? 0 : Math.max(0, right);
        ValueAnimator animator = ValueAnimator.ofInt(v.floatLayoutParams.leftMargin, to);
        animator.addUpdateListener(a -> v.dragHandler.moveTo((Integer) a.getAnimatedValue(), v.floatLayoutParams.topMargin));
        animator.addListener(new CoinFloatAnimEndListener(v));
        animator.start();
    }

    /** True when today's coins are all earned, so the timer stops showing progress. */
    public static boolean checkTimeLimit(CoinFloatView v, long now) {
        // The now argument is not used. The result is true only after init has finished, when
        // nothing is left to receive today and something has already been earned today.
        return MGCSharedModel.initOK && MGCSharedModel.todayReceivableCoin <= 0 && MGCSharedModel.todayCoin > 0;
    }

    /**
     * Keeps x between 0 and the container width minus the float width; a float wider than its
     * container is pinned at 0.
     */
    public static float clampX(CoinFloatView v, float x) {
        return Math.max(0, Math.min(x, v.container.getWidth() - v.getWidth()));
    }

    public static float clampY(CoinFloatView v, float y) {
        return Math.max(0, Math.min(y, v.container.getHeight() - v.getHeight()));
    }

    /**
     * Hides the back face, which holds the withdraw and hide menu, and shows the timer face again.
     */
    public static void dismissMenu(CoinFloatView v) {
        v.backView.setVisibility(GONE);
        v.frontView.setVisibility(VISIBLE);
    }

    public static View getBackView(CoinFloatView v) {
        return v.backView;
    }

    public static ViewGroup getContainer(CoinFloatView v) {
        return v.container;
    }

    public static float getDownLeft(CoinFloatView v) {
        return v.downLeft;
    }

    public static void setDownLeft(CoinFloatView v, float left) {
        v.downLeft = left;
    }

    public static float getDownTop(CoinFloatView v) {
        return v.downTop;
    }

    public static void setDownTop(CoinFloatView v, float top) {
        v.downTop = top;
    }

    public static float getDownRawX(CoinFloatView v) {
        return v.downRawX;
    }

    public static void setDownRawX(CoinFloatView v, float x) {
        v.downRawX = x;
    }

    public static float getDownRawY(CoinFloatView v) {
        return v.downRawY;
    }

    public static void setDownRawY(CoinFloatView v, float y) {
        v.downRawY = y;
    }

    public static DragHandler getDragHandler(CoinFloatView v) {
        return v.dragHandler;
    }

    public static long getElapsedMillis(CoinFloatView v) {
        return v.elapsedMillis;
    }

    public static FrameLayout.LayoutParams getFloatLayoutParams(CoinFloatView v) {
        return v.floatLayoutParams;
    }

    public static View getFrontView(CoinFloatView v) {
        return v.frontView;
    }

    public static GameModel getGameInfo(CoinFloatView v) {
        return v.gameInfo;
    }

    public static int getHighCoinCircle(CoinFloatView v) {
        return v.highCoinCircle;
    }

    public static void setHighCoinCircle(CoinFloatView v, int rounds) {
        v.highCoinCircle = rounds;
    }

    public static TextView getHintView(CoinFloatView v) {
        return v.hintView;
    }

    public static long getLastSyncTime(CoinFloatView v) {
        return v.lastSyncTime;
    }

    public static long getLastTickTime(CoinFloatView v) {
        return v.lastTickTime;
    }

    public static void setLastTickTime(CoinFloatView v, long time) {
        v.lastTickTime = time;
    }

    public static FloatViewState getPendingState(CoinFloatView v) {
        return v.pendingState;
    }

    public static FloatViewState getState(CoinFloatView v) {
        return v.state;
    }

    public static void setState(CoinFloatView v, FloatViewState state) {
        v.state = state;
    }

    public static Runnable getTickRunnable(CoinFloatView v) {
        return v.tickRunnable;
    }

    /**
     * Measures the front face only, not the whole float.
     */
    public static int getTouchHeight(CoinFloatView v) {
        return v.frontView.getHeight();
    }

    public static int getTouchWidth(CoinFloatView v) {
        return v.frontView.getWidth();
    }

    public static Handler getUiHandler(CoinFloatView v) {
        return v.uiHandler;
    }

    public static boolean isHideTimeSkipped(CoinFloatView v) {
        return false;
    }

    public static boolean isHighCoin(CoinFloatView v) {
        return v.highCoin;
    }

    public static boolean isMoveLocked(CoinFloatView v) {
        // Tied to the SETTLE state, while touchLocked is a separate flag that only
        // onSettleAnimationEnd clears.
        return v.state == FloatViewState.SETTLE;
    }

    public static boolean isPaused(CoinFloatView v) {
        return v.paused;
    }

    public static boolean isTouchLocked(CoinFloatView v) {
        return v.touchLocked;
    }

    public static void onCoinInfoRefreshed(CoinFloatView v) {
        updateCoinView(v);
    }

    /** A round's coins arrived: shown on the float until the coin dialog collects them. */
    public static void onCoinsAdded(CoinFloatView v, int coins) {
        // Replaces pendingCoins rather than adding to it. The "+N" hint is handed to
        // CoinFloatHideViewTask after 3000 ms, and the coin text switches to "+N" as well.
        v.pendingCoins = coins;
        v.hintView.setText(String.format("+%d", coins));
        v.hintView.setVisibility(VISIBLE);
        v.uiHandler.postDelayed(new CoinFloatHideViewTask(v), 3000);
        updateCoinView(v);
    }

    public static void onConfigLoaded(CoinFloatView v) {
        // Shows the float only when setCoinEnabled has turned coins on and MGCSharedModel also
        // allows the float; otherwise hideFloat stops the timer.
        if (v.coinEnabled && MGCSharedModel.shouldShowCoinFloat(v.getContext())) {
            v.setVisibility(VISIBLE);
            updateCoinView(v);
            MGCApiUtil.getUserCoin(v.getContext(), new CoinFloatRefreshCallback(v, v.getContext()));
        } else {
            v.hideFloat();
        }
    }

    /** The coin dialog closed: the coins it added count, the next round starts. */
    public static void onDialogResult(CoinFloatView v, int coins) {
        // Adds the count the dialog reports, not pendingCoins. lastTickTime restarts from now, and
        // the balance is fetched again.
        v.coinCount += coins;
        v.pendingCoins = 0;
        v.highCoin = false;
        v.paused = false;
        v.lastTickTime = System.currentTimeMillis();
        MGCApiUtil.getUserCoin(v.getContext(), new CoinFloatRefreshCallback(v, v.getContext()));
    }

    public static void onFloatClicked(CoinFloatView v) {
        // With coins waiting, a tap pauses the timer and opens the coin dialog; otherwise
        // CoinFloatSwapViewsTask is posted.
        if (v.pendingCoins > 0) {
            v.paused = true;
            v.showCoinDialog(v.activity, new CoinFloatDialogListener(v));
        } else {
            v.uiHandler.post(new CoinFloatSwapViewsTask(v));
        }
    }

    public static void onSettleAnimationEnd(CoinFloatView v) {
        v.touchLocked = false;
    }

    /** Ends a round when its time is full: the server says what it earned. */
    public static void refreshProgress(CoinFloatView v) {
        // A round ends only when coins are on, circleTime is positive and roundTime has reached
        // it. Any time past the round is dropped: 60400 ms of a 60000 ms round loses 400 ms.
        if (!v.coinEnabled || MGCSharedModel.circleTime <= 0 || v.roundTime < MGCSharedModel.circleTime) {
            return;
        }
        v.roundTime = 0;
        v.rounds++;
        // With highCoinCircle 4, rounds 4, 8, 12 and so on are high-coin rounds.
        v.highCoin = v.rounds % v.highCoinCircle == 0;
        Context context = v.getContext();
        // With clientDecideCoin set, the round's coins come straight from MGCSharedModel without a
        // server call.
        if (MGCSharedModel.clientDecideCoin) {
            onCoinsAdded(v, v.highCoin ? MGCSharedModel.circleHighCoin : MGCSharedModel.circleCoin);
        } else {
            String appId = v.appConfig != null ? v.appConfig.getAppId() : v.gameInfo.getAppId();
            // Elapsed time is sent in whole seconds, truncated, so 59999 ms becomes 59, and it
            // fills two parameters. The type is 2 for a high-coin round and 1 otherwise.
            MGCApiUtil.preAddCoin(context, appId, (int) (v.elapsedMillis / 1000), (int) (v.elapsedMillis / 1000),
                    v.highCoin ? 2 : 1, new CoinFloatCoinAddCallback(v, context));
        }
    }

    /**
     * Only logs the event number.
     */
    public static void reportEvent(CoinFloatView v, int event) {
        LetoTrace.d("CoinFloatView", "statistic event " + event);
    }

    public static void setCoinEnabled(CoinFloatView v, boolean enabled) {
        v.coinEnabled = enabled;
    }

    public static void syncTime(CoinFloatView v) {
        v.lastSyncTime = System.currentTimeMillis();
    }

    public static void updateCoinView(CoinFloatView v) {
        // Shows "+N" while coins wait to be collected, otherwise the shared balance.
        v.coinView.setText(v.pendingCoins > 0 ? String.format("+%d", v.pendingCoins) : String.valueOf(MGCSharedModel.myCoin));
    }

    public static void updateHintView(CoinFloatView v) {
        v.hintView.setVisibility(v.pendingCoins > 0 ? VISIBLE : GONE);
    }

    public static void updateTimerView(CoinFloatView v) {
        // Whole seconds left in the round, rounded down and never negative: circleTime 60000 with
        // roundTime 45500 shows 14.
        long left = Math.max(0, MGCSharedModel.circleTime - v.roundTime) / 1000;
        v.timerView.setText(String.valueOf(left));
    }
}
