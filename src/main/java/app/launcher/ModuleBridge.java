/*
 * Reaches optional modules such as the mini game center, pay, share, feed and cgc through
 * reflection, and starts native and H5 games. Class lookups are cached in static fields once
 * found. A failed lookup leaves the field null and is tried again on the next check. Several calls
 * rely on a support check having filled a field first: openFeedback, the competitive starters and
 * startGameCenter run their check themselves, while initCgc and initExtra need isCgcAvailable to
 * have run earlier. Most reflection failures are swallowed or printed, so callers get a default
 * result rather than an exception.
 */
package app.launcher;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import game.event.GameLaunchEvent;

import com.vallavan.lib.leto.LetoScene;
import com.vallavan.lib.leto.api.bean.PayResultBean;
import com.vallavan.lib.leto.api.payment.IPayListener;
import com.vallavan.lib.leto.listener.ILetoShareListener;
import com.vallavan.lib.leto.main.LetoService;
import com.vallavan.lib.leto.main.WebViewActivity;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.bean.SHARE_PLATFORM;
import com.pelnefen.game.base.bean.SHARE_SUPPORT;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Method;

/**
 * 可选模块反射调用集合
 */
public class ModuleBridge {
    private static final String logTag = "b.i.a.a.p";

    /**
     * Each cache is written only by the support checks; null means the class has not been found so
     * far.
     */
    private static Class gameCenterClass = null;
    private static Class miniGameManagerClass = null;
    private static Class competitiveClass = null;
    private static Class competitiveH5Class = null;
    private static Class cgcClass = null;
    private static Class feedManagerClass = null;

    /**
     * Tries both entry classes and reports support if either exists. Any throwable from
     * Class.forName is caught, so a missing module just leaves its field null.
     */
    public static boolean isMiniGameSupported() {
        try {
            if(gameCenterClass == null) {
                gameCenterClass = Class.forName("com.vallavan.lib.minigame.GameCenterActivity");
            }
        } catch (Throwable e) {

        }
        try {
            if(miniGameManagerClass == null) {
                miniGameManagerClass = Class.forName("com.vallavan.lib.minigame.MiniGameManager");
            }
        } catch (Throwable e) {

        }

        return gameCenterClass != null || miniGameManagerClass != null;
    }

    /**
     * Looks PayManager up on every call, gets its singleton through static getInstance, then calls
     * startPay with a primitive float parameter. It returns false when pay is unsupported, the
     * instance is null or any reflective step throws, and otherwise returns the module's boolean.
     */
    public static boolean startPay(Activity activity, IPayListener payListener, float money, PayResultBean payResultBean) {
        if(!isPaySupported()) {
            Log.d(logTag, "the sdk version isnot support!");
            return false;
        }

        try {
            Class clz = Class.forName("com.vallavan.lib.pay.PayManager");
            // Method.invoke ignores the receiver for a static method, so passing the Class object
            // has no effect.
            Object instance = clz.getMethod("getInstance").invoke(clz);
            if (instance == null) {
                return false;
            }
            Method tmpMethod = clz.getMethod("startPay", Activity.class, IPayListener.class, Float.TYPE, PayResultBean.class);
            return (boolean) tmpMethod.invoke(instance, activity, payListener, money, payResultBean);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    /**
     * Only ClassNotFoundException and NullPointerException are caught here; other errors from
     * loading the class reach the caller.
     */
    public static boolean isShareSupported() {
        try {
            Class.forName("com.pelnefen.game.share.ShareManager");
            return  true;
        } catch (ClassNotFoundException e) {
            Log.i(logTag, "unsupport share");

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Does nothing without the share module, and initialisation failures are swallowed.
     */
    public static void initShare(Context context) {
        if(!isShareSupported()) {
            return;
        }

        try {
            Class shareClz = Class.forName("com.pelnefen.game.share.ShareManager");
            shareClz.getMethod("init", Context.class).invoke(shareClz, context);
        } catch (Throwable e) {

        }
    }

    public static void shareToPlatform(Context context, SHARE_PLATFORM sharePlatform, ILetoShareListener shareListener, String title, String desc, String imageUrl, String shareUrl) {
        Log.d(logTag, "shareToPlatform....");
        if(!isShareSupported()) {
            return;
        }
        try {
            Class shareClz = Class.forName("com.pelnefen.game.share.ShareManager");
            shareClz.getMethod("shareToPlatform", Context.class, SHARE_PLATFORM.class, ILetoShareListener.class, String.class, String.class, String.class, String.class).invoke(shareClz, context, sharePlatform, shareListener, title, desc, imageUrl, shareUrl);

        } catch (Throwable e) {
        }
    }

    /**
     * Returns SHARE_SUPPORT.NONE when the module is missing or the reflective call throws.
     */
    public static SHARE_SUPPORT shareSupport() {
        if(!isShareSupported()) {
            return SHARE_SUPPORT.NONE;
        }
        try {
            Class shareClz = Class.forName("com.pelnefen.game.share.ShareManager");
            return (SHARE_SUPPORT) shareClz.getMethod("getShareSupport").invoke(shareClz);
        } catch (Throwable e) {
            return SHARE_SUPPORT.NONE;
        }
    }

    public static boolean isPaySupported() {
        try {
            Class.forName("com.vallavan.lib.pay.PayManager");
            return  true;
        } catch (ClassNotFoundException e) {
            Log.i(logTag, "unsupport pay");

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unlike the share calls, this does not check support first; a missing PayManager only prints
     * a stack trace.
     */
    public static void initPay(Context context) {
        try {
            Class payManagerClz = Class.forName("com.vallavan.lib.pay.PayManager");
            payManagerClz.getMethod("init", Context.class).invoke(payManagerClz, context);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * isFeedSupported both checks for the class and fills feedManagerClass, which the getMethod
     * below reads.
     */
    public static void openFeedback(Context context, String gameId, String gameName) {
        if (!isFeedSupported()) {
            return;
        }
        try{
            Method tmpMethod = feedManagerClass.getMethod("startFeedActivity", Context.class, String.class, String.class);
            tmpMethod.invoke(feedManagerClass, context, gameId, gameName);
        }catch (Throwable e){

        }
    }

    /**
     * Returns silently for a null context or an empty app id. When newTask is false and
     * LetoActivity is running in this package, and something subscribes to GameLaunchEvent, the
     * launch is posted as that event instead of starting anew. In every other case it falls
     * through to LetoService.startGame with the user id from LoginManager.
     */
    public static void startGame(Context activity, String channelId, GameModel model, boolean fullScreen, String appPath, LetoScene mLetoScene, String gameName, boolean newTask, int statisticType, int gameType) {
        if (activity == null) {
            Log.e(logTag, "Unable to start. The context is null. ");
            return;
        }

        String appId = model.getAppId();
        if (TextUtils.isEmpty(appId)) {
            return;
        }

        if (!newTask) {
            boolean isRunning = BaseAppUtil.isClsRunning(activity, activity.getPackageName(), "com.vallavan.lib.leto.main.LetoActivity");
            if(isRunning) {
                if (EventBus.getDefault().hasSubscriberForEvent(GameLaunchEvent.class)) {
                    GameLaunchEvent event = new GameLaunchEvent(model.getAppId(), channelId);
                    event.setAppId(model.getAppId());
                    event.setAppPath(appPath);
                    event.setChannelId(channelId);
                    event.setToken("");
                    event.setGameModel(model);
                    event.setScene(mLetoScene);
                    // The value received as gameName is what the event carries as its client key,
                    // and the token is always empty.
                    event.setClientKey(gameName);
                    event.setStatisticType(statisticType);
                    event.setCompact(gameType);
                    EventBus.getDefault().post(event);
                    return;
                }
            } else {
                Log.e(logTag, "starting game...");
            }
        }

        Log.d(logTag, "start game:" + appId);

        LetoService.startGame(activity,
                LoginManager.getUserId(activity),
                channelId,
                "",
                appId,
                appPath,
                fullScreen,
                model,
                mLetoScene,
                gameName,
                statisticType,
                gameType);
    }

    /**
     * 启动H5游戏
     *
     * @param channelId 渠道ID
     */
    public static void startH5Game(Context activity, String channelId, String uri, GameModel gameModel, boolean fullScreen, LetoScene mLetoScene, int gameType) {
        // An empty channel id falls back to BaseAppUtil.getChannelID. The web type is fixed at 1,
        // the title is left empty and the id comes from gameModel.
        Log.d(logTag, "start h5:" + gameModel.getAppId());
        if (TextUtils.isEmpty(channelId)) {
            channelId = BaseAppUtil.getChannelID(activity);
        }

        WebViewActivity.start(activity, "", uri, 1, gameModel.getAppId(), channelId,
                fullScreen, gameModel, mLetoScene, gameType);
    }

    /**
     * Uses the same channel fallback as startH5Game, done inline. Title, URL and web type come
     * from the caller, which lets GameJumper choose type 4 or 1.
     */
    public static void startH5GameWithChannel(Context activity, String channelId, String appId, String title, String url, int webType, boolean fullScreen, GameModel gameModel, LetoScene mLetoScene, int gameType) {
        Log.d(logTag, "start h5:" + appId);
        WebViewActivity.start(activity, title, url, webType, appId,
                TextUtils.isEmpty(channelId) ? BaseAppUtil.getChannelID(activity) : channelId,
                fullScreen, gameModel, mLetoScene, gameType);
    }

    /**
     * Checks only GameCenterActivity and shares its cache with isMiniGameSupported.
     */
    public static boolean isGameCenterAvailable() {
        try {
            if(gameCenterClass == null) {
                gameCenterClass = Class.forName("com.vallavan.lib.minigame.GameCenterActivity");
            }
        } catch (Throwable e) {
        }
        return gameCenterClass != null;
    }

    /**
     * 打开游戏大厅
     */
    public static void launchGameCenter(Context activity) {
        // Requires Android M or later and the mini game module, then calls static start(Context)
        // on GameCenterH5Activity. That class is looked up fresh each time, not cached, and
        // failures are silent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ToastUtil.s(activity, activity.getResources().getString(MResource.getIdByName(activity, "R.string.leto_toast_the_system_version_low")));
            return;
        }

        if (!ModuleBridge.isMiniGameSupported()) {
            Log.d(logTag, "the sdk version is not support!");
            return;
        }

        try {
             Class clazz = Class.forName("com.vallavan.lib.minigame.GameCenterH5Activity");
             Method tmpMethod = clazz.getMethod("start", Context.class);
             tmpMethod.invoke(clazz, activity);

        } catch (Throwable e) {
        }
    }

    /**
     * 打开游戏大厅
     */
    public static boolean startGameCenter(Context activity, String channelId, String letoMark, String orientation) {
        // Prefers GameCenterActivity.start when that class was found. Otherwise it initialises
        // MiniGameManager, gets its instance and calls startGameCenter on it. It returns false
        // only for an old Android version, missing modules or a null manager instance; reflective
        // failures are swallowed and still yield true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ToastUtil.s(activity, activity.getResources().getString(MResource.getIdByName(activity, "R.string.leto_toast_the_system_version_low")));
            return false;
        }

        if (!ModuleBridge.isMiniGameSupported()) {
            Log.d(logTag, "the sdk version is not support!");
            return false;
        }

        // The caches read here were filled by the isMiniGameSupported call just above.
        if(gameCenterClass != null) {
            try {
                Method tmpMethod = gameCenterClass.getMethod("start", Context.class, String.class, String.class, String.class);
                tmpMethod.invoke(gameCenterClass, activity, channelId, letoMark, orientation);
            } catch (Throwable e) {
            }
        } else if(miniGameManagerClass != null) {
            try {
                Method initMethod = miniGameManagerClass.getMethod("init", Context.class);
                initMethod.invoke(miniGameManagerClass, activity);

                Object instance = miniGameManagerClass.getMethod("getInstance").invoke(miniGameManagerClass);
                if (instance == null) {
                    return false;
                }
                Method tmpMethod = miniGameManagerClass.getMethod("startGameCenter", Context.class, String.class, String.class, String.class);
                tmpMethod.invoke(instance, activity, channelId, letoMark, orientation);
            } catch (Throwable e) {
            }
        }
        return true;
    }

    /**
     * The only writer of cgcClass, which initCgc and initExtra read directly.
     */
    public static boolean isCgcAvailable() {
        try {
            if(cgcClass == null) {
                cgcClass = Class.forName("com.pelnefen.game.cgc.LetoCGC");
            }
        } catch (Throwable e) {
        }
        return cgcClass != null;
    }

    /**
     * Needs isCgcAvailable to have succeeded first; otherwise the NullPointerException from the
     * null cgcClass is caught and printed. getInstance(Context) is called only for its effect, and
     * the returned object is discarded.
     */
    public static void initCgc(Context context) {
        try {
            Method initMethod = cgcClass.getMethod("getInstance", Context.class);
            initMethod.invoke(cgcClass, context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动 CGC
     */
    public static void startCompetitiveGameCenter(Context activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ToastUtil.s(activity, activity.getResources().getString(MResource.getIdByName(activity, "R.string.leto_toast_the_system_version_low")));
            return;
        }

        // isCompetitiveGameCenterSupported fills competitiveClass, which the lines below read.
        if (!isCompetitiveGameCenterSupported()) {
            Log.d(logTag, "the sdk version does not support competitive game center!");
            return;
        }

        try {
            Method tmpMethod = competitiveClass.getMethod("start", Context.class);
            tmpMethod.invoke(competitiveClass, activity);

        } catch (Throwable e) {
        }
    }

    /**
     * Runs the same two checks as startCompetitiveGameCenter but starts the H5 activity class
     * instead.
     */
    public static void startCompetitiveGameCenterH5(Context activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ToastUtil.s(activity, activity.getResources().getString(MResource.getIdByName(activity, "R.string.leto_toast_the_system_version_low")));
            return;
        }

        if (!isCompetitiveGameCenterSupported()) {
            Log.d(logTag, "the sdk version does not support competitive game center!");
            return;
        }

        try {
            Method tmpMethod = competitiveH5Class.getMethod("start", Context.class);
            tmpMethod.invoke(competitiveH5Class, activity);

        } catch (Throwable e) {
        }
    }

    /**
     * Supported only when both classes load. If only one loads, it stays cached but the check
     * still fails.
     */
    private static boolean isCompetitiveGameCenterSupported() {
        try {
            if(competitiveH5Class == null) {
                competitiveH5Class = Class.forName("com.pelnefen.game.cgc.CompetitiveGameCenterH5Activity");
            }
        } catch (Throwable e) {
        }
        try {
            if(competitiveClass == null) {
                competitiveClass = Class.forName("com.pelnefen.game.cgc.CompetitiveGameCenterActivity");
            }
        } catch (Throwable e) {
        }

        return competitiveH5Class != null && competitiveClass != null;
    }

    /**
     * Returns the module's extraInit result, or 2 on any failure. That covers cgcClass not yet
     * loaded, a null result and a result that is not an int.
     */
    public static int initExtra(Activity context) {
        try {
            Method method = cgcClass.getMethod("extraInit", Activity.class);
            return (int) method.invoke(cgcClass, context);
        } catch (Throwable e) {
            e.printStackTrace();
            return 2;
        }
    }

    /**
     * The only writer of feedManagerClass, which openFeedback depends on.
     */
    public static boolean isFeedSupported() {
        try {
            if (feedManagerClass == null) {
                feedManagerClass = Class.forName("com.pelnefen.game.feed.FeedManager");
            }
        } catch (Throwable e) {
        }
        return feedManagerClass != null;
    }

    /**
     * Looks the class up afresh instead of using feedManagerClass, so it works whether or not
     * isFeedSupported ran; a missing module only prints a stack trace.
     */
    public static void initFeed(Context context){
        try {
            Class feedClz = Class.forName("com.pelnefen.game.feed.FeedManager");
            Method initMethod = feedClz.getMethod("init", Context.class);
            initMethod.invoke(feedClz, context);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
