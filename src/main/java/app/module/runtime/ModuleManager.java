/*
 * Registers API modules, finds them by the event names declared in each module's LetoApi
 * annotation, forwards calls and activity results to them, and drives their resume, pause and
 * destroy callbacks. The constructor adds a fixed set of modules and then lets optional providers,
 * loaded by reflection, add more through this same manager. add keeps two collections in step: a
 * list in registration order for lifecycle calls and a name map for dispatch. It has no fallback
 * of its own; ModuleDispatcher acts on the false it returns when nothing matches.
 */
package app.module.runtime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import app.callback.ActivityResultListener;
import app.module.runtime.ads.GameStorage;
import app.module.runtime.ads.MemberStorage;
import app.file.FileModule;
import app.file.ShareModuleA;
import app.keyboard.KeyboardModule;
import app.module.runtime.media.VibrateModule;
import ad.video.player.AccountModule;
import ad.video.player.AccountModuleN;
import ad.video.player.AccountModuleR;
import app.feedback.FeedbackButtonModule;
import app.module.runtime.game.ShareModule;
import app.net.task.DownloadTaskModule;
import app.net.task.RequestTaskModule;
import app.net.task.SocketTaskModule;
import app.net.task.SystemModule;
import app.module.runtime.navigation.RewardModule;
import app.api.modules.CloudStorageModule;
import app.api.modules.GameClubButtonModule;
import app.api.modules.SettingModule;
import app.api.modules.UserInfoButtonModule;
import app.debug.StorageModule;
import app.memory.GcModule;
import app.module.runtime.media.BatteryModule;
import app.module.runtime.media.ClipboardModule;
import app.module.runtime.media.LocationModule;
import app.module.runtime.media.PhoneCallModule;
import app.module.runtime.media.ScreenModule;
import app.module.runtime.media.SensorModule;
import app.module.update.SubpackageModule;
import app.module.update.VersionUpdateModule;
import app.guesslike.GuessYouLikeModule;
import app.guesslike.TopGameModule;
import app.module.user.UserModule;
import app.api.modules.MiniProgramModule;
import app.leto.payment.MidasPaymentModule;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.interfaces.IApiModuleManager;
import com.vallavan.lib.leto.utils.StringUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/***********************
 * 执行核心
 *
 *
 * onCreate
 * onResume
 * onPause
 * onDestroy
 * invoke
 <p>
 这是 执行模块。
 ModuleDispatcher 负责转发与 fallback。
 <p>
 它只管：
 注册模块
 找到处理者
 invoke 转发
 模块生命周期
 它不做：
 fallback

 **********************/
public final class ModuleManager implements IApiModuleManager {

    /**
     * Fully qualified provider class names tried in this order; each is loaded on its own, so one
     * being absent does not stop the other.
     */
    private static final String[] MODULE_PROVIDERS =
            new String[]{"com.vallavan.lib.minigame.api.MGCApiProvider", "com.pelnefen.game.cgc.api.CGCApiProvider"};
    /**
     * One entry per non-empty annotation name; a later module declaring a name already taken
     * replaces the earlier one here, though both stay in the modules list.
     */
    private Map<String, AbsModule> modulesByName = new HashMap();
    /**
     * Each accepted module once per add call, in registration order; lifecycle calls walk this,
     * not the map.
     */
    private List<AbsModule> modules = new ArrayList();

    /**
     * Registration order decides name collisions, because the later put wins: if two modules
     * declare the same name, the one added further down receives the calls. An exception from any
     * module's onCreate here is not caught and ends construction.
     */
    public ModuleManager(Activity activity, AppConfig appConfig) {
        this.add(new StorageModule(activity));
        this.add(new BatteryModule(activity));
        this.add(new ClipboardModule(activity));
        this.add(new LocationModule(activity));
        this.add(new PhoneCallModule(activity));
        this.add(new ScreenModule(activity));
        this.add(new SensorModule(activity));
        this.add(new app.module.runtime.media.SystemInfoModule(activity));
        this.add(new VibrateModule(activity));

        // Only one of the two storage modules is registered, depending on the Leto version. Above
        // 3.3.7 it is MemberStorage, otherwise GameStorage.
        if (StringUtil.compareVersion(Leto.getVersion(), "3.3.7") > 0) {
            this.add(new MemberStorage(activity, appConfig));
        } else {
            this.add(new GameStorage(activity, appConfig));
        }

        this.add(new FileModule(activity, appConfig));
        this.add(new ShareModuleA(activity, appConfig));
        this.add(new KeyboardModule(activity));
        this.add(new GcModule(activity));
        this.add(new SubpackageModule(activity, appConfig));
        this.add(new VersionUpdateModule(activity, appConfig));
        this.add(new CloudStorageModule(activity, appConfig));
        this.add(new GameClubButtonModule(activity, appConfig));
        this.add(new UserInfoButtonModule(activity, appConfig));
        this.add(new SettingModule(activity, appConfig));
        this.add(new RequestTaskModule(activity));
        this.add(new DownloadTaskModule(activity, appConfig));
        this.add(new SystemModule(activity, appConfig));
        this.add(new SocketTaskModule(activity, appConfig));
        this.add(new AccountModule(activity, appConfig));
        this.add(new AccountModuleR(activity, appConfig));
        this.add(new AccountModuleN(activity, appConfig));
        this.add(new ShareModule(activity, appConfig));
        this.add(new FeedbackButtonModule(activity, appConfig));
        this.add(new RewardModule(activity, appConfig));
        // A different SystemInfoModule class from the one registered above; if their annotations
        // share a name, this later one takes it.
        this.add(new app.guesslike.SystemInfoModule(activity, appConfig));
        this.add(new GuessYouLikeModule(activity, appConfig));
        this.add(new TopGameModule(activity, appConfig));
        this.add(new UserModule(activity, appConfig));
        this.add(new MiniProgramModule(activity, appConfig));
        this.add(new MidasPaymentModule(activity, appConfig));

        // 通过反射安装可选的扩展模块提供者，缺失时只记录日志
        Class providerClass = null;
        String[] providers = MODULE_PROVIDERS;
        int providerCount = providers.length;

        for (int i = 0; i < providerCount; ++i) {
            String providerName = providers[i];

            try {
                // Class.forName throws when the provider is not on the classpath, which the catch
                // below turns into a log line.
                providerClass = Class.forName(providerName);
                // Needs an accessible no-argument constructor; otherwise this throws and the
                // provider is skipped.
                Object object = providerClass.newInstance();
                // The provider must expose a public installModules(IApiModuleManager, Context,
                // AppConfig); a different signature makes getMethod throw.
                Method method = providerClass.getMethod("installModules", IApiModuleManager.class, Context.class, AppConfig.class);
                // Passes this manager, so modules the provider registers go through add and obey
                // the same annotation and naming rules.
                method.invoke(object, this, activity, appConfig);
            } catch (Throwable e) {
                Log.d("Page", "Install module failed :" + e.getLocalizedMessage());
            }
        }

    }

    /**
     * Walks the modules list, so a module registered under several names gets onDestroy once.
     */
    public final void destroyModules() {
        Iterator iterator = this.modules.iterator();

        while (iterator.hasNext()) {
            ((AbsModule) iterator.next()).onDestroy();
        }

        // Clearing the map as well makes invokeModule and dispatchActivityResult return false from
        // now on.
        this.modules.clear();
        this.modulesByName.clear();
    }

    public final void add(AbsModule module) {
        // A null module, one without LetoApi, or one with an empty names array is dropped silently
        // and never gets onCreate.
        if (module == null) {
            return;
        }

        LetoApi annotation = module.getClass().getAnnotation(LetoApi.class);
        if (annotation == null) {
            return;
        }

        String[] names = annotation.names();
        if (names.length == 0) {
            return;
        }

        // onCreate runs before the module is stored, so if it throws, the module is in neither
        // collection.
        module.onCreate();
        this.modules.add(module);
        String[] nameList = names;
        int nameCount = names.length;

        for (int i = 0; i < nameCount; ++i) {
            String name = nameList[i];
            // Null and empty names are skipped, so a module whose names are all empty still gets
            // lifecycle calls but can never be invoked by name.
            if (!TextUtils.isEmpty(name)) {
                this.modulesByName.put(name, module);
            }
        }

    }

    /**
     * Returns true only when some module both implements ActivityResultListener and claims the
     * request code; exactly that one module is notified.
     */
    public final boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {

        AbsModule apiModule;
        // Walks map values, so a module listed under several names can be visited more than once,
        // which is harmless because the first match returns. HashMap order is not registration
        // order, so if two listeners claim one code, which one wins is not defined.
        Iterator<AbsModule> iterator = this.modulesByName.values().iterator();


        do {
            // The inner loop skips null entries and the outer loop skips modules that are not
            // listeners or decline this request code; running out of entries returns false.
            do {
                if (!iterator.hasNext()) {
                    return false;
                }


                apiModule = iterator.next();
            } while (apiModule == null);

        } while (!(apiModule instanceof ActivityResultListener)
                || !((ActivityResultListener) apiModule).handlesRequestCode(requestCode));

        ((ActivityResultListener) apiModule).onActivityResult(requestCode, resultCode, data);

        return true;

    }

    /**
     * Exact, case-sensitive lookup of event in the name map; a null or empty event never matches
     * because add never stores such keys.
     */
    public final boolean invokeModule(String event,
                                      String params,
                                      IApiCallback callback) {
        AbsModule module = modulesByName.get(event);
        if (module != null) {
            // The module receives the event name as given, so one module registered under several
            // names can tell them apart.
            module.invoke(event, params, callback);
            return true;
        }
        return false;
    }

    /**
     * Called in registration order, once per entry in the modules list.
     */
    public final void resumeModules() {
        Iterator iterator = this.modules.iterator();

        while (iterator.hasNext()) {
            AbsModule module = (AbsModule) iterator.next();
            module.onResume();
        }
    }

    /**
     * Same order and coverage as resumeModules, including modules added by the reflective
     * providers.
     */
    public final void pauseModules() {
        Iterator iterator = this.modules.iterator();

        while (iterator.hasNext()) {
            AbsModule module = (AbsModule) iterator.next();
            module.onPause();
        }
    }
}
