/*
 * Lists timed reward cards for an activity. Each card shows its icon, its title, a start-time
 * line, and a grab button whose label depends on the current time and on whether the card is sold
 * out. Rows are inflated once and reused through a holder stored in the view tag. The button state
 * is computed at bind time from System.currentTimeMillis, so it only changes when the row is bound
 * again.
 */
package app.appwall.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.DateUtils;
import app.ui2.ImageLoader;
import app.core.account.TimeUtils;

import com.lordarex.appwall.R;
import com.lordarex.appwall.response.AppwallTorvilinCard;
import com.lordarex.libmars.activity.MartianActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TorvilinAdapter extends BaseAdapter {

  private MartianActivity activity;
  private List<AppwallTorvilinCard> redpapers;
  /**
   * Formats the hour and minute in 24-hour form; the result is appended after the day text from
   * DateUtils.
   */
  private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

  public TorvilinAdapter(MartianActivity activity, List<AppwallTorvilinCard> cards) {
    this.activity = activity;
    this.redpapers = cards;
  }

  @Override
  public int getCount() {
    return redpapers.size();
  }

  @Override
  public Object getItem(int position) {
    return redpapers.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    TorvilinViewHolder rvh;
    if (convertView == null) {
      convertView = activity.getLayoutInflater().inflate(R.layout.torvilin_list_item, null);

      rvh = new TorvilinViewHolder();
      rvh.icon = (ImageView) convertView.findViewById(R.id.iv_logo);
      rvh.title = (TextView) convertView.findViewById(R.id.tv_app_title);
      rvh.desc = (TextView) convertView.findViewById(R.id.tv_app_desc);
      rvh.grabButton = (TextView) convertView.findViewById(R.id.tv_grab_button);

      convertView.setTag(rvh);
    } else {
      rvh = (TorvilinViewHolder) convertView.getTag();
    }

    AppwallTorvilinCard card = (AppwallTorvilinCard) getItem(position);
    ImageLoader.load(activity, card.getIconUrl(),
        rvh.icon, R.drawable.ic_launcher);
    rvh.title.setText(card.getTitle());
    // Any exception from converting or formatting the start time is caught and ignored, which
    // leaves the description as it was.
    try {
      Date startTime = TimeUtils.toDate(card.getStartTime());
      String startTimeStr = DateUtils.formatDay(startTime) + " " +
          timeFormat.format(startTime);
      rvh.desc.setText(startTimeStr + " 准时开抢");
    } catch (Exception e) {
    }
    long now = System.currentTimeMillis();
    long start = card.getStartTime();
    // The red background is reset on every bind because the sold-out branch replaces it with grey
    // on a reused row.
    rvh.grabButton.setBackgroundResource(R.drawable.border_button_red);
    // The start value is compared in milliseconds against currentTimeMillis. A start already past
    // shows the grabbing label, or the sold-out label if getOutOfGrab is true. A start within 20
    // minutes (20 * 60 * 1000 = 1,200,000 ms) shows the coming-soon label, and anything later
    // shows not-started. For example, a start 10 minutes ahead is below now + 1,200,000, so it
    // gets coming-soon.
    if (start < now) {
      if (card.getOutOfGrab()) {
        rvh.grabButton.setText("已抢光");
        rvh.grabButton.setBackgroundResource(R.drawable.border_background_grey);
      } else {
        rvh.grabButton.setText("开抢中");
      }
    } else if (start < (now + 20 * 60 * 1000)) {
      rvh.grabButton.setText("即将开抢");
    } else {
      rvh.grabButton.setText("未开抢");
    }
    return convertView;
  }

  public class TorvilinViewHolder {

    public ImageView icon;
    public TextView title;
    public TextView desc;
    public TextView grabButton;
  }

}
