/*
 * Sends GetHistoryCoinsParams on the authenticated path and expects a HistoryCoinsList;
 * onPreDataRecieved returns false if the wrapper or its inner list is null, while an empty list
 * still passes on.
 */
package app.dorvivo.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.request.auth.GetHistoryCoinsParams;
import com.lordarex.dorvivo.response.HistoryCoinsList;

public abstract class HistoryCoinsTask extends AuthRequestTask<GetHistoryCoinsParams, HistoryCoinsList> {
  public HistoryCoinsTask(MartianActivity activity) {
    super(activity, GetHistoryCoinsParams.class, HistoryCoinsList.class);
  }

  @Override
  public boolean onPreDataRecieved(HistoryCoinsList historyCoinsList) {
    if (historyCoinsList == null || historyCoinsList.getHistoryCoinsList() == null) {
        return false;
    }
    return super.onPreDataRecieved(historyCoinsList);
  }
}
