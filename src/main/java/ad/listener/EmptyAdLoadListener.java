/*
 * No-op AdLoadListener for callers that need a non-null listener but ignore load results.
 */
package ad.listener;

import java.util.List;

import ad.result.AdResult;

/**
 * 默认实现空的接口
 */
public class EmptyAdLoadListener implements AdLoadListener {
    @Override
    public void onAdLoadFailed(String message, int errorCode, String adType) {

    }

    @Override
    public void onAdLoaded(List<AdResult<?>> result) {

    }
}
