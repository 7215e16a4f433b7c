/*
 * Binds a hot keyword row, meaning an entry with showType 101 as built by
 * SearchDataProvider.getHotKeys. The row shows the keyword text, and tapping it asks the search
 * activity to search for that text.
 */
package b.e.a.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.view.list.adapter.ItemDelegate;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.search.CmSearchActivity;

public class HotKeyAdapter extends ItemDelegate<GameInfo, HotKeyAdapter.HotKeyViewHolder> {

    private CmSearchActivity activity;

    public HotKeyAdapter(CmSearchActivity _activity) {
        activity = _activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_search_hotkey_layout;
    }

    @Override
    public HotKeyViewHolder createViewHolder(View v) {
        return new HotKeyViewHolder(v);
    }

    @Override
    public void bindViewHolder(HotKeyViewHolder hotKeyViewHolder, final GameInfo gameInfo, int position) {
        hotKeyViewHolder.keyView.setText(gameInfo.getName());
        hotKeyViewHolder.keyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null activity, a tap does nothing.
                if (activity != null) {
                    activity.searchKeyword(gameInfo.getName());
                }

            }
        });
    }

    @Override
    public boolean isForViewType(GameInfo data, int position) {
        return data.getShowType() == 101;

    }


    public static class HotKeyViewHolder extends RecyclerView.ViewHolder {

        public TextView keyView;

        public HotKeyViewHolder(@NonNull View itemView) {
            super(itemView);
            keyView = itemView.findViewById(R.id.keyBtn);
        }
    }
}
