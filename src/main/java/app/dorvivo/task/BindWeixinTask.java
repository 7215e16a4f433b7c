/*
 * Sends BindWeixinParams through the authenticated request path and expects a Boolean reply; a
 * null reply makes onPreDataRecieved return false without consulting the superclass.
 */
package app.dorvivo.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.request.auth.BindWeixinParams;

public abstract class BindWeixinTask extends AuthRequestTask<BindWeixinParams, Boolean> {
  public BindWeixinTask(MartianActivity activity) {
    super(activity, BindWeixinParams.class, Boolean.class);
  }

  @Override
  public boolean onPreDataRecieved(Boolean result) {
    if (result == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }
}
