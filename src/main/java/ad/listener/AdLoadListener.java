package ad.listener;

import java.util.List;

import ad.result.AdResult;

/**
 * 广告加载的监听器
 */

public interface AdLoadListener {
    /**
     * 广告加载失败
     *
     * @param errorCode errorCode
     * @param message   失败的信息
     */
    void onAdLoadFailed(String adType, int errorCode, String message);

    /**
     * 广告加载成功
     */
    void onAdLoaded(List<AdResult<?>> result);
}
