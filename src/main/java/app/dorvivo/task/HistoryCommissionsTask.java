/*
 * Sends GetHistoryCommissionsParams on the authenticated path and expects a TYCommissionList;
 * onPreDataRecieved returns false if the wrapper or getCommissionList() is null, so an empty list
 * still goes to the superclass check.
 */
package app.dorvivo.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.request.auth.GetHistoryCommissionsParams;
import com.lordarex.dorvivo.response.TYCommissionList;

public abstract class HistoryCommissionsTask extends AuthRequestTask<GetHistoryCommissionsParams, TYCommissionList> {
  public HistoryCommissionsTask(MartianActivity activity) {
    super(activity, GetHistoryCommissionsParams.class, TYCommissionList.class);
  }

  @Override
  public boolean onPreDataRecieved(TYCommissionList tyCommissionList) {
    if (tyCommissionList == null || tyCommissionList.getCommissionList() == null) {
      return false;
    }
    return super.onPreDataRecieved(tyCommissionList);
  }
}
