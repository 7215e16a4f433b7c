/*
 * Maps a scene name to the ItemStrategy that builds its templates; the two keys equal the source
 * type each strategy writes into its items. One registry instance comes from the LazyValue, so
 * both strategies are shared by every TemplateLoader.
 */
package app.template.strategy;

import androidx.annotation.VisibleForTesting;

import ad.config.AdInfo2;
import app.device.LazyValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模板信息获取策略集合
 */
public class StrategyRegistry {
    private static final LazyValue<StrategyRegistry> instance = new LazyValue<StrategyRegistry>() {
        @Override
        public StrategyRegistry create() {
            return new StrategyRegistry();
        }
    };

    public static StrategyRegistry getInstance() {
        return instance.get();
    }

    private Map<String, ItemStrategy> strategies = new HashMap<>();

    private StrategyRegistry() {
        strategies.put("游戏加载模板插屏", new PluginTemplateStrategy());
        strategies.put("游戏列表信息流", new FeedTemplateStrategy());
    }

    public List<AdInfo2> getTemplates(String scene) {
        ItemStrategy strategy = getStrategy(scene);
        if (strategy == null) {
            // An unknown scene yields null, which TemplateLoader treats the same as an empty list.
            return null;
        }
        return strategy.getItems();
    }

    @VisibleForTesting
    public ItemStrategy getStrategy(String scene) {
        return strategies.get(scene);
    }
}
