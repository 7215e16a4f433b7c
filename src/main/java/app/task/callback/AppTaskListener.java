/*
 * Callback interface for an AppTask's start, progress and finish; cancellation carries no task.
 */
package app.task.callback;

import com.lordarex.apptask.data.AppTask;

public interface AppTaskListener {

	public void onTaskStart(AppTask miApp);

	public void onTaskProgress(AppTask miApp);

	public void onTaskFinish(AppTask miApp);

	public void onTaskCancel();

}
