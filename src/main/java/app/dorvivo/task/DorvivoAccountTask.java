/*
 * Credential pre-checks and code-205 login handling come from AuthRequestTask; concrete subclasses
 * still implement onErrorResult.
 */
package app.dorvivo.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.request.auth.GetDorvivoAccountParams;
import com.lordarex.dorvivo.response.DorvivoAccount;

/**
 * Authenticated request that returns the DorvivoAccount.
 */
public abstract class DorvivoAccountTask extends AuthRequestTask<GetDorvivoAccountParams, DorvivoAccount> {
  public DorvivoAccountTask(MartianActivity activity) {
    super(activity, GetDorvivoAccountParams.class, DorvivoAccount.class);
  }

  @Override
  public boolean onPreDataRecieved(DorvivoAccount result) {
    // A null account returns false here; only a non-null one reaches the superclass's
    // onPreDataRecieved.
    if (result == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }
}
