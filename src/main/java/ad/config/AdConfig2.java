/*
 * Holds the settings for one ad request: the container view, slot name and id, how many ads to
 * load, and the slot position. Loaders and results read these through getters. Callers create
 * instances only through Builder. Its setters write into a single instance through the static
 * setters here, and build returns that same instance, so later Builder calls still change a config
 * that has already been handed out.
 */
package ad.config;

import android.view.ViewGroup;

import androidx.annotation.IntRange;

/**
 * 广告加载的额外配置信息
 */

public class AdConfig2 {

    /**
     * Used when setLoadAdCount is never called, so a built config asks for one ad.
     */
    private static final int DEFAULT_LOAD_COUNT = 1;

    private AdConfig2() {
    }

    private ViewGroup container;

    private String slotName;
    private String slotId;
    private int loadAdCount = DEFAULT_LOAD_COUNT;

    /**
     * 广告请求槽位置
     */
    private int position;

    /**
     * These static setters write one field of the given config and return the value written, not
     * the config. Builder calls all of them except setSlotName, so slotName can be set only
     * through that static method.
     */
    public static ViewGroup setContainer(AdConfig2 cfg2, ViewGroup container) {
        cfg2.container = container;
        return container;
    }

    public static String setSlotName(AdConfig2 cfg2, String slotName) {
        cfg2.slotName = slotName;
        return slotName;
    }

    public static String setSlotId(AdConfig2 cfg2, String slotId) {
        cfg2.slotId = slotId;
        return slotId;
    }

    public static int setPosition(AdConfig2 cfg2, int position) {
        cfg2.position = position;
        return position;
    }

    public static int setLoadAdCount(AdConfig2 cfg2, int count) {
        cfg2.loadAdCount = count;
        return count;
    }

    public static Builder newAdInfo() {
        return new Builder();
    }

    public ViewGroup getContainer() {
        return container;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getSlotName() {
        return slotName;
    }

    public int getLoadAdCount() {
        return loadAdCount;
    }

    public int getPosition() {
        return position;
    }

    public static class Builder {

        private final AdConfig2 cfg2 = new AdConfig2();

        private Builder() {
        }

        /**
         * Rejects zero and negative counts at runtime, because IntRange is only a lint check. For
         * example, 0 throws IllegalArgumentException and leaves the previous count in place.
         */
        public Builder setLoadAdCount(@IntRange(from = 1) int loadAdCount) {
            if (loadAdCount <= 0) {
                throw new IllegalArgumentException("loadAdCount must > 0");
            }
            AdConfig2.setLoadAdCount(cfg2, loadAdCount);
            return this;
        }

        public Builder setContainer(ViewGroup container) {
            AdConfig2.setContainer(cfg2, container);
            return this;
        }

        public Builder setSlotId(String slotId) {
            AdConfig2.setSlotId(cfg2, slotId);
            return this;
        }

        /**
         * Returns the Builder's own instance rather than a copy, so calling build twice yields the
         * same object.
         */
        public AdConfig2 build() {
            return cfg2;
        }

        public Builder setPosition(int position) {
            AdConfig2.setPosition(cfg2, position);
            return this;
        }
    }

}
