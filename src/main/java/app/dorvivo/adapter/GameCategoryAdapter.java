/*
 * Feeds a list of category title rows and keeps one row marked as selected. selectPosition stores
 * the index, logs an entry event for that category and redraws. getView then shows the indicator
 * and a lighter background on the selected row and records its name. Other rows get a hidden
 * indicator and a secondary background, each color chosen by the global night mode flag. titleAt
 * falls back to that recorded name when a position has no category.
 */
package app.dorvivo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.account.guard.EventLogger;
import app.util2.StringUtils;

import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.response.GameCategory;

import java.util.ArrayList;
import java.util.List;

public class GameCategoryAdapter extends BaseAdapter {

  /**
   * Starts at 0, so the first row is highlighted before any selectPosition call.
   */
  private int selectedPosition = 0;

  /**
   * Written only by getView when the selected row is drawn, so it stays null until then.
   */
  private String selectedTitle;

  private Context context;

  public List<GameCategory> categories = new ArrayList();

  public String titleAt(int position) {
    GameCategory category = (GameCategory) getItem(position);
    if (category != null) {
      return category.getName();
    }
    return selectedTitle;
  }

  /**
   * A null list becomes empty here, while setCategories stores null as given; getCount and getItem
   * both treat null as no rows.
   */
  public GameCategoryAdapter(Context context, List<GameCategory> categories) {
    this.context = context;
    if (categories == null) {
      this.categories = new ArrayList<>();
    } else {
      this.categories = categories;
    }
  }

  public void setCategories(List<GameCategory> categories) {
    this.categories = categories;
    this.notifyDataSetChanged();
  }

  /**
   * There is no range check: an index past the end leaves no row highlighted and skips the log.
   */
  public void selectPosition(int position) {
    selectedPosition = position;
    GameCategory category = (GameCategory) getItem(position);
    if (category != null) {
      EventLogger.logGameEvent(context, category.getName(), "进入页面");
    }
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    if (categories == null) {
      return 0;
    }
    return categories.size();
  }

  @Override
  public Object getItem(int position) {
    // Returns null past the end; a negative position reaches List.get and throws.
    if (categories == null || position >= categories.size()) {
      return null;
    }
    return categories.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    CategoryViewHolder holder = null;
    // A recycled view is reused only if its tag holds a holder; otherwise a fresh row is inflated
    // and tagged.
    if (convertView != null) {
      holder = (CategoryViewHolder) convertView.getTag();
    }
    if (convertView == null || holder == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.game_category_title_item, null);
      holder = new CategoryViewHolder();
      holder.titleView = convertView.findViewById(R.id.category_title);
      holder.selectedView = convertView.findViewById(R.id.category_selected_view);
      holder.backgroundView = convertView.findViewById(R.id.category_title_view);
      convertView.setTag(holder);
    }
    GameCategory category = (GameCategory) getItem(position);
    // An empty name gets a blank title and returns before the selection styling below.
    if (StringUtils.isEmpty(category.getName())) {
      holder.titleView.setText("");
      return convertView;
    }
    holder.titleView.setText(category.getName());
    if (position == selectedPosition) {
       selectedTitle = category.getName();
      holder.selectedView.setVisibility(View.VISIBLE);
      if (DorvivoConfigSingleton.getInstance().isNightMode()) {
        holder.backgroundView.setBackgroundColor(
            ContextCompat.getColor(context, com.lordarex.libqq.R.color.night_background));
      } else {
        holder.backgroundView.setBackgroundColor(
            ContextCompat.getColor(context, com.lordarex.libqq.R.color.white));
      }
    } else {
      holder.selectedView.setVisibility(View.INVISIBLE);
      if (DorvivoConfigSingleton.getInstance().isNightMode()) {
        holder.backgroundView.setBackgroundColor(
            ContextCompat.getColor(context, com.lordarex.libqq.R.color.night_background_secondary));
      } else {
        holder.backgroundView.setBackgroundColor(
            ContextCompat.getColor(context, com.lordarex.libqq.R.color.light_grey));
      }
    }
    return convertView;
  }

  /**
   * Caches the three child views, which are looked up once per inflated row.
   */
  public class CategoryViewHolder {

    public View selectedView;
    public TextView titleView;
    public View backgroundView;

  }



}
