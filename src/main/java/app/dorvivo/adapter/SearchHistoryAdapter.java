/*
 * Shows search history strings one per row, capped at maxDisplayCount rows taken from the front of
 * the list. setRecords swaps the list and redraws. setMaxDisplayCount only changes the cap, which
 * takes effect at the next redraw.
 */
package app.dorvivo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordarex.dorvivo.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

    private int maxDisplayCount = 50;
    /**
     * Must not be null: getCount calls size() on it without a check.
     */
    private List<String> records;

    private Context context;
    private LayoutInflater inflater;


    public SearchHistoryAdapter(Context context, List<String> records) {
        this.context = context;
        // Keeps the caller's list object itself, so later changes to that list show up after the
        // next redraw.
        this.records = records;
        this.inflater = LayoutInflater.from(context);
    }

    public void setMaxDisplayCount(int count) {
        maxDisplayCount = count;
    }

    public void setRecords(List<String> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The cut-off compares against maxDisplayCount; with 60 records and
        // maxDisplayCount 20, 20 rows show, with 30 records and maxDisplayCount 50 all 30 show.
        if (records.size() > maxDisplayCount) {
            return maxDisplayCount;
        }
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflates a row and tags a holder only when no recycled view is given; recycled rows
        // reuse the holder in their tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.search_history_item, null);
            viewHolder.textView = (TextView) convertView.findViewById(R.id
                    .sp_item_history);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Position is within getCount, which never exceeds records.size().
        String history = records.get(position);
        viewHolder.textView.setText(history);
        return convertView;
    }

    public class ViewHolder {
        public TextView textView;
    }

}
