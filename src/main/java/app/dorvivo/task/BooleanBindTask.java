/*
 * Authenticated request with BParams whose reply is a Boolean; onPreDataRecieved returns false on
 * a null reply and otherwise defers to the superclass.
 */
package app.dorvivo.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.request.auth.BParams;

public abstract class BooleanBindTask extends AuthRequestTask<BParams, Boolean> {
  public BooleanBindTask(MartianActivity activity) {
    super(activity, BParams.class, Boolean.class);
  }

  @Override
  public boolean onPreDataRecieved(Boolean result) {
    if (result == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }
}
