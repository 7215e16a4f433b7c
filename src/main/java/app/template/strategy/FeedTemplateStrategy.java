/*
 * Supplies exactly one template for the game-list feed scene, choosing between three configured
 * slots. The item keyed to the reflectively loaded source wins only when its position id is set
 * and the cached random draw is below the configured share. Otherwise a non-empty feed slot is
 * used, and failing that the template feed slot, even if empty. Since only one item is returned,
 * TemplateLoader has nothing to fall back on if its key has no registered source.
 */
package app.template.strategy;

import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import ad.config.AdInfo2;
import app.config5.AdConfig2;
import app.device.RandomUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeedTemplateStrategy implements ItemStrategy {
    /**
     * 缓存随机值
     */
    private static int cachedLimit = -1;

    @Override
    public List<AdInfo2> getItems() {
        List<AdInfo2> list = new ArrayList<>(1);
        int maxShowCount = getMaxShowCount();
        int randomLimit = getRandomLimit();
        AdInfo2 item;
        // With a share of 30, a cached draw of 12 picks the buildGdtItem branch, while a draw of
        // 45 falls through to the feed or template slot.
        if (!TextUtils.isEmpty(getGdtPosId()) && randomLimit < maxShowCount) {
            item = buildGdtItem();
        } else if (!TextUtils.isEmpty(getFeedSlotId())) {
            item = buildFeedItem();
        } else {
            item = buildPangleItem();
        }
        Collections.addAll(list, item);
        return list;
    }

    private AdInfo2 buildGdtItem() {
        return new AdInfo2()
                .setAdId("优量汇")
                .setPlacement("模板信息流")
                .setAdType(getGdtPosId())
                .setSourceType("游戏列表信息流")
                .setLoadTimeout(12);
    }

    private AdInfo2 buildPangleItem() {
        return new AdInfo2()
                .setAdId("穿山甲")
                .setPlacement("模板信息流")
                .setAdType(getPangleSlotId())
                .setSourceType("游戏列表信息流")
                .setLoadTimeout(12);
    }

    private AdInfo2 buildFeedItem() {
        return new AdInfo2()
                .setAdId("穿山甲")
                .setPlacement("信息流")
                .setAdType(getFeedSlotId())
                .setSourceType("游戏列表信息流")
                .setLoadTimeout(12);
    }

    @VisibleForTesting
    public String getGdtPosId() {
        return AdConfig2.getGdtGameListExpressFeedId();
    }

    /**
     * 优量汇展示机会占比
     */
    @VisibleForTesting
    public int getMaxShowCount() {
        return AdConfig2.getGameListAdProbability();
    }

    @VisibleForTesting
    public String getPangleSlotId() {
        return AdConfig2.getGamelistExpressFeedId();
    }

    @VisibleForTesting
    public String getFeedSlotId() {
        return AdConfig2.getGamelistFeedId();
    }

    /**
     * cachedLimit is static, so the draw happens once per process and every later call and
     * instance reuses it; -1 marks not drawn yet.
     */
    public int getRandomLimit() {
        if (cachedLimit == -1) {
            cachedLimit = RandomUtil.randomBelow(100);
        }
        return cachedLimit;
    }
}
