/*
 * Base list adapter holding the activity and a replaceable list of AppTask items for subclasses
 * that supply getView; a null list counts as empty in getCount.
 */
package app.task.adapter;

import android.widget.BaseAdapter;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.libmars.activity.MartianActivity;

import java.util.List;

public abstract class AppTaskAdapter extends BaseAdapter {

  public MartianActivity activity;
  public List<AppTask> tasks;

  public AppTaskAdapter(MartianActivity activity, List<AppTask> apps) {
    this.activity = activity;
    this.tasks = apps;
  }
  
  /**
   * Casts getItem's result; like getItem, it fails for a position outside the list or when the
   * list is null.
   */
  public AppTask getTaskAt(int position) {
    AppTask task = (AppTask) getItem(position);
    return task;
  }
  
  public List<AppTask> getTasks() {
    return this.tasks;
  }
  
  public MartianActivity getActivity() {
    return this.activity;
  }
  
  /**
   * Replaces the list without notifying observers, so notifyDataSetChanged is needed afterward for
   * the list to redraw.
   */
  public void setTasks(List<AppTask> apps) { 
    this.tasks = apps; 
  }
  
  @Override
  public int getCount() {
    return tasks == null ? 0 : tasks.size();
  }

  @Override
  public Object getItem(int position) {
    return tasks.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

}
