/*
 * Shows a dislike dialog that lists an ad's filter words as one flat list and passes the chosen
 * word to a listener. The constructor flattens nested words into filterWords once. The inner
 * adapter turns that list into plain text rows for the list view that onCreate finds. A tap closes
 * the dialog and then calls whatever listener setListener stored last.
 */
package app.feed.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.cmcm.cmgame.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流点击不喜欢的弹窗
 */

public class DislikeDialog extends TTDislikeDialogAbstract {
    /**
     * 展开二级选项后的过滤词列表
     */
    public final List<FilterWord> filterWords;
    /**
     * Optional, and read at tap time, so it can be set any time before the user taps; when null, a
     * tap only closes the dialog.
     */
    private DislikeListener listener;

    public DislikeDialog(@NonNull Context context, List<FilterWord> words) {
        super(context, R.style.cmgamesdk_dialog_notitle);
        // flattenFilterWords always returns a list, so filterWords is never null; a null or empty
        // input gives an empty list and the dialog shows no rows.
        filterWords = flattenFilterWords(words);
    }

    /**
     * Depth-first walk that keeps order: a word with second-level options is replaced by its
     * flattened options, and a leaf word is kept. For example, [A, B{B1, B2}, C] becomes [A, B1,
     * B2, C], and the parent B itself is dropped.
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> words) {
        List<FilterWord> flat = new ArrayList<>();
        if (words != null) {
            for (FilterWord filterWord : words) {
                if (filterWord.hasSecondOptions()) {
                    flat.addAll(flattenFilterWords(filterWord.getOptions()));
                } else {
                    flat.add(filterWord);
                }
            }
        }
        return flat;
    }

    public void setListener(DislikeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_dialog_dislike_custom;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // Returns the same ID that onCreate looks up, so both refer to the one list view in the
        // layout from getLayoutId.
        return new int[]{R.id.cmgame_sdk_lv_dislike_custom};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTDislikeListView dislikeListView = findViewById(R.id.cmgame_sdk_lv_dislike_custom);
        dislikeListView.setAdapter(new FilterAdapter());
        dislikeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses before the callback, so the listener runs with the dialog already
                // closing.
                dismiss();
                if (listener != null) {
                    FilterWord filterWord = null;
                    try {
                        // Any failure in the item lookup or cast is swallowed, and the listener
                        // then receives null.
                        filterWord = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable ignored) {}
                    listener.onFilterSelected(filterWord);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    public class FilterAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The null branches never run, because filterWords is final and always set to a list.
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView is built on every call and convertView is ignored, so rows are never
            // recycled; the padding of 40 is in raw pixels.
            TextView itemView = new TextView(getContext());
            itemView.setPadding(40, 40, 40, 40);
            itemView.setTextColor(Color.BLACK);
            itemView.setGravity(Gravity.CENTER);
            FilterWord filterWord = (FilterWord) getItem(position);
            // A null item falls back to a fixed label.
            itemView.setText(filterWord != null ? filterWord.getName() : "不喜欢");
            return itemView;
        }
    }


    /**
     * dislike弹窗选中过滤词后的回调
     */
    public interface DislikeListener {

        /**
         * Called once per tap after dismiss; filterWord is null if the item lookup failed.
         */
        void onFilterSelected(final FilterWord filterWord);
    }

}
