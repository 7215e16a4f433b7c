/*
 * Binds section header rows, meaning entries with showType 100, which SearchDataProvider inserts
 * at the top of the hot keyword and hot game lists. The header text comes from the entry's name.
 */
package b.e.a.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.view.list.adapter.ItemDelegate;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

public class TitleAdapter extends ItemDelegate<GameInfo, TitleAdapter.TitleViewHolder> {

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_search_title_layout2;
    }

    @Override
    public TitleAdapter.TitleViewHolder createViewHolder(View v) {
        return new TitleViewHolder(v);
    }

    @Override
    public void bindViewHolder(TitleAdapter.TitleViewHolder titleViewHolder, GameInfo gameInfo, int position) {
        titleViewHolder.setTitle(gameInfo.getName());
    }

    @Override
    public boolean isForViewType(GameInfo data, int position) {
        // Only entries marked 100 are matched; these are the title entries created by getHotKeys
        // and getHotGames.
        return data.getShowType() == 100;

    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.cmgame_sdk_tvTitle);
        }

        public void setTitle(String title) {
            titleView.setText(title);
        }
    }
}
