/*
 * Decides once per process whether GDT ads can be used and caches the result. The answer is true
 * only when at least one of the reward video, banner or interstitial ids is configured and both
 * classes named below can be loaded. When no id is set, no class lookup happens.
 */
package app.device;

import android.text.TextUtils;
import android.util.Log;

import app.config5.AdConfig2;

public class GdtAdHelper {
    /**
     * null means the result has not been computed yet; afterwards every call returns the cached
     * value.
     */
    private static  Boolean gdtAvailable;

    public static boolean isGdtAvailable() {
        if(gdtAvailable == null) {
            boolean availble = !TextUtils.isEmpty(AdConfig2.getGdtRewardVideoId())
                    || !TextUtils.isEmpty(AdConfig2.getGdtBannerId())
                    || !TextUtils.isEmpty(AdConfig2.getGdtInterId());
            if(availble) {
                Class cls = null;
                Class cls2 = null;
                try {
                    cls = Class.forName("com.qq.e.ads.cfg.GDTAD");
                    cls2 = Class.forName("b.f.a.c");
                } catch (Exception e) {
                    Log.e("GDTAdHelper", "context",e);
                }
                // If either lookup throws, the class that was not found stays null and the result
                // is false.
                gdtAvailable = Boolean.valueOf(null != cls && null != cls2);
            } else {
                gdtAvailable = false;
            }
        }
        return gdtAvailable.booleanValue();
    }
}
