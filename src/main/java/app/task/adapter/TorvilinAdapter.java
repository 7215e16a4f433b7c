/*
 * Lists AlipayTorvilin entries, each shown with an icon, a description, its scheduled day and
 * HH:mm time, and a button whose label and background depend on how the entry's time compares with
 * now. Position accessors give callers a row's passcode, rpid and time without going through
 * getItem. The state is recomputed from System.currentTimeMillis on each getView, so labels only
 * change when the list is redrawn.
 */
package app.task.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.DateUtils;
import app.ui2.ImageLoader;

import app.task.TaskUtils;

import com.lordarex.apptask.R;
import com.lordarex.apptask.data.AlipayTorvilin;
import com.lordarex.libmars.activity.MartianActivity;

import java.text.SimpleDateFormat;
import java.util.List;

public class TorvilinAdapter extends BaseAdapter {

  private MartianActivity activity;
  private List<AlipayTorvilin> redpapers;
  /**
   * Shared across every getView call; formats hours and minutes only, in the default time zone.
   */
  private SimpleDateFormat timeFormat;

  public TorvilinAdapter(MartianActivity activity, List<AlipayTorvilin> redpapers) {
    this.timeFormat = new SimpleDateFormat("HH:mm");
    this.activity = activity;
    this.redpapers = redpapers;
  }
  
  public String getPasscodeAt(int position) {
    AlipayTorvilin holder = redpapers.get(position);
    return holder.getPasscode();
  }

  public int getRpidAt(int position) {
    AlipayTorvilin holder = redpapers.get(position);
    return holder.getRpid();
  }

  public long getTimeAt(int position) {
    AlipayTorvilin holder = redpapers.get(position);
    return holder.getTime();
  }

  @Override
  public int getCount() {
    // Requires a non-null list; unlike AppTaskAdapter, null is not treated as empty.
    return redpapers.size();
  }

  @Override
  public Object getItem(int position) {
    return this.redpapers.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = null;
    TorvilinViewHolder holder;
    
    // Without a recycled view the row layout is inflated and its holder built; otherwise the
    // recycled view and its tagged holder are reused.
    if (convertView == null) {
      view = this.activity.getLayoutInflater().inflate(R.layout.torvilin_list_item, null);

      holder = new TorvilinViewHolder();
      holder.logo = ((ImageView) view.findViewById(R.id.iv_logo));
      holder.title = ((TextView) view.findViewById(R.id.tv_app_title));
      holder.desc = ((TextView) view.findViewById(R.id.tv_app_desc));
      holder.promote = ((TextView) view.findViewById(R.id.tv_app_promote));
      holder.grabButton = ((TextView) view.findViewById(R.id.tv_grab_button));
      
      view.setTag(holder);
    } else {
      holder = (TorvilinViewHolder) convertView.getTag();
      view = convertView;
    }
    
    AlipayTorvilin torvilin = (AlipayTorvilin) getItem(position);
    
    ImageLoader.load(this.activity, torvilin.getIconUrl(), holder.logo,
        R.drawable.ic_launcher);
    
    holder.title.setText(torvilin.getDesc());
    String onTimeString = DateUtils.formatDay(torvilin.getDate()) + " "
        + this.timeFormat.format(torvilin.getDate());
    onTimeString += " 准时开抢";
    holder.desc.setText(onTimeString);
    
    // Times are epoch milliseconds; the windows below use 300000 ms (five minutes), 120000 ms (two
    // minutes) and 3600000 ms (one hour).
    long currentDate = System.currentTimeMillis();
    long torvilinDate = torvilin.getTime();
    int torvilinRpid = torvilin.getRpid();
    boolean autoBlockAppsOn = TaskUtils.isAutoBlockAppsOn(this.activity);
    
    int inYellow = R.drawable.border_button_red;
    
    // Defaults are reset before the window checks because a recycled row may carry labels from
    // another entry; 8 is View.GONE, and the promote label stays GONE in every branch.
    holder.promote.setVisibility(8);
    holder.grabButton.setBackgroundResource(inYellow);
    holder.grabButton.setText("未开抢");

    // Starts within the next 5 minutes / running for 5 minutes / over / starts within the hour
    if ((torvilinDate < currentDate + 300000L)
        && (torvilinDate > currentDate)) {
      // Within the five minutes before start, an entry with rpid under 1000 while auto-block is on
      // also changes the button label; otherwise only the hidden promote text changes.
      if (autoBlockAppsOn && torvilinRpid < 1000) {
        holder.promote.setVisibility(8);
        holder.promote.setText("透视中");
        holder.grabButton.setText("透视中");
      } else {
        holder.promote.setVisibility(8);
        holder.promote.setText("即将开抢");
      }

      holder.grabButton.setBackgroundResource(inYellow);
    } else if ((currentDate > torvilinDate)
        && (currentDate < 300000L + torvilinDate)) {
      // Reached when now lies strictly between the start and start plus five minutes.
      holder.promote.setVisibility(8);
      holder.promote.setText("开抢中");
      holder.grabButton.setText("开抢中");
      holder.grabButton.setBackgroundResource(inYellow);
    } else if (currentDate > torvilinDate + 120000L) {
      // Since the running window is checked first, this state applies from five minutes after
      // start onward: a 10:00 start shows running until just before 10:05 and this state from
      // 10:05.
      holder.grabButton.setText("已抢光");
      holder.grabButton.setBackgroundResource(R.drawable.border_background_grey);
    } else if ((torvilinDate > currentDate + 300000L)
        && (torvilinDate < currentDate + 3600000L)) {
      // Entries starting 5 to 60 minutes ahead; entries an hour or more away, or exactly on a
      // boundary such as start equal to now, keep the defaults set above.
      if (autoBlockAppsOn && torvilinRpid < 1000) {
        holder.promote.setVisibility(8);
        holder.promote.setText("即将透视");
      } else {
        holder.promote.setVisibility(8);
        holder.promote.setText("即将开抢");
      }

    }
    
    return view;
  }
  
  public class TorvilinViewHolder {
    public ImageView logo;
    public TextView title;
    public TextView desc;
    public TextView promote;
    public TextView grabButton;

    public TorvilinViewHolder() {}
  }
}
