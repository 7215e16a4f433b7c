/*
 * Renders app-install reward tasks as list rows, caching each row's child views in an
 * ActivateViewHolder so they are looked up only when a row is first inflated. getView picks one of
 * three displays per task: not yet installed (random claim count and app size), installed but
 * already completed or no longer on the device, or installed and awaiting activation, with a
 * countdown from TaskUtils when activation needs more than ten minutes. notifyDataSetChanged first
 * marks tasks whose package is now present, so a redraw reflects installs made since the last
 * refresh.
 */
package app.task.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.util.EventTracker;
import app.ui2.ImageLoader;

import app.task.TaskUtils;
import app.pay.share.AppInstallUtils;

import com.lordarex.apptask.R;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.libmars.activity.MartianActivity;

import java.util.List;
import java.util.Random;

public class ActivateAppAdapter extends AppTaskAdapter {

  public ActivateAppAdapter(MartianActivity activity, List<AppTask> apps) {
    super(activity, apps);
  }

  /**
   * Builds an HTML snippet around a count drawn at random from 7000 to 19999 (nextInt(13000) gives
   * 0..12999, plus 7000); a new value is drawn on every call, so the number changes each time a
   * row is rebound.
   */
  public String buildReceivedHtml() {
    Random r = new Random();
    int baseNum = r.nextInt(13000) + 7000;

    int have = baseNum;
    return "<font color='grey'><b>" + "已有" + "</b></font>" + have
        + "<font color='grey'><b>人领取</b></font>";
  }

  public boolean isCompleted(AppTask app) {
    return TaskUtils.isTaskCompleted(activity, app);
  }

  public boolean isAppInstalled(AppTask app) {
    return TaskUtils.isAppInstalled(activity, app.packageName);
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    ActivateViewHolder holder;

    // A null view means no recycled row is available, so the layout is inflated and its children
    // found once; a recycled row gets its holder back from the tag.
    if (view == null) {
      LayoutInflater inflater = LayoutInflater.from(activity);
      view = inflater.inflate(R.layout.app_task_item, null);
      holder = new ActivateViewHolder();
      holder.logo = (ImageView) view.findViewById(R.id.app_task_logo);
      holder.name = (TextView) view.findViewById(R.id.app_task_name);
      holder.desc = (TextView) view.findViewById(R.id.app_task_desc);
      holder.download = (TextView) view.findViewById(R.id.app_task_download);
      holder.sizeMb = (TextView) view.findViewById(R.id.app_task_size_mb);
      holder.shortDesc = (TextView) view.findViewById(R.id.app_task_short_desc);
      holder.coins = (TextView) view.findViewById(R.id.app_task_coins);
      holder.promote = (TextView) view.findViewById(R.id.app_task_promote);
      view.setTag(holder);
    } else {
      holder = (ActivateViewHolder) view.getTag();
    }

    AppTask app = getTaskAt(position);
    ImageLoader.load(activity, app.iconUrl, holder.logo, R.drawable.cover_loading_default);
    holder.name.setText(app.name);

    // app.isInstalled is the task's stored flag, which notifyDataSetChanged only ever sets to
    // true; the live package check happens separately through isAppInstalled below.
    if (app.isInstalled) {
      holder.sizeMb.setVisibility(View.GONE);
      // A task already completed, or one whose package is no longer found on the device, gets the
      // plain open state with no countdown.
      if (isCompleted(app) || !isAppInstalled(app)) {
        holder.download.setText("打开");
        holder.desc.setText("已领取或安装");
      } else {
        holder.desc.setText(app.taskDesc);
        holder.download.setText("注册激活");

        // Only tasks needing more than 600 seconds of activation show a countdown; shorter ones
        // leave sizeMb hidden by the GONE set above.
        if (app.activateSeconds > 60 * 10) {
          holder.sizeMb.setVisibility(View.VISIBLE);
          long seconds = TaskUtils.getRemainingActivateSeconds(activity, app);
          // Zero or negative remaining time blanks the text but leaves the view visible.
          if (seconds <= 0) {
            holder.sizeMb.setText("");
          } else {
            holder.sizeMb.setText(EventTracker.formatDuration(seconds) + "后");
          }
        }
      }
    } else {
      holder.desc.setText(Html.fromHtml(buildReceivedHtml()));
      holder.download.setText("领取");
      holder.sizeMb.setVisibility(View.VISIBLE);
      holder.sizeMb.setText("(" + app.appSizeInMB + "M)");
    }
    holder.shortDesc.setText(app.desc);
    holder.coins.setText("+" + app.taskCoins + "金币");
    if (TextUtils.isEmpty(app.appPromote)) {
      holder.promote.setVisibility(View.GONE);
    } else {
      holder.promote.setVisibility(View.VISIBLE);
      holder.promote.setText(app.appPromote);
    }

    // The last row gets bottom padding equal to its top padding and every other row gets zero; the
    // reset matters because a recycled view may still carry the last row's padding.
    if (position == getCount() - 1) {
      view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
          view.getPaddingTop());
    } else {
      view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), 0);
    }
    return view;
  }

  /**
   * Install state only moves from false to true here; an app removed later keeps isInstalled true,
   * and getView covers that case through its live isAppInstalled check.
   */
  @Override
  public void notifyDataSetChanged() {
    // Refresh the install state of each task before redrawing
    if (tasks != null) {
      for (AppTask task : tasks) {
        if (AppInstallUtils.isInstalled(activity, task.packageName)) {
          task.isInstalled = true;
        }
      }
    }
    super.notifyDataSetChanged();
  }

  public class ActivateViewHolder {
    public ImageView logo;
    public TextView name;
    public TextView desc;
    public TextView download;
    public TextView sizeMb;
    public TextView shortDesc;
    public TextView coins;
    public TextView promote;

    public ActivateViewHolder() {}
  }
}
