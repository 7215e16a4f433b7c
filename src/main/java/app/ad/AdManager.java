/*
 * Keeps a table from platform key to the class names of that platform's ad manager and ad kinds,
 * and builds those objects by reflection so platform modules can be left out of a build. The
 * constructor fills the table only for platforms whose manager class loads, records itself as the
 * shared instance, then starts the SDK initializer. Later calls look a key up in the table, load
 * the named class and invoke a constructor with a fixed signature; each failure is printed and
 * turned into null or false. The configs list and currentConfig supply the ids passed to those
 * constructors.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import ad.yike.AdSdkInitializer;

import com.pelnefen.game.base.ad.BaseAd;
import com.pelnefen.game.base.ad.BaseVideoAd;
import com.pelnefen.game.base.ad.IAdListener;
import com.pelnefen.game.base.ad.IVideoAdListener;
import com.pelnefen.game.base.ad.bean.AdClassMapping;
import com.pelnefen.game.base.ad.bean.AdConfig;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AdManager {
    /**
     * The manager constructed last: the constructor registers itself here for getInstance.
     */
    public static AdManager instance;

    /**
     * Config whose platform picks the splash class in createSplashAd and whose app id and splash
     * position id are passed to it; while it is null, createSplashAd returns null.
     */
    public AdConfig currentConfig;

    /**
     * Platform key to class names, filled by the constructor; a key is present only if that
     * platform's manager class loaded, and every create or init method returns null or false for
     * an absent key.
     */
    public HashMap<String, AdClassMapping> platformMappings = new HashMap<>();

    /**
     * Searched in order by findConfig and hasPlatform; the first config with an equal platform
     * string wins, so a duplicate platform later in the list is never returned.
     */
    public List<AdConfig> configs = new ArrayList<>();

    /**
     * Context given to the constructor and passed on to the SDK initializer.
     */
    public Context appContext;

    public AdConfig defaultConfig;

    public int pendingCount = 0;

    public AdManager(Context appContext) {
        // Set before anything else, so getInstance returns this manager even while the rest of the
        // constructor runs; constructing another manager replaces it.
        instance = this;
        this.appContext = appContext;

        // Register class mappings only for the ad platform modules present on the classpath
        if (isClassAvailable("com.pelnefen.game.ad.xiaomi.XiaoMiADManager")) {
            // Only the manager class name is probed; the banner, splash, video and interstitial
            // names are not loaded until an ad of that kind is created, so a missing one shows up
            // then as a printed ClassNotFoundException and a null ad.
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.xiaomi.XiaoMiADManager");
            mapping.setBanner("com.pelnefen.game.ad.xiaomi.XiaoMiBannerAD");
            mapping.setSplash("com.pelnefen.game.ad.xiaomi.XiaoMiSplashAD");
            mapping.setVideo("com.pelnefen.game.ad.xiaomi.XiaoMiVideoAD");
            mapping.setInterstitial("com.pelnefen.game.ad.xiaomi.XiaoMiInterstitialAD");
            platformMappings.put("xiaomi", mapping);
        }
        if (isClassAvailable("com.pelnefen.game.ad.oppo.OppoADManager")) {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.oppo.OppoADManager");
            mapping.setBanner("com.pelnefen.game.ad.oppo.OppoBannerAD");
            mapping.setSplash("com.pelnefen.game.ad.oppo.OppoSplashAD");
            mapping.setInterstitial("com.pelnefen.game.ad.oppo.OppoInterstitialAD");
            mapping.setVideo("com.pelnefen.game.ad.oppo.OppoVideoAD");
            platformMappings.put("oppo", mapping);
        }
		// Mappings differ in which ad kinds they name: this one sets no video class, and neither
		// do several others below.
		if (isClassAvailable("com.pelnefen.game.ad.vivo.VivoADManager")) {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.vivo.VivoADManager");
            mapping.setBanner("com.pelnefen.game.ad.vivo.VivoBannerAD");
            mapping.setSplash("com.pelnefen.game.ad.vivo.VivoSplashAD");
            mapping.setInterstitial("com.pelnefen.game.ad.vivo.VivoInterstitialAD");
            platformMappings.put("vivo", mapping);
        }
        if (isClassAvailable("com.pelnefen.game.ad.baidu.BaiduADManager")) {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.baidu.BaiduADManager");
            mapping.setBanner("com.pelnefen.game.ad.baidu.BaiduBannerAD");
            mapping.setSplash("com.pelnefen.game.ad.baidu.BaiduSplashAD");
            mapping.setInterstitial("com.pelnefen.game.ad.baidu.BaiduInterstitialAD");
            platformMappings.put("baidu", mapping);
        }
        if (isClassAvailable("com.pelnefen.game.ad.toutiao.ToutiaoADManager")) {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.toutiao.ToutiaoADManager");
            mapping.setBanner("com.pelnefen.game.ad.toutiao.ToutiaoBannerAD");
            mapping.setSplash("com.pelnefen.game.ad.toutiao.ToutiaoSplashAD");
            mapping.setVideo("com.pelnefen.game.ad.toutiao.ToutiaoVideoAD");
            mapping.setInterstitial("com.pelnefen.game.ad.toutiao.ToutiaoInterstitialAD");
            platformMappings.put("toutiao", mapping);
        }
        if (isClassAvailable("com.pelnefen.game.ad.gdt.GDTADManager")) {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.gdt.GDTADManager");
            mapping.setBanner("com.pelnefen.game.ad.gdt.GDTBannerAD");
            mapping.setSplash("com.pelnefen.game.ad.gdt.GDTSplashAD");
            mapping.setInterstitial("com.pelnefen.game.ad.gdt.GDTInterstitialAD");
            platformMappings.put("gdt", mapping);
        }
        if (isClassAvailable("com.pelnefen.game.ad.inmobi.InmobiADManager")) {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.inmobi.InmobiADManager");
            mapping.setBanner("com.pelnefen.game.ad.inmobi.InmobiBannerAD");
            mapping.setSplash("com.pelnefen.game.ad.inmobi.InmobiSplashAD");
            mapping.setVideo("com.pelnefen.game.ad.inmobi.InmobiVideoAD");
            mapping.setInterstitial("com.pelnefen.game.ad.inmobi.InmobiInterstitialAD");
            platformMappings.put("inmobi", mapping);
        }
        if (isClassAvailable("com.pelnefen.game.ad.applovin.AppLovinADManager")) {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.applovin.AppLovinADManager");
            mapping.setBanner("com.pelnefen.game.ad.applovin.ApplovinBannerAD");
            mapping.setSplash("com.pelnefen.game.ad.applovin.ApplovinSplashAD");
            mapping.setVideo("com.pelnefen.game.ad.applovin.ApplovinVideoAD");
            mapping.setInterstitial("com.pelnefen.game.ad.applovin.ApplovinInterstitialAD");
            platformMappings.put("applovin", mapping);
        }
        // This platform registers only a manager and a video class, so banner, splash and
        // interstitial requests for its key get no class name set here.
        if (isClassAvailable("com.pelnefen.game.ad.muzhiwan.MzwADManager")) {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.muzhiwan.MzwADManager");
            mapping.setVideo("com.pelnefen.game.ad.muzhiwan.MzwVideoAD");
            platformMappings.put("muzhiwan", mapping);
        }
        if (isClassAvailable("com.pelnefen.game.ad.lenovo.LenovoADManager")) {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.lenovo.LenovoADManager");
            mapping.setBanner("com.pelnefen.game.ad.lenovo.LenovoBannerAD");
            mapping.setInterstitial("com.pelnefen.game.ad.lenovo.LenovoInterstitialAD");
            mapping.setSplash("com.pelnefen.game.ad.lenovo.LenovoSplashAD");
            mapping.setVideo("com.pelnefen.game.ad.lenovo.LenovoVideoAD");
            platformMappings.put("lenovo", mapping);
        }
        if (isClassAvailable("com.pelnefen.game.ad.admob.AdmobADManager")) {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.admob.AdmobADManager");
            mapping.setBanner("com.pelnefen.game.ad.admob.AdmobBannerAD");
            mapping.setInterstitial("com.pelnefen.game.ad.admob.AdmobInterstitialAD");
            mapping.setVideo("com.pelnefen.game.ad.admob.AdmobVideoAD");
            platformMappings.put("admob", mapping);
        }
        if (isClassAvailable("com.pelnefen.game.ad.ironsource.IronSourceADManager")) {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.ironsource.IronSourceADManager");
            mapping.setBanner("com.pelnefen.game.ad.ironsource.IronSourceBannerAD");
            mapping.setInterstitial("com.pelnefen.game.ad.ironsource.IronSourceInterstitialAD");
            mapping.setVideo("com.pelnefen.game.ad.ironsource.IronSourceVideoAD");
            platformMappings.put("ironsource", mapping);
        }
        if (isClassAvailable("com.pelnefen.game.ad.unity.UnityADManager")) {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.unity.UnityADManager");
            mapping.setBanner("com.pelnefen.game.ad.unity.UnityBannerAD");
            mapping.setInterstitial("com.pelnefen.game.ad.unity.UnityInterstitialAD");
            mapping.setVideo("com.pelnefen.game.ad.unity.UnityVideoAD");
            platformMappings.put("unity", mapping);
        }
        if (isClassAvailable("com.pelnefen.game.ad.mopub.MopubADManager")) {
            AdClassMapping mapping = new AdClassMapping();
            mapping.setManager("com.pelnefen.game.ad.mopub.MopubADManager");
            mapping.setBanner("com.pelnefen.game.ad.mopub.MopubBannerAD");
            mapping.setInterstitial("com.pelnefen.game.ad.mopub.MopubInterstitialAD");
            mapping.setVideo("com.pelnefen.game.ad.mopub.MopubVideoAD");
            platformMappings.put("mopub", mapping);
        }

        // Called last, once the table is complete; the callback is given this manager.
        AdSdkInitializer.initialize(this.appContext, new SdkInitCallback(this));
        Log.d("AdManager", "load end....");
    }

    /**
     * Returns the manager constructed last; if none has been constructed it logs an error and
     * returns null, so callers must check the result.
     */
    public static AdManager getInstance() {
        if (instance != null) {
            return instance;
        } else {
            Log.e("AdManager", "广告SDK未初始化。。。");
            return instance;
        }
    }

    /**
     * True when any config of the given manager has a platform equal to the argument;
     * String.equals makes the match case-sensitive, and an empty list gives false.
     */
    public static boolean hasPlatform(AdManager adManager, String platform) {
        for (AdConfig adConfig : adManager.configs) {
            if (adConfig.getPlatform().equals(platform)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Class.forName loads and initializes the class, so its static initializer runs during this
     * probe; any Exception thrown, such as ClassNotFoundException, means false.
     */
    private static boolean isClassAvailable(String className) {
        boolean classAvailable = false;
        try {
            Class.forName(className);
            classAvailable = true;

        } catch (Exception e) {
        }

        return classAvailable;
    }

    /**
     * Builds the splash ad for currentConfig's platform, passing the activity as the Context along
     * with the config's app id and splash position id, the duration and the listener. Example:
     * currentConfig null, or a platform not in the table, gives null before any reflection.
     */
    public BaseAd createSplashAd(Activity activity, ViewGroup mAdContainer, int duration, IAdListener adListener) {
        BaseAd mAdPlace = null;

        AdClassMapping mapping = currentConfig != null ? platformMappings.get(currentConfig.getPlatform()) : null;
        if (mapping == null) {
            return null;
        }
        String splashClassPath = mapping.getSplash();
        try {
            // getConstructor matches only a public constructor with exactly these parameter types,
            // and the int parameter receives the unboxed duration; an exception thrown inside that
            // constructor arrives wrapped in InvocationTargetException.
            mAdPlace = (BaseAd) Class.forName(splashClassPath).getConstructor(Context.class, ViewGroup.class, String.class, String.class, int.class, IAdListener.class)
                    .newInstance(activity, mAdContainer, currentConfig.getApp_id(), currentConfig.getSplash_pos_id(), duration, adListener);
        } catch (ClassNotFoundException e2) {
            e2.printStackTrace();
        } catch (IllegalAccessException e3) {
            e3.printStackTrace();
        } catch (InstantiationException e4) {
            e4.printStackTrace();
        } catch (NoSuchMethodException e5) {
            e5.printStackTrace();
        } catch (InvocationTargetException e6) {
            e6.printStackTrace();
        } catch (NullPointerException e7) {
            // Reached for example when the class name is null, since Class.forName rejects a null
            // name.
            e7.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null whenever any step above failed; the exception has only been printed.
        return mAdPlace;
    }

    /**
     * Builds a banner for platform key mTitle, which must be non-empty and registered; unlike the
     * splash path, the ids come from the caller rather than currentConfig, and refresh fills the
     * int parameter. Example: mTitle null or "" gives null, because TextUtils.isEmpty treats both
     * as empty.
     */
    public BaseAd createBannerAd(String mTitle, Activity activity, ViewGroup mAdContainer, String id, String pos_id, int refresh, IAdListener adListener) {
        BaseAd mAdPlace = null;

        AdClassMapping mapping = !TextUtils.isEmpty(mTitle) ? platformMappings.get(mTitle) : null;
        if (mapping == null) {
            return null;
        }
        String bannerClassPath = mapping.getBanner();
        try {
            mAdPlace = (BaseAd) Class.forName(bannerClassPath).getConstructor(Context.class, ViewGroup.class, String.class, String.class, int.class, IAdListener.class)
                    .newInstance(activity, mAdContainer, id, pos_id, refresh, adListener);
        } catch (ClassNotFoundException e2) {
            e2.printStackTrace();
        } catch (IllegalAccessException e3) {
            e3.printStackTrace();
        } catch (InstantiationException e4) {
            e4.printStackTrace();
        } catch (NoSuchMethodException e5) {
            e5.printStackTrace();
        } catch (InvocationTargetException e6) {
            e6.printStackTrace();
        } catch (NullPointerException e7) {
            e7.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mAdPlace;
    }

    /**
     * Same lookup and null results as createBannerAd, but it loads the video class and needs a
     * constructor whose last parameter is IVideoAdListener, so a class declaring IAdListener there
     * fails with NoSuchMethodException and yields null.
     */
    public BaseVideoAd createVideoAd(String mTitle, Activity activity, ViewGroup mAdContainer, String id, String pos_id, int refresh, IVideoAdListener adListener) {
        BaseVideoAd mAdPlace = null;
        AdClassMapping mapping = !TextUtils.isEmpty(mTitle) ? platformMappings.get(mTitle) : null;
        if (mapping == null) {
            return null;
        }
        String videoClassPath = mapping.getVideo();
        try {
            // If the named class is not a BaseVideoAd the cast throws ClassCastException, which
            // the final catch turns into a null result.
            mAdPlace = (BaseVideoAd) Class.forName(videoClassPath).getConstructor(Context.class, ViewGroup.class, String.class, String.class, int.class, IVideoAdListener.class)
                    .newInstance(activity, mAdContainer, id, pos_id, refresh, adListener);
        } catch (ClassNotFoundException e2) {
            e2.printStackTrace();
        } catch (IllegalAccessException e3) {
            e3.printStackTrace();
        } catch (InstantiationException e4) {
            e4.printStackTrace();
        } catch (NoSuchMethodException e5) {
            e5.printStackTrace();
        } catch (InvocationTargetException e6) {
            e6.printStackTrace();
        } catch (NullPointerException e7) {
            e7.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mAdPlace;
    }

    /**
     * Linear scan returning the first config whose platform equals the argument, or null when none
     * does or the list is empty.
     */
    public AdConfig findConfig(String platform) {
        for (AdConfig adConfig : configs) {
            if (adConfig.getPlatform().equals(platform)) {
                return adConfig;
            }
        }
        return null;
    }

    /**
     * Constructs the platform's manager through its public (Context, AdConfig) constructor with
     * the activity and config; the new object is not kept, so any setup must happen in that
     * constructor. Returns true only when construction finished without throwing; an empty or
     * unregistered key logs a warning and returns false.
     */
    public boolean initPlatformManager(String mTitle, Activity activity, AdConfig adConfig) {
        boolean suc = false;
        AdClassMapping mapping = !TextUtils.isEmpty(mTitle) ? platformMappings.get(mTitle) : null;
        if (mapping == null) {
            Log.w("AdManager", "init ad fail !");
            return false;
        }
        try {
            Class.forName(mapping.getManager()).getConstructor(Context.class, AdConfig.class)
                    .newInstance(activity, adConfig);
            // Reached only if newInstance returned, so a throwing constructor leaves suc false.
            suc = true;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e2) {
            e2.printStackTrace();
        } catch (NoSuchMethodException e3) {
            e3.printStackTrace();
        } catch (IllegalAccessException e4) {
            e4.printStackTrace();
        } catch (ClassNotFoundException e5) {
            e5.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return suc;
    }

    /**
     * Same as initPlatformManager but accepts any Context, for callers without an activity.
     */
    public boolean initPlatformManagerForContext(String mTitle, Context context, AdConfig adConfig) {
        boolean suc = false;
        AdClassMapping mapping = !TextUtils.isEmpty(mTitle) ? platformMappings.get(mTitle) : null;

        if (mapping == null) {
            Log.w("AdManager", "init ad fail !");
            return false;
        }
        try {
            Class.forName(mapping.getManager()).getConstructor(Context.class, AdConfig.class)
                    .newInstance(context, adConfig);
            suc = true;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e2) {
            e2.printStackTrace();
        } catch (NoSuchMethodException e3) {
            e3.printStackTrace();
        } catch (IllegalAccessException e4) {
            e4.printStackTrace();
        } catch (ClassNotFoundException e5) {
            e5.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return suc;
    }

}
