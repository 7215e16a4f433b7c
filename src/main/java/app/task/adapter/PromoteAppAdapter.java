/*
 * Renders promoted apps as list rows from the rp_app_item layout, caching the row's views in a
 * PromoteViewHolder stored as the view's tag. Unlike ActivateAppAdapter it shows no install state,
 * countdown or coin reward: the size and coin text are cleared on every bind, and only the promote
 * label's visibility depends on the task.
 */
package app.task.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui2.ImageLoader;

import com.lordarex.apptask.R;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.libmars.activity.MartianActivity;

import java.util.List;

public class PromoteAppAdapter extends AppTaskAdapter {
  
  public PromoteAppAdapter(MartianActivity activity, List<AppTask> apps) {
    super(activity, apps);
  } 

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    PromoteViewHolder holder;
    
    // A null view means no recycled row is available, so the layout is inflated and its child
    // views found once; a recycled row returns its holder from the tag.
    if (view == null) {
      LayoutInflater inflater = LayoutInflater.from(activity);
      view = inflater.inflate(R.layout.rp_app_item, null);
      holder = new PromoteViewHolder();
      holder.logo = (ImageView) view.findViewById(R.id.rp_app_logo);
      holder.name = (TextView) view.findViewById(R.id.rp_app_name);
      holder.desc = (TextView) view.findViewById(R.id.rp_app_task_desc);
      holder.download = (TextView) view.findViewById(R.id.rp_app_download);
      holder.sizeMb = (TextView) view.findViewById(R.id.rp_app_size_mb);
      holder.shortDesc = (TextView) view.findViewById(R.id.rp_app_short_desc);
      holder.coins = (TextView) view.findViewById(R.id.rp_app_coins);
      holder.promote = (TextView) view.findViewById(R.id.rp_app_promote);
      view.setTag(holder);
    } else {
      holder = (PromoteViewHolder) view.getTag();
    }
    
    AppTask app = getTaskAt(position);

    ImageLoader.load(activity, app.iconUrl, holder.logo, R.drawable.cover_loading_default);
    holder.name.setText(app.name);
    holder.desc.setText(app.taskDesc);
    // Size and coin text are set to empty on every bind because recycled rows keep the text of the
    // task they showed before.
    holder.sizeMb.setVisibility(View.VISIBLE);
    holder.sizeMb.setText("");
    holder.shortDesc.setText(app.desc);
    holder.coins.setText("");
    // An empty or null appPromote hides the label; otherwise it is shown with that text.
    if (TextUtils.isEmpty(app.appPromote)) {
      holder.promote.setVisibility(View.GONE);
    } else {
      holder.promote.setVisibility(View.VISIBLE);
      holder.promote.setText(app.appPromote);
    }
    
    // The last row gets bottom padding equal to its top padding; others get zero, which also
    // clears padding left on a recycled view.
    if (position == getCount() - 1) {
      view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
          view.getPaddingTop());
    } else {
      view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), 0);
    }
    return view;
  }
  
  public class PromoteViewHolder {
    public ImageView logo;
    public TextView name;
    public TextView desc;
    public TextView download;
    public TextView sizeMb;
    public TextView shortDesc;
    public TextView coins;
    public TextView promote;

    public PromoteViewHolder() {}
  }
}
