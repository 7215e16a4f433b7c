/*
 * Fetches one app-wall task using the common parameters, without applying account credentials. A
 * null result returns false instead of being passed to the parent hook.
 */
package app.appwall.task;

import com.lordarex.appwall.request.MartianGetCommonAppwallParams;
import com.lordarex.appwall.response.MartianAppwallTask;

import dorreren.account.task.ParallelTask;

public abstract class CommonAppwallTask extends ParallelTask<MartianGetCommonAppwallParams, MartianAppwallTask> {

  public CommonAppwallTask() {
    super(MartianGetCommonAppwallParams.class, MartianAppwallTask.class);
  }

  @Override
  public boolean onPreDataRecieved(MartianAppwallTask result) {
    if (result == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }
}
