/*
 * Process-wide map from source key to AdSource, filled once when the lazily built singleton is
 * first requested. Two sources are always registered; a third is loaded by reflection only if a
 * game app id is configured and its class can be created and initialized. Keys must equal the ad
 * ids the template strategies set, or TemplateLoader drops those templates.
 */
package app.template.load;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.gamesdk.CmGameSdk;
import app.ad.source.pangle.PangleAdSource;
import app.ad.source.AdSource;
import app.ad.source.EmptyAdSource;
import app.config5.AdConfig2;
import app.device.AppInfo2;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告来源注册集合
 */
public class SourceRegistry {
    private static volatile SourceRegistry instance;

    public static SourceRegistry getInstance() {
        if (instance == null) {
            synchronized (SourceRegistry.class) {
                if (instance == null) {
                    instance = new SourceRegistry();
                }
            }
        }
        return instance;
    }

    private Map<String, AdSource> sources = new HashMap<>();

    private SourceRegistry() {
        registerBuiltinSources();
    }

    /**
     * 注册内置的广告来源
     */
    private void registerBuiltinSources() {
        sources.put("穿山甲", new PangleAdSource());
        sources.put("empty", new EmptyAdSource());
        loadGdtSource();
    }

    private void loadGdtSource() {
        // Checked only at construction, so an app id configured after the first getInstance never
        // adds this source.
        if (TextUtils.isEmpty(AdConfig2.getGameAppId())) {
            return;
        }
        try {
            Class<?> clz = Class.forName("com.talrario.gdtfit.source.GdtSource");
            AdSource source = (AdSource) clz.newInstance();
            source.initConfig(AppInfo2.getContext(), CmGameSdk.getConfig());
            sources.put("优量汇", source);
        } catch (Exception e) {
            // ignore
        }
    }

    @Nullable
    public AdSource getSource(String adId) {
        return sources.get(adId);
    }
}
