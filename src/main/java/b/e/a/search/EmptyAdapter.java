/*
 * Supplies the search list row for entries with showType -1, inflating a fixed empty-result
 * layout. There is no data to bind for this row.
 */
package b.e.a.search;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.view.list.adapter.ItemDelegate;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

public class EmptyAdapter extends ItemDelegate<GameInfo, EmptyAdapter.EmptyViewHolder> {

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_search_empty_layout;
    }

    @Override
    public EmptyViewHolder createViewHolder(View v) {
        return new EmptyViewHolder(v);
    }

    @Override
    public void bindViewHolder(EmptyViewHolder emptyViewHolder, GameInfo gameInfo, int position) {
    }

    @Override
    public boolean isForViewType(GameInfo data, int position) {
        // The list chooses this delegate only for entries marked -1; none of the providers in this
        // package create such entries.
        return data.getShowType() == -1;

    }


    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
