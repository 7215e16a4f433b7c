/*
 * Sends a coins-planting request in parallel and expects a single AppTask back. A null result
 * returns false instead of reaching the parent hook.
 */
package app.appwall.task;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.appwall.request.CoinsPlantingParams;

import dorreren.account.task.ParallelTask;

public abstract class CoinsPlantingTask extends ParallelTask<CoinsPlantingParams, AppTask> {

  public CoinsPlantingTask() {
    super(CoinsPlantingParams.class, AppTask.class);
  }

  @Override
  public boolean onPreDataRecieved(AppTask result) {
    if (result == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }
}
