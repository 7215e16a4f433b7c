/*
 * Feeds a list view with the sub-steps of an app-wall task, reusing rows through a view holder
 * kept in each row's tag. Each row shows the step text and a status badge. The badge's label, text
 * color and background depend on whether the step is completed, executable or anything else. Coin
 * and money rewards are hidden when not positive. Taps on the status badge go, with the row
 * position, to the listener set through setListener; if no listener is set, taps do nothing.
 */
package app.appwall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lordarex.appwall.R;
import com.lordarex.appwall.response.MartianSubTask;

import java.util.List;

import dorreren.account.dialog.MoneyFormatter;

public class SubTaskAdapter extends BaseAdapter {

  private Context context;
  private OnItemClickListener listener;
  /**
   * Public and grown in place by addSubTasks. A null list reads as empty in getCount and getItem.
   */
  public List<MartianSubTask> subTasks;

  public SubTaskAdapter(Context context, List<MartianSubTask> subTasks) {
    this.context = context;
    this.subTasks = subTasks;
  }

  /**
   * Appends to the current list and ignores null input. No view refresh is triggered here.
   */
  public void addSubTasks(List<MartianSubTask> martianSubTasks) {
    if (martianSubTasks == null) return;
    this.subTasks.addAll(martianSubTasks);
  }

  /**
   * Returns the given text with HTML-style markup appended: a red, bold bracketed in-progress
   * label wrapped in line-break tags. It does not touch any view.
   */
  public String markInProgress(String text) {
    return text + "<font color='red'><b><br>[进行中]</br></b></font>";
  }

  public void setListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  @Override
  public int getCount() {
    if (subTasks == null) {
      return 0;
    }
    return this.subTasks.size();
  }

  @Override
  public Object getItem(int position) {
    if (subTasks == null) {
      return null;
    }
    return this.subTasks.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    SubTaskViewHolder viewHolder = null;
    if (convertView != null) {
      viewHolder = (SubTaskViewHolder) convertView.getTag();
    }

    // A recycled view without a holder tag is handled like no view, and a new row is inflated.
    if (convertView == null || viewHolder == null) {
      convertView = LayoutInflater.from(context).inflate(
          R.layout.martian_appwall_subtask_item, null);
      viewHolder = new SubTaskViewHolder();

      viewHolder.description = (TextView) convertView
          .findViewById(R.id.subtask_desc);
      viewHolder.coins = (TextView) convertView
          .findViewById(R.id.subtask_coins);
      viewHolder.money = (TextView)convertView
          .findViewById(R.id.subtask_money);
      viewHolder.status = (TextView)convertView
          .findViewById(R.id.subtask_status);

      convertView.setTag(viewHolder);
    }

    MartianSubTask subtask = (MartianSubTask) getItem(position);
    // Returns null rather than a row when there is no sub-task at this position.
    if (subtask == null) return null;

    // Starts as an empty string, so null or empty content still overwrites the description of a
    // reused row.
    String desc = "";
    if (!TextUtils.isEmpty(subtask.getContent())) {
      desc = subtask.getContent();
    }

    // Each branch sets the label, text color and background together, so a reused row never keeps
    // the badge style of its previous step. Matching ignores case, and a null or unknown status
    // falls through to the not-started style.
    if ("COMPLETED".equalsIgnoreCase(subtask.getStatus())) {
      viewHolder.description.setText(desc);
      viewHolder.status.setText("已完成");
      viewHolder.status.setTextColor(
          ContextCompat.getColor(context, R.color.white));
      viewHolder.status.setBackgroundResource(
          R.drawable.border_button_bonus_mission_item_checked);
    } else if ("EXECUTABLE".equalsIgnoreCase(subtask.getStatus())) {
      viewHolder.description.setText(desc);
      viewHolder.status.setText("进行中");
      viewHolder.status.setTextColor(
          ContextCompat.getColor(context, R.color.day_text_color_primary));
      viewHolder.status.setBackgroundResource(
          R.drawable.border_button_bonus_mission_item_checkin);
    } else {
      viewHolder.description.setText(desc);
      viewHolder.status.setText("未开始");
      viewHolder.status.setTextColor(
          ContextCompat.getColor(context, R.color.day_text_color_unclickable));
      viewHolder.status.setBackgroundResource(
          R.drawable.border_button_bonus_mission_item_grey_line);
    }

    if (subtask.getCoins() > 0) {
      viewHolder.coins.setVisibility(View.VISIBLE);
      // Coins are shown as the raw number here, while money below goes through MoneyFormatter.
      viewHolder.coins.setText("+" + subtask.getCoins() + "金币");
    } else {
      viewHolder.coins.setVisibility(View.GONE);
    }
    if (subtask.getMoney() > 0) {
      viewHolder.money.setVisibility(View.VISIBLE);
      viewHolder.money.setText(
          "+" + MoneyFormatter.formatMoney(subtask.getMoney()) + "元");
    } else {
      viewHolder.money.setVisibility(View.GONE);
    }

    // A fresh click listener is attached on every bind, so the captured position matches the row's
    // current data. The listener field is read at click time, so a listener set after binding
    // still receives taps.
    viewHolder.status.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onItemClick(v, position);
        }
      }
    });

    return convertView;
  }

  public class SubTaskViewHolder {

    public TextView coins;
    public TextView description;
    public TextView money;
    public TextView status;
  }

  public interface OnItemClickListener {
    void onItemClick(View v, int itemPosition);
  }
}
