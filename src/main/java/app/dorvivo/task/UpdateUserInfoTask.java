package app.dorvivo.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.request.auth.UpdateUserInfoParams;
import com.lordarex.dorvivo.response.DorvivoUser;

/**
 * Authenticated request that sends UpdateUserInfoParams and expects a DorvivoUser back; no null
 * check on the result here.
 */
public abstract class UpdateUserInfoTask extends AuthRequestTask<UpdateUserInfoParams, DorvivoUser> {
  public UpdateUserInfoTask(MartianActivity activity) {
    super(activity, UpdateUserInfoParams.class, DorvivoUser.class);
  }
}
