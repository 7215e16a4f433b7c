/*
 * Requests SMNativeAdsResult through BaseNativeAdsTask with SMAdsParams and ConfigSingleton's
 * application context, and accepts only successful, non-empty responses.
 */
package app.torvilin.task;

import app.core.net.task.BaseNativeAdsTask;

import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.apptask.request.SMAdsParams;
import com.lordarex.libmars.common.ConfigSingleton;

import app.net.result.CodedObjectParser;

public abstract class SMNativeAdsTask extends 
    BaseNativeAdsTask<SMAdsParams, SMNativeAdsResult, CodedObjectParser<SMNativeAdsResult>> {

  public SMNativeAdsTask() {
    super(SMAdsParams.class, ConfigSingleton.getInstance().getApplicationContext(), 
        new CodedObjectParser<SMNativeAdsResult>("", "", SMNativeAdsResult.class));
  }
  
  @Override
  public boolean onPreDataRecieved(SMNativeAdsResult smNativeAd) {
    if (smNativeAd.getCode() != 0 
        || smNativeAd.getCount() <= 0
        || smNativeAd.getAds() == null
        || smNativeAd.getAds().size() == 0) {
      return false;
    }
    return super.onPreDataRecieved(smNativeAd);
  }
}
