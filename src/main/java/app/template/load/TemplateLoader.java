/*
 * Builds and starts a chain of ad loaders for one scene. load asks StrategyRegistry for the
 * scene's templates, keeps those whose ad id has a registered AdSource, and creates one AdLoader
 * per kept template through AdLoaderManager. It then links each loader to the next and starts only
 * the head. If no template survives, no new loader is built.
 */
package app.template.load;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import ad.config.AdInfo2;
import ad.config.AdConfig2;
import ad.factory.AdLoaderManager;
import ad.listener.AdLoadListener;
import ad.loader.AdLoader;
import app.ad.source.AdSource;
import app.template.strategy.StrategyRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板广告加载器。作为任务链的头节点持有模板广告。
 */
public class TemplateLoader {
    private Activity activity;
    private AdLoader task;
    private AdLoadListener adInfo;
    private AdConfig2 slotInfo;
    private String scene;

    /**
     * @param scene 使用场景
     */
    public TemplateLoader(@NonNull String scene, @NonNull Activity activity,
                          @Nullable AdConfig2 slotInfo, @Nullable AdLoadListener adInfo) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.slotInfo = slotInfo;
        this.scene = scene;
    }

    private void buildTasks(List<AdInfo2> templates) {
        if (templates == null || templates.isEmpty()) {
            return;
        }
        List<AdInfo2> usableInfoList = new ArrayList<>();
        List<AdSource> usableSources = new ArrayList<>();
        for (AdInfo2 item : templates) {
            // Templates without a source are skipped while order is kept; for [x, y, z] where only
            // x lacks a source, the chain becomes y then z with y as head.
            AdSource source = findSource(item.getAdId());
            if (source != null) {
                usableInfoList.add(item);
                usableSources.add(source);
            }
        }
        int size = usableInfoList.size();
        if (size == 0) {
            return;
        }
        task = createTask(usableInfoList.get(0), usableSources.get(0));
        AdLoader lastTask = task;
        for (int i = 1; i < size; i++) {
            // This local shadows the field, which keeps pointing at the head while lastTask walks
            // to the tail.
            AdLoader task = createTask(usableInfoList.get(i), usableSources.get(i));
            // 组成单链
            lastTask.setParentLoader(task);
            lastTask = task;
        }
    }

    private void startTasks() {
        if (task != null) {
            // Only the head is started. Later loaders are reached through setParentLoader.
            task.load();
        }
    }

    /**
     * Public, non-final hooks such as this one can be overridden to replace loader creation,
     * source lookup or template lookup.
     */
    @VisibleForTesting
    public AdLoader createTask(AdInfo2 info, AdSource source) {
        return AdLoaderManager.createLoader(activity, info, source, adInfo, slotInfo);
    }

    @VisibleForTesting
    public AdSource findSource(String adId) {
        return SourceRegistry.getInstance().getSource(adId);
    }

    @VisibleForTesting
    public List<AdInfo2> loadTemplates() {
        return StrategyRegistry.getInstance().getTemplates(scene);
    }

    public void load() {
        buildTasks(loadTemplates());
        startTasks();
    }
}
