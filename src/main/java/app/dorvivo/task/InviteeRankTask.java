/*
 * Sends InviterCoinsRankParams on the authenticated path and expects a TYInviteeList;
 * onPreDataRecieved returns false if the wrapper or its invitees are null, and onDataReceived
 * hands the list to the abstract onSuccess that subclasses implement.
 */
package app.dorvivo.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.request.auth.InviterCoinsRankParams;
import com.lordarex.dorvivo.response.TYInviteeList;

public abstract class InviteeRankTask extends AuthRequestTask<InviterCoinsRankParams, TYInviteeList> {
  public InviteeRankTask(MartianActivity activity) {
    super(activity, InviterCoinsRankParams.class, TYInviteeList.class);
  }

  @Override
  public boolean onPreDataRecieved(TYInviteeList tyInviteeList) {
    if (tyInviteeList == null || tyInviteeList.getInvitees() == null) {
      return false;
    }
    return super.onPreDataRecieved(tyInviteeList);
  }

  @Override
  public void onDataReceived(TYInviteeList tyInviteeList) {
    onSuccess(tyInviteeList);
  }

  public abstract void onSuccess(TYInviteeList tyInviteeList);
}
