/*
 * Builds the templates for the game-loading interstitial scene and orders them with AdInfo2's
 * natural ordering. The item for the reflectively loaded source is added only when its id is
 * configured and takes its configured probability as priority. The other item is always added,
 * with a priority drawn at random from the sum of both probabilities.
 */
package app.template.strategy;

import android.text.TextUtils;

import ad.config.AdInfo2;
import app.config5.AdConfig2;
import app.device.RandomUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PluginTemplateStrategy implements ItemStrategy {
    @Override
    public List<AdInfo2> getItems() {
        List<AdInfo2> list = new ArrayList<>();
        // With shares of 60 and 40 the draw is randomBelow(100), and the sort weighs it against
        // the fixed priority of 60.
        int gdtProbability = AdConfig2.getGdtInteractionProbability();
        int totalProbability = gdtProbability + AdConfig2.getTtInteractionProbability();
        // 穿山甲的优先级取总占比内的随机值
        int rand = RandomUtil.randomBelow(totalProbability);

        String gdtAdId = AdConfig2.getGdtGameLoadInterId();
        if (!TextUtils.isEmpty(gdtAdId)) {
            list.add(new AdInfo2()
                    .setAdId("优量汇")
                    .setPlacement("模板插屏")
                    .setAdType(gdtAdId)
                    .setSourceType("游戏加载模板插屏")
                    .setLoadTimeout(11)
                    .setPriority(gdtProbability));
        }
        list.add(new AdInfo2()
                .setAdId("穿山甲")
                .setPlacement("模板插屏")
                .setAdType(AdConfig2.getGameloadExadid())
                .setLoadTimeout(11)
                .setSourceType("游戏加载模板插屏")
                .setPriority(rand));
        Collections.sort(list);
        return list;
    }
}
