/*
 * Supplies the layout, the view holder and the match rule that let the card list render ranking
 * cards from the cube data source.
 */
package game.rank.card;

import android.view.View;

import app.cube.CubeDataSource;
import app.gamesdk.card.item.adapter.CardItemFactory;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.cubeview.rankcard.RankCardViewHolder;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class RankCardItemFactory extends CardItemFactory<RankCardViewHolder> {

    public RankCardItemFactory(CubeDataSource dataSource) {
        super(dataSource);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_item_view_rank;
    }

    @Override
    public RankCardViewHolder createViewHolder(View view) {
        return new RankCardViewHolder(view);
    }

    /**
     * Picks this factory purely by the layout's view type string; the position index plays no
     * part.
     */
    @Override
    public boolean matches(CubeLayoutInfo layoutInfo, int index) {
        return "ranking".equals(layoutInfo.getView());
    }
}
