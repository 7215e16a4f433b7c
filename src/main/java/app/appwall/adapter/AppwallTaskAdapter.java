/*
 * Feeds a list view with app-wall task rows. Each row is inflated once and then reused through a
 * view holder kept in the row's tag. The adapter reads from the list it was given, and addTasks
 * grows that list in place. Each row shows the app icon, the title, a status label chosen from the
 * task status, coin and money rewards that are hidden when not positive, and the task description.
 */
package app.appwall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui2.ImageLoader;
import app.util2.StringUtils;

import com.lordarex.appwall.R;
import com.lordarex.appwall.response.MartianAppwallTask;

import java.util.List;

import dorreren.account.dialog.MoneyFormatter;

public class AppwallTaskAdapter extends BaseAdapter {

  private Context context;
  /**
   * Public and changed in place by addTasks. getCount and getItem treat a null list as empty,
   * returning 0 and null.
   */
  public List<MartianAppwallTask> tasks;

  public AppwallTaskAdapter(Context context,
                            List<MartianAppwallTask> appwallTasks) {
    this.context = context;
    this.tasks = appwallTasks;
  }

  /**
   * Appends to the existing list instead of replacing it, and ignores a null argument. Nothing
   * here calls notifyDataSetChanged.
   */
  public void addTasks(List<MartianAppwallTask> martianAppwallTasks) {
    if (martianAppwallTasks == null) return;
    this.tasks.addAll(martianAppwallTasks);
  }

  @Override
  public int getCount() {
    if (tasks == null) {
      return 0;
    }
    return tasks.size();
  }

  @Override
  public Object getItem(int position) {
    if (tasks == null) {
      return null;
    }
    return tasks.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The id is simply the position, so an item's id changes when items are inserted before it.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    AppwallTaskViewHolder viewHolder = null;
    if (convertView != null) {
      viewHolder = (AppwallTaskViewHolder) convertView.getTag();
    }

    // A recycled view with no holder in its tag is handled like no view at all, and a fresh row is
    // inflated.
    if (convertView == null || viewHolder == null) {
      convertView = LayoutInflater.from(context).inflate(
              R.layout.martian_appwall_task_item, null);
      viewHolder = new AppwallTaskViewHolder();

      viewHolder.icon = (ImageView) convertView
              .findViewById(R.id.gb_header);
      viewHolder.nickname = (TextView) convertView
              .findViewById(R.id.gb_nickname);
      viewHolder.coins = (TextView) convertView
              .findViewById(R.id.gb_coins);
      viewHolder.money = (TextView) convertView
              .findViewById(R.id.gb_money);
      viewHolder.inviteeCount = (TextView) convertView
              .findViewById(R.id.invitee_num);
      viewHolder.status = (TextView) convertView.findViewById(R.id.appwall_status);

      convertView.setTag(viewHolder);
    }

    MartianAppwallTask task = (MartianAppwallTask) getItem(position);
    // When there is no task at this position, the method returns null instead of a row.
    if (task == null) return null;
    if (task.getApp() != null) {
      ImageLoader.load(context, task.getApp().getIconUrl(),
          viewHolder.icon,
          com.lordarex.apptask.R.drawable.ic_launcher);
    }
    // Status matching ignores case. Any value other than COMPLETED or INVALID, including null,
    // gets the in-progress label.
    if ("COMPLETED".equalsIgnoreCase(task.getStatus())) {
      viewHolder.status.setText("已完成");
    } else if ("INVALID".equalsIgnoreCase(task.getStatus())) {
      viewHolder.status.setText("任务无效");
    } else {
      viewHolder.status.setText("进行中");
    }
    if (!StringUtils.isEmpty(task.getTitle())) {
      viewHolder.nickname.setText(task.getTitle());
    }
    // A coin count of zero or less hides the coins view, so no "+0" is shown. A positive count is
    // shown with a plus sign, formatted by MoneyFormatter, followed by the coin unit.
    if (task.getCoins() > 0) {
      viewHolder.coins.setVisibility(View.VISIBLE);
      viewHolder.coins.setText(
          "+" + MoneyFormatter.formatCount(task.getCoins()) + "金币");
    } else {
      viewHolder.coins.setVisibility(View.GONE);
    }
    if (task.getMoney() > 0) {
      viewHolder.money.setVisibility(View.VISIBLE);
      viewHolder.money.setText(
          "+" + MoneyFormatter.formatMoney(task.getMoney()) + "元");
    } else {
      viewHolder.money.setVisibility(View.GONE);
    }
    // The task description goes into the view looked up as invitee_num.
    viewHolder.inviteeCount.setText(task.getDesc());

    return convertView;
  }

  /**
   * Holds the row's child views so findViewById runs only when a row is first inflated.
   */
  public class AppwallTaskViewHolder {
    public ImageView icon;
    public TextView nickname;
    public TextView coins;
    public TextView money;
    public TextView inviteeCount;
    public TextView status;
  }
}
