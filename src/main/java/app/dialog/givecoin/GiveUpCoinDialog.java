/*
 * Second-chance dialog that offers a coin reward for watching a rewarded video. The constructor
 * resolves the host container from the context, inflates the layout and wires the video and close
 * buttons. A video click makes the dialog the container's service-event interceptor and issues the
 * create, load and show calls. A close event reporting the video was watched to the end starts a
 * pre-add-coin request, whose callbacks credit coins through the server or a third-party mintage
 * and then switch the dialog to its coin-got state. The close paths in this class all go through
 * closeWithCallback.
 */
package app.dialog.givecoin;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.callback.ServiceEventInterceptor;
import ad.video.player.AccountModuleR;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.interfaces.ILetoContainerProvider;
import com.vallavan.lib.leto.mgc.dialog.GameCoinDialog;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.thirdparty.IMintage;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.vallavan.lib.leto.utils.DeviceInfo;
import com.pelnefen.game.base.statistic.GameStatisticManager;
import com.pelnefen.game.base.statistic.StatisticEvent;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;

import org.json.JSONObject;

public final class GiveUpCoinDialog extends Dialog implements ServiceEventInterceptor {
    /**
     * Coin amount shown and reported on close. It starts as the constructor value, is overwritten
     * with the server's granted amount, and is zeroed by the close button.
     */
    private int coin;
    private GameCoinDialog.CoinsAddedListener clickListener;
    /**
     * Set once coins are credited. It turns the video button into a close button and lets back
     * close the dialog.
     */
    private boolean coinGot;
    private long gameTime;
    private String loadingMsg;
    private AppConfig appConfig;
    /**
     * Multiplier from the pre-add-coin reply. It is used only in the coin-got statistic and stays
     * 0 until a reply arrives.
     */
    private int coinRatio;
    private long todayTime;
    private boolean rewardGranted;
    private TextView hintText;
    /**
     * Host container resolved from the context. It is null when the context is neither a container
     * nor a provider, and in that case attaching the dialog closes it.
     */
    private ILetoContainer container;
    private ImageView videoIcon;
    /**
     * Created only when the container reports no framework version. When it is set, module calls
     * go to it instead of the container.
     */
    private AccountModuleR rewardedVideoModule;
    private TextView coinText;
    private TextView videoLabel;
    private View videoButton;

    private String videoCoinFailedMsg;
    private String videoAddCoinFailedMsg;
    private String needViewVideoMsg;
    private String addCoinFailedMsg;
    private String confirmMsg;
    private String congratulateMsg;
    private TextView closeButton;

    public GiveUpCoinDialog(@NonNull Context context, int coin, long todayTime, long gameTime,
                            GameCoinDialog.CoinsAddedListener listener) {
        super(context, MResource.getIdByName(context, "R.style.LetoCustomDialog"));
        clickListener = listener;
        this.gameTime = gameTime;
        this.todayTime = todayTime;
        this.coin = coin;

        // The context may be the container itself or only provide one; appConfig stays null when
        // neither applies.
        if (context instanceof ILetoContainer) {
            container = (ILetoContainer) context;
        } else if (context instanceof ILetoContainerProvider) {
            ILetoContainerProvider letoContainerProvider = (ILetoContainerProvider) context;
            container = letoContainerProvider.getLetoContainer();
        }
        if (container != null) {
            appConfig = container.getAppConfig();
        }

        View layout = LayoutInflater.from(context).inflate(
                MResource.getIdByName(context, "R.layout.leto_mgc_dialog_give_up_coin"), null);
        videoButton = layout.findViewById(MResource.getIdByName(context, "R.id.video"));
        videoLabel = layout.findViewById(MResource.getIdByName(context, "R.id.video_label"));
        videoIcon = layout.findViewById(MResource.getIdByName(context, "R.id.video_icon"));
        closeButton = layout.findViewById(MResource.getIdByName(context, "R.id.close"));
        coinText = layout.findViewById(MResource.getIdByName(context, "R.id.coin"));
        hintText = layout.findViewById(MResource.getIdByName(context, "R.id.hint"));
        View layoutView = layout.findViewById(MResource.getIdByName(context, "R.id.content"));

        this.loadingMsg = context.getString(
                MResource.getIdByName(context, "R.string.loading"));
        this.confirmMsg = context.getString(
                MResource.getIdByName(context, "R.string.confirm"));
        this.videoCoinFailedMsg = context.getString(
                MResource.getIdByName(context, "R.string.leto_mgc_video_coin_failed"));
        this.videoAddCoinFailedMsg = context.getString(
                MResource.getIdByName(context, "R.string.leto_mgc_video_add_coin_failed"));
        this.needViewVideoMsg = context.getString(
                MResource.getIdByName(context, "R.string.leto_mgc_need_view_video_complete"));
        this.addCoinFailedMsg = context.getString(
                MResource.getIdByName(context, "R.string.leto_mgc_add_coin_failed"));
        this.congratulateMsg = context.getString(
                MResource.getIdByName(context, "R.string.leto_mgc_congratulate_get_coin"));

        // Clips the content view to a rounded rectangle through an outline on newer platform
        // versions.
        if (Build.VERSION.SDK_INT > 21) {
            layoutView.setOutlineProvider(
                    new RoundedOutlineProvider(this, layoutView, context));
            layoutView.setClipToOutline(true);
        }

        coinText.setText(String.valueOf(coin));
        videoButton.setOnClickListener(new VideoClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));
        setContentView(layout);
        // Touching outside does not close the dialog, and back closes it only after coins are
        // credited, so closing before that goes through the buttons or a failure.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 17 is Gravity.CENTER.
        window.setGravity(17);
        layoutParams.width = DeviceInfo.getWidth(context);
    }

    /**
     * Static accessors like this one let the callback classes read and change the dialog's private
     * state. This one returns the value it stored.
     */
    public static int setCoin(GiveUpCoinDialog dialog, int coin) {
        dialog.coin = coin;
        return coin;
    }

    /**
     * Reports the current coin count to the listener, removes this dialog as the container's
     * interceptor so it stops receiving service events, then dismisses.
     */
    private void closeWithCallback() {
        if (clickListener != null) {
            clickListener.a(coin);
        }

        if (container != null) {
            container.setInterceptor(null);
        }

        dismiss();
    }

    public static void exitWithMessage(GiveUpCoinDialog dialog, String errorMsg) {
        dialog.dismissWithToast(errorMsg);
    }

    /**
     * Sends the granted amount together with the token from the pre-add-coin reply, and the answer
     * goes to AddCoinRewardCallback. It needs appConfig, which exists only when a container was
     * found.
     */
    static public void addCoin(GiveUpCoinDialog dialog, String coinToken, int addCoin) {
        Context context = dialog.getContext();
        MGCApiUtil.addCoin(context, dialog.appConfig.getAppId(), addCoin, coinToken, 3,
                new AddCoinRewardCallback(dialog, context));
    }

    /**
     * Hides any loading dialog before showing the toast and closing, so a failure during a request
     * does not leave the spinner up.
     */
    private void dismissWithToast(String msg) {
        DialogUtil.dismissDialog();
        ToastUtil.s(this.getContext(), msg);
        closeWithCallback();
    }

    /**
     * Routes a module call to the rewarded-video module when one was created, and otherwise to the
     * container.
     */
    private void invokeModule(String moduleName, String param, IApiCallback callback) {
        if (this.rewardedVideoModule == null) {
            this.container.invoke(moduleName, param, callback);
        } else {
            this.rewardedVideoModule.invoke(moduleName, param, callback);
        }
    }

    public static boolean isCoinGot(GiveUpCoinDialog dialog) {
        return dialog.coinGot;
    }

    public static void closeDialog(GiveUpCoinDialog dialog) {
        dialog.closeWithCallback();
    }

    /**
     * Switches the dialog to its final state. The close button is hidden, the video button becomes
     * a confirm button that the click listener treats as close, and the coin text shows the
     * amount, e.g. +20 for 20.
     */
    static public void showCoinGot(GiveUpCoinDialog dialog, int coin) {
        dialog.coinGot = true;
        dialog.closeButton.setVisibility(View.INVISIBLE);
        dialog.videoLabel.setText(dialog.confirmMsg);
        dialog.videoIcon.setVisibility(View.GONE);
        dialog.coinText.setText(String.format("+%d", coin));
        dialog.hintText.setText(dialog.congratulateMsg);

        // The statistic is logged only when appConfig exists. The ratio is the reply's multiplier,
        // or 0 if none arrived.
        int action = StatisticEvent.LETO_HIGH_COIN_GOT.ordinal();
        int ratio = dialog.coinRatio;
        if (dialog.appConfig != null) {
            GameStatisticManager.statisticCoinLog(dialog.getContext(), dialog.appConfig.getAppId(),
                    action, dialog.appConfig.getClientKey(),
                    dialog.appConfig.getPackageType(),
                    dialog.appConfig.getMgcGameVersion(),
                    MGCSharedModel.shouldShowCoinFloat(dialog.getContext()),
                    coin, 0, ratio, dialog.appConfig.getCompact(), 0);

        }

        // Dismisses the loading dialog shown while the coins were being credited.
        DialogUtil.dismissDialog();
        // With third-party coins, the mintage is also reported, with game time converted from
        // milliseconds to whole seconds; for example, 95500 ms becomes 95.
        if (MGCSharedModel.thirdpartyCoin) {
            MGCApiUtil.reportThirdpartyMintage(dialog.getContext(), dialog.appConfig.getAppId(),
                    (int) (dialog.gameTime / 1000), coin, 3);
        }
    }

    public static int setCoinRatio(GiveUpCoinDialog dialog, int coinRatio) {
        dialog.coinRatio = coinRatio;
        return coinRatio;
    }

    /**
     * Assumes a container, since without one the dialog has already closed itself on attach. The
     * interceptor is set before the create, load and show calls, so the video's close and error
     * events reach interceptServiceEvent. The three calls are issued back to back, and their
     * callbacks ignore the results.
     */
    public static void loadRewardedVideo(GiveUpCoinDialog dialog) {
        if (dialog.container.getFrameworkVersion() == null) {
            dialog.rewardedVideoModule =
                    new AccountModuleR((Context) dialog.container, dialog.container.getAppConfig());
        }

        dialog.container.setInterceptor(dialog);
        dialog.invokeModule("RewardedVideoAd_create", "",
                new CreateAdCallback(dialog, "RewardedVideoAd_create", ""));
        dialog.invokeModule("RewardedVideoAd_load", "",
                new LoadAdCallback(dialog, "RewardedVideoAd_load", ""));
        dialog.invokeModule("RewardedVideoAd_show", "",
                new ShowAdCallback(dialog, "RewardedVideoAd_show", ""));
    }

    public static String getAddCoinFailedMsg(GiveUpCoinDialog dialog) {
        return dialog.videoAddCoinFailedMsg;
    }

    /**
     * Shows the loading dialog, then asks the registered third-party mintage for the coins. With
     * no mintage, or a coin count of zero or less, it closes with the add-coin-failed toast
     * instead. Both outcomes of the request later dismiss the loading dialog.
     */
    public static void requestThirdpartyMintage(GiveUpCoinDialog dialog, int coin) {
        Context context = dialog.getContext();
        DialogUtil.showDialog(context, dialog.loadingMsg);
        IMintage mintage = Leto.getInstance().getThirdpartyMintage();
        if (mintage != null && coin > 0) {
            mintage.requestMintage(context,
                    new ThirdpartyMintageRequest(dialog, context, dialog.appConfig.getAppId(),
                            coin));
        } else {
            dialog.dismissWithToast(dialog.videoAddCoinFailedMsg);
        }
    }

    public static int getCoin(GiveUpCoinDialog dialog) {
        return dialog.coin;
    }

    public static String getVideoCoinFailedMsg(GiveUpCoinDialog dialog) {
        return dialog.videoCoinFailedMsg;
    }

    /**
     * Claims at most three service events and returns false for every other one.
     */
    @Override
    public final boolean interceptServiceEvent(String eventName, String eventData, int callbackId,
                                               ValueCallback<String> callback) {
        boolean endFlag = false;
        // Only a close event whose JSON data has isEnded set to true earns coins. Missing, false
        // or unparsable data shows the must-watch toast and leaves the dialog open for another
        // try.
        if ("onAppRewardedVideoAdClose".equals(eventName)) {
            try {
                JSONObject json = new JSONObject(eventData);
                endFlag = json.optBoolean("isEnded");
            } catch (Throwable e) {
                // unparsable data counts as not watched to the end
            }

            if (endFlag) {
                this.rewardGranted = true;
                Context context = getContext();
                DialogUtil.showDialog(context, this.loadingMsg);
                // Times are sent in seconds; for example, a todayTime of 120000 ms becomes 120.
                // The reply goes to PreAddCoinDispatchCallback, which chooses server or
                // third-party crediting.
                MGCApiUtil.preAddCoin(context, this.appConfig.getAppId(),
                        (int) (this.todayTime / (long) 1000),
                        (int) (this.gameTime / (long) 1000), 3,
                        new PreAddCoinDispatchCallback(this, context));
            } else {
                DialogUtil.dismissDialog();
                ToastUtil.s(getContext(), this.needViewVideoMsg);
            }

            return true;
        } else if ("onAppRewardedVideoAdError".equals(eventName)) {
            dismissWithToast(videoCoinFailedMsg);
            return true;
        } else if ("onAppHide".equals(eventName) && callback != null) {
            callback.onReceiveValue("");
            return true;
        }
        return false;
    }

    /**
     * Pauses the host while the dialog is showing. With no host, the dialog closes at once,
     * because the video and coin calls dereference the container and appConfig.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (container != null) {
            container.pauseContainer();
        } else {
            dismissWithToast(addCoinFailedMsg);
        }
    }

    /**
     * Back is ignored until coins are credited; after that it closes the dialog like the confirm
     * button.
     */
    @Override
    public final void onBackPressed() {
        if (coinGot) {
            closeWithCallback();
        }
    }

    /**
     * Resumes the host that onAttachedToWindow paused.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (container != null) {
            container.resumeContainer();
        }
    }

}
