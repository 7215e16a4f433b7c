/*
 * Sends GetHistoryMoneyParams on the authenticated path and expects a HistoryMoneyList;
 * onPreDataRecieved returns false when the wrapper or its inner list is null, yet an empty inner
 * list is passed on.
 */
package app.dorvivo.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.request.auth.GetHistoryMoneyParams;
import com.lordarex.dorvivo.response.HistoryMoneyList;

public abstract class HistoryMoneyTask extends AuthRequestTask<GetHistoryMoneyParams, HistoryMoneyList> {
  public HistoryMoneyTask(MartianActivity activity) {
    super(activity, GetHistoryMoneyParams.class, HistoryMoneyList.class);
  }

  @Override
  public boolean onPreDataRecieved(HistoryMoneyList historyMoneyList) {
    if (historyMoneyList == null || historyMoneyList.getHistoryMoneyList() == null) {
      return false;
    }
    return super.onPreDataRecieved(historyMoneyList);
  }
}
