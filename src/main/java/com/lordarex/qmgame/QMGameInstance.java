package com.lordarex.qmgame;

import android.app.Activity;
import android.content.Context;

import com.lordarex.qmgame.model.QMAppConfig;

/**
 * The QM game module's entry: its configuration (app id, ad slots), environment, the signed-in
 * user and the host's callbacks for share, reward video and ad events.
 */
public class QMGameInstance {
    private static QMGameInstance instance;
    private static float density = 1f;

    private final Context context;
    private final QMAppConfig appConfig;
    private String env = "prod";
    private boolean interGRU;
    private String uid, nickname, header, mobile, city, province;
    private OnShareListener onShareListener;
    private RewardVideoAdListener rewardVideoAdListener;
    private GameAdCallback gameAdCallback;

    public interface OnShareListener {
        boolean onStart(String title, String text, String imageUrl, String url);
    }

    public interface RewardVideoAdListener {
        void onVideoPlayComplete(String gid);
    }

    public interface GameAdCallback {
        void onAdEvent(String gameId, String source, String adsId, String adType, String adAction);

        void onOpenAppwallTask(Activity activity);
    }

    private QMGameInstance(Context context, QMAppConfig appConfig) {
        this.context = context.getApplicationContext();
        this.appConfig = appConfig;
    }

    public static void init(Context context, QMAppConfig config) {
        instance = new QMGameInstance(context, config);
        density = context.getResources().getDisplayMetrics().density;
    }

    public static QMGameInstance getInstance() {
        return instance;
    }

    public static int dip2px(float dp) {
        return (int) (dp * density + 0.5f);
    }

    /** The module keeps no sensitive-domain list of its own in this build: nothing to drop. */
    public static void removeSenDomain() {
    }

    public Context getContext() {
        return context;
    }

    public QMAppConfig getAppConfig() {
        return appConfig;
    }

    /** "test", "beta" or "prod". */
    public void setEnv(String env) {
        this.env = env;
    }

    public boolean isDevEnv() {
        return "test".equals(env);
    }

    /** Whether Leto game screens get the extra interstitial module; off unless the module sets it. */
    public boolean enableInterGRU() {
        return interGRU;
    }

    public void setUserInfo(String uid, String nickname, String header, String mobile, String city,
                            String province) {
        this.uid = uid;
        this.nickname = nickname;
        this.header = header;
        this.mobile = mobile;
        this.city = city;
        this.province = province;
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    public OnShareListener getOnShareListener() {
        return onShareListener;
    }

    public void setRewardVideoAdListener(RewardVideoAdListener rewardVideoAdListener) {
        this.rewardVideoAdListener = rewardVideoAdListener;
    }

    public void onRewardVideoComplete(String gid) {
        if (rewardVideoAdListener != null) {
            rewardVideoAdListener.onVideoPlayComplete(gid);
        }
    }

    public void setGameAdCallback(GameAdCallback gameAdCallback) {
        this.gameAdCallback = gameAdCallback;
    }
}
