/*
 * ItemDelegate base for card-list rows. It lets a subclass decide, through matches, which cards it
 * renders, and binds every holder with the data source given at construction.
 */
package app.gamesdk.card.item.adapter;

import app.cube.CubeDataSource;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCubeViewHolder;
import com.cmcm.cmgame.view.list.adapter.ItemDelegate;

/**
 * Row kind of the card list for the cards that match: makes the holder from the layout and binds
 * it with the cube's data source.
 */
public abstract class CardItemFactory<VH extends BaseCubeViewHolder> extends ItemDelegate<CubeLayoutInfo, VH> {

    /**
     * Shared by every holder this factory binds, and passed to each bind call.
     */
    private final CubeDataSource cubeDataSource;

    public CardItemFactory(CubeDataSource cubeDataSource) {
        this.cubeDataSource = cubeDataSource;
    }

    public CubeDataSource getCubeDataSource() {
        return cubeDataSource;
    }

    public abstract boolean matches(CubeLayoutInfo cardInfo, int position);

    @Override
    public boolean isForViewType(CubeLayoutInfo cardInfo, int position) {
        // The list adapter asks each delegate in turn, so matches must be true only for the card
        // kinds this subclass can show.
        return matches(cardInfo, position);
    }

    @Override
    public void bindViewHolder(VH holder, CubeLayoutInfo cardInfo, int position) {
        // The adapter reference is set before bind, so the holder already has it while binding.
        holder.setAdapter(this);
        holder.bind(cardInfo, cubeDataSource, position);
    }

    @Override
    public void onViewRecycled(VH holder, CubeLayoutInfo cardInfo) {
        // Lets the holder release what bind set up before it is reused for another card.
        holder.unbind();
    }
}
