package app.dorvivo.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.request.auth.GetUserInfoParams;
import com.lordarex.dorvivo.response.DorvivoUser;

/**
 * Authenticated request that fetches a DorvivoUser; no null check on the result here.
 */
public abstract class GetUserInfoTask extends AuthRequestTask<GetUserInfoParams, DorvivoUser> {
  public GetUserInfoTask(MartianActivity activity) {
    super(activity, GetUserInfoParams.class, DorvivoUser.class);
  }
}
