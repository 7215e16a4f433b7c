/*
 * Holds two fixed-size lists of platform key strings, a priority list and an ordered default list;
 * Arrays.asList allows set but throws UnsupportedOperationException on add or remove.
 */
package app.ad;

import java.util.Arrays;
import java.util.List;

public final class AdPlatformLists {
    public static final List<String> priorityPlatforms = Arrays.asList(
            "adview",
            "yike"
    );
    public static final List<String> defaultPlatforms = Arrays.asList(
            "gdt",
            "toutiao",
            "baidu",
            "inmobi",
            "applovin",
            "xiaomi",
            "huawei",
            "oppo",
            "vivo",
            "muzhiwan",
            "lenovo",
            "admob",
            "ironsource",
            "unity",
            "mopub"
    );
}
