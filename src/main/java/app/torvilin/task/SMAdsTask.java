/*
 * Requests SMAds through BaseNativeAdsTask using SMAdsParams and the application context from
 * ConfigSingleton, parsing with a CodedObjectParser.
 */
package app.torvilin.task;

import app.core.net.task.BaseNativeAdsTask;

import com.lordarex.apptask.data.SMAds;
import com.lordarex.apptask.request.SMAdsParams;
import com.lordarex.libmars.common.ConfigSingleton;

import app.net.result.CodedObjectParser;

public abstract class SMAdsTask extends BaseNativeAdsTask<SMAdsParams, SMAds, CodedObjectParser<SMAds>> {

  public SMAdsTask() {
    super(SMAdsParams.class, ConfigSingleton.getInstance().getApplicationContext(), 
        new CodedObjectParser<SMAds>("", "", SMAds.class));
  }
  
  @Override
  public boolean onPreDataRecieved(SMAds book) {
    if (book.getCode() != 0) {
      return false;
    }
    return super.onPreDataRecieved(book);
  }
}
