/*
 * Fetches the full app-wall task list in parallel, without applying account credentials.
 */
package app.appwall.task;

import com.lordarex.appwall.request.MartianGetAllAppwalListParams;
import com.lordarex.appwall.response.MartianAppwallTaskList;

import dorreren.account.task.ParallelTask;

public abstract class AppwallTaskListTask extends ParallelTask<MartianGetAllAppwalListParams, MartianAppwallTaskList> {

  public AppwallTaskListTask() {
    super(MartianGetAllAppwalListParams.class, MartianAppwallTaskList.class);
  }

  @Override
  public boolean onPreDataRecieved(MartianAppwallTaskList result) {
    // A null response and a response whose task list is null both return false, so the parent hook
    // only sees a present list. An empty list still passes.
    if (result == null || result.getAppwallTasks() == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }
}
