/*
 * Runs a mini-game inside the host container on top of the Leto SDK, as the PreloadGameEngine
 * subclass that supplies download URLs and on-disk paths. Once preparation finishes, launchGame
 * builds the app config and module dispatcher, adds the engine's own modules, creates the service
 * and page views, loads the start page and signals start. After that the SDK calls back through
 * the ILetoContainer methods. These route invocations to the module dispatcher, events to the
 * service or page view, and lifecycle changes to both as service events. Most of those methods
 * expect launchGame to have run, because they read appConfig, pageView or moduleManager directly.
 */
package game.engine.leto;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import ad.video.player.AccountModule;
import ad.video.player.AccountModuleR;
import app.callback.ServiceEventInterceptor;
import app.module.runtime.CallbackRequest;
import app.module.runtime.ModuleDispatcher;
import app.module.runtime.ModuleManager;
import app.websocket.DefaultWebSocketFactory;
import base.sdk.mini.app.session.AppSession;

import com.google.gson.JsonObject;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.service.AppService;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.StorageUtil;
import com.lordarex.qmgame.engine.mini.MiniGamePageView;
import com.lordarex.qmgame.model.QMGame;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LetoGameEngine extends PreloadGameEngine implements ILetoContainer {
    private static final String TAG = "LTGameEngine";
    /**
     * Created lazily by getAdContainer and added last in launchGame, so it sits above the page
     * view.
     */
    private ViewGroup adContainer;
    private AppService appService;
    private AppConfig appConfig;
    /**
     * Assigned in launchGame and null until then. invoke checks for null, but onPageHandleInvoke,
     * onActivityResult, onShow and onDestroy2 do not.
     */
    private ModuleDispatcher moduleManager;
    private MiniGamePageView pageView;
    private String startUrl;
    private String serviceUrl;

    private ServiceEventInterceptor interceptor;

    /**
     * Called by the runnable that launchGame schedules one second after loading, so the listener's
     * onStart can arrive from here as well as from onServiceReady.
     */
    public static void startAfterLoad(LetoGameEngine engine) {
        engine.notifyStart();
    }

    /**
     * Also stores the new layout in adContainer. It needs getActivity, so it only works once start
     * has set the activity.
     */
    private ViewGroup createAdContainer() {
        adContainer = new FrameLayout(getActivity());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        adContainer.setLayoutParams(layoutParams);
        return adContainer;
    }

    // Registers the engine's own modules through the manager's private fields
    private boolean initModules(ModuleDispatcher manager, ViewGroup adContainer, QMGame game) {
        // Any reflection or cast failure lands in the catch and returns false. launchGame then
        // reports an error and stops before creating AppService.
        try {
            Field moduleMgr = ModuleDispatcher.class.getDeclaredField("");
            moduleMgr.setAccessible(true);
            ModuleManager mgr = (ModuleManager) moduleMgr.get(manager);
            mgr.add(new RewardedVideoModule(getActivity(), this, adContainer, game));
            mgr.add(new LoginModule(getActivity(), this));
            mgr.add(new ShareModule(getActivity(), appConfig, game));
            // The account module gets the ad container written into one of its private fields
            // before it is registered.
            AccountModule accountModule = new AccountModule(getLetoContext(), appConfig);
            Field adWrapperLayout = accountModule.getClass().getDeclaredField("");
            adWrapperLayout.setAccessible(true);
            adWrapperLayout.set(accountModule, this.getAdContainer());
            mgr.add(accountModule);

            Field fmodules = ModuleManager.class.getDeclaredField("");
            fmodules.setAccessible(true);
            List<Object> moduleList = (List<Object>) fmodules.get(mgr);
            // Calls onDestroy on the first AccountModuleR in the manager's module list and stops
            // there. If there is none, nothing happens.
            for (Object m : moduleList) {
                if (m instanceof AccountModuleR) {
                    ((AccountModuleR) m).onDestroy();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public String getGameUrl(QMGame game) {
        // Prefers the game's own package URL. An empty or null one falls back to a CDN path built
        // from the gid; for example, gid 42 gives games/42.zip.
        if (!TextUtils.isEmpty(game.getApkgUrl())) {
            return game.getApkgUrl();
        }
        return "https://cdn.example/games/" + game.getGid() + ".zip";
    }

    @Override
    public String getAppRootDir(Context context) {
        return context.getFilesDir() + File.separator + "leto" + File.separator;
    }

    @Override
    public String getFrameworkDir(Context context) {
        return context.getFilesDir() + File.separator + "leto" + File.separator + "framework" + File.separator;
    }

    /**
     * Every path here sits under the app's internal files dir. For gid 42 the game dir is
     * <files>/leto/app/42/, and getSourceDir adds source/, which is where launchGame loads its two
     * HTML pages from.
     */
    @Override
    public String getGameDir(Context context, QMGame game) {
        return context.getFilesDir() + File.separator + "leto" + File.separator + "app" + File.separator + game.getGid() + File.separator;
    }

    @Override
    public String getAppDir(Context context) {
        // Resolves to <files>/leto/app/, the parent of every per-game directory.
        return getAppRootDir(context) + "app" + File.separator;
    }

    @Override
    public ViewGroup getAdContainer() {
        // Created on the first call only. initModules and launchGame therefore get the same
        // layout: one is written into the account module, the other is added to the container.
        if (adContainer == null) {
            adContainer = createAdContainer();
        }
        return adContainer;
    }

    @Override
    public AppConfig getAppConfig() {
        return appConfig;
    }

    @Override
    public String getFrameworkUrl() {
        return "https://cdn.example/games/framework.zip";
    }

    @Override
    public String getFrameworkVersion() {
        return "2.6.8";
    }

    @Override
    public Context getLetoContext() {
        // Returns the activity, so it is only set once start or setActivity has run.
        return getActivity();
    }

    @Override
    public Rect getMenuButtonBoundingClientRect() {
        return null;
    }

    @Override
    public String getRunningGameId() {
        // Reads appConfig, which exists only after launchGame.
        return appConfig.getAppId();
    }

    @Override
    public String getSourceDir(Context context, QMGame game) {
        return getGameDir(context, game) + "source" + File.separator;
    }

    @Override
    public void invoke(String method, String data, IApiCallback cb) {
        Log.d(TAG, String.format("invoke %s %s", method, data));
        // This is the one invoke path that tolerates a missing dispatcher. Calls made before
        // launchGame are dropped without answering cb.
        if (moduleManager != null) {
            moduleManager.dispatchInvoke(method, data, cb);
        }
    }

    @Override
    public void killContainer() {
        // Reports ready to the listener; nothing is torn down here.
        notifyReady();
    }

    @Override
    public void launchGame(Context context, ViewGroup container, QMGame game) {
        // Runs from FinishRunnable after preparation. The game id, converted to a string, becomes
        // the app id, and the logged-in user id is attached.
        appConfig = new AppConfig(game.getGid() + "", LoginManager.getUserId(getActivity()));
        appConfig.setAdEnabled(true);
        // Landscape games follow the sensor between both landscape directions. All other games are
        // pinned to portrait.
        appConfig.setOrientation(game.isLandscapeScreen() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The SDK request URL is swapped out only while the module manager is created
        String beforeUrl = SdkApi.requestUrl;
        SdkApi.requestUrl = "xxx";
        moduleManager = new ModuleDispatcher(getActivity(), appConfig);
        SdkApi.requestUrl = beforeUrl;
        // On failure the listener gets an empty error message and no views are added.
        if (!initModules(moduleManager, container, game)) {
            notifyError("");
            return;
        }

        appService = new AppService(getActivity(), appConfig, moduleManager);
        startUrl = "file://" + getSourceDir(getActivity(), game) + "__start__.html";
        serviceUrl = "file://" + getSourceDir(getActivity(), game) + "service.html";
        appService.setCustomUrl(serviceUrl);

        pageView = new MiniGamePageView(getActivity(), this, appConfig);
        // The order of these calls sets the stacking: the service view is at the bottom, the page
        // view above it, and the ad container on top.
        container.addView(appService);
        container.addView(pageView);
        container.addView(getAdContainer());

        pageView.getPageWebView().loadUrl(startUrl);
        appConfig.setWXWebSocketAdapter(new DefaultWebSocketFactory());
        // One second after loading starts, the listener is told the game started, whether or not
        // onServiceReady has fired.
        this.pageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                startAfterLoad(LetoGameEngine.this);
            }
        }, 1000);
    }

    @Override
    public void notifyPageSubscribeHandler(String method, String data, int[] webViewIds) {
        Log.d(TAG, String.format("notifyPageSubscribeHandler %s %s ", method, data));
        pageView.k(method, data, webViewIds);
    }

    @Override
    public void notifyServiceSubscribeHandler(String eventName, String data, int webViewId) {
        Log.d(TAG, String.format("notifyServiceSubscribeHandler %s %s %d", eventName, data, webViewId));
        // Delegates with a null callback. The event is logged again by the four-argument overload.
        notifyServiceSubscribeHandler(eventName, data, webViewId, null);
    }

    @Override
    public void notifyServiceSubscribeHandler(String eventName, String data, int webViewId, ValueCallback<String> cb) {
        Log.d(TAG, String.format("notifyServiceSubscribeHandler %s %s %d", eventName, data, webViewId));
        // Unless an interceptor consumes the event, it goes to the service. It is dropped while
        // appService is null, that is, before launchGame.
        if ((interceptor == null || !interceptor.interceptServiceEvent(eventName, data, webViewId, cb)) && appService != null) {
            appService.h(eventName, data, webViewId, cb);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Through dispatchActivityResult this is reached only after FinishRunnable has set
        // preparing, and by that point launchGame has assigned moduleManager.
        moduleManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onPageEvent(String eventName, String data) {
        Log.d(TAG, String.format("onPageEvent %s %s", eventName, data));
        // Navigation events are left to the page view, and its boolean result is returned to the
        // caller unchanged.
        return pageView.handleNavigation(eventName, data);
    }

    @Override
    public void onPageHandleInvoke(String method, String data, IApiCallback cb) {
        Log.d(TAG, String.format("onPageHandleInvoke %s %s", method, data));
        moduleManager.dispatchInvoke(method, data, cb);
    }

    @Override
    public void onPermissionRequested(String[] permissions, CallbackRequest request) {
        Log.d(TAG, "onPermissionRequested");
    }

    @Override
    public void onServiceReady() {
        Log.d(TAG, "onServiceReady");
        // Service readiness is reported as start, the same event the delayed runnable in
        // launchGame sends.
        notifyStart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only portrait and landscape are forwarded, as {"value":"portrait"} or
        // {"value":"landscape"} to web view id 0. Any other orientation sends nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LetoTrace.d(TAG, "PORTRAIT");
            JsonObject object = new JsonObject();
            object.addProperty("value", "portrait");
            notifyServiceSubscribeHandler("onAppDeviceOrientationChange", object.toString(), 0);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LetoTrace.d(TAG, "LANDSCAPE");
            JsonObject object = new JsonObject();
            object.addProperty("value", "landscape");
            notifyServiceSubscribeHandler("onAppDeviceOrientationChange", object.toString(), 0);
        }
    }

    @Override
    public void pauseContainer() {
        pageView.getPageWebView().onPause();
    }

    @Override
    public void onDestroy2() {
        // Needs launchGame to have run, since it uses moduleManager and appConfig.
        // AppSession.getInstance() returns a shared instance, and this clears that instance, not a
        // per-game copy.
        moduleManager.destroy();
        StorageUtil.clearMiniAppTempDir(getActivity(), appConfig.getAppId());
        AppSession.getInstance().clear();
    }

    @Override
    public void reloadContainer(String url) {
        // The url argument is not used; the page always reloads the start page set in launchGame.
        pageView.getPageWebView().loadUrl(startUrl);
    }

    @Override
    public void resumeContainer() {
        pageView.getPageWebView().onResume();
    }

    @Override
    public void onHide() {
        // The page-view check guards the service events, which are addressed to the page view's
        // id. Modules are paused afterwards in either case, if they exist.
        if (pageView != null) {
            appService.g("onAppEnterBackground", "{\"mode\":\"hang\"}", pageView.getViewId());
            appService.g("onAppHide", "{}", pageView.getViewId());
            pageView.o();
        }
        if (moduleManager != null) {
            moduleManager.onPause();
        }
    }

    @Override
    public void onShow() {
        // Unlike onHide, this resumes the modules first and without a null check. It then sends
        // the foreground and show events, the latter carrying the launch info from appConfig.
        moduleManager.onResume();
        if (pageView != null) {
            pageView.g();
            appService.g("onAppEnterForeground", "{}", pageView.getViewId());
            appService.g("onAppShow", appConfig.getLaunchInfo().toString(),
                    pageView.getViewId());
        }
    }

    @Override
    public void onMemoryWarning(int level) {
        // For level 15 the service receives {"level":15} as onMemoryWarning on web view id 0.
        JSONObject res = new JSONObject();
        try {
            res.put("level", level);
            notifyServiceSubscribeHandler("onMemoryWarning", res.toString(), 0);
        } catch (JSONException e) {
        }
    }

    @Override
    public void setInterceptor(ServiceEventInterceptor interceptor) {
    }

    @Override
    public void disableLogEvent(String eventId) {

    }
}
