/*
 * Maps keys to AdLoaderFactory instances and turns an AdInfo2 into a loader through the matching
 * factory. The map is filled once in the static initializer. createLoader never returns null,
 * because any miss falls back to an EmptyAdLoader.
 */
package ad.factory;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import ad.config.AdConfig2;
import ad.config.AdInfo2;
import ad.listener.AdLoadListener;
import ad.loader.AdLoader;
import ad.loader.EmptyAdLoader;
import app.ad.loader.pangle.PangleAdLoaderFactory;
import app.ad.source.AdSource;

public class AdLoaderManager {

    private static Map<String, AdLoaderFactory> loaderFactories = new HashMap<>();

    static {
        registerFactories();
    }

    public static AdLoader createLoader(@NonNull Activity activity, @NonNull AdInfo2 adInfo,
            @Nullable AdSource adSource,
            @Nullable AdLoadListener listener, @Nullable AdConfig2 cfg) {
        // The lookup key comes from getAdId(), so registered keys must match the id values carried
        // by AdInfo2.
        String adType = adInfo.getAdId();
        AdLoaderFactory loaderFactory = loaderFactories.get(adType);
        AdLoader loader = null;
        if (loaderFactory != null) {
            loader = loaderFactory.create(activity, adInfo, adSource, listener, cfg);
        }

        // Both a missing factory and a factory that returns null end here. EmptyAdLoader passes
        // straight on to its parent loader.
        return loader != null ? loader : new EmptyAdLoader(activity, adInfo, adSource, listener, cfg);
    }

    private static void registerFactories() {
        // 注册默认的工厂
        loaderFactories.put("穿山甲", new PangleAdLoaderFactory());

        // 可选的工厂, 类不存在时忽略
        try {
            // Loaded by reflection, so this factory is registered only when the class can be found
            // and instantiated. Any lookup, instantiation or cast exception is swallowed, and the
            // key stays unregistered.
            Class<?> cls = Class.forName("com.talrario.gdtfit.loader.GdtLoaderFactory");
            AdLoaderFactory factory = (AdLoaderFactory) cls.newInstance();
            loaderFactories.put("优量汇", factory);
        } catch (Exception e) {

        }
    }
}
