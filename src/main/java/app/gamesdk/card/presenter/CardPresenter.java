/*
 * Base presenter for a card view. It holds the view for its whole life and a data source that can
 * be rebound. The cube id comes from the data source and serves as the cache key. bindItem leads
 * to the bind hook, and release to the unbind hook, which subclasses override.
 */
package app.gamesdk.card.presenter;

import app.cube.CubeDataSource;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

/**
 * Presenter of one card: reads the card's parsed description from the card cache under the cube's
 * id and hands it to its view.
 */
public abstract class CardPresenter<V> {

    private final V view;
    /**
     * Not final and possibly null before bindDataSource. getCubeId checks for that.
     */
    private CubeDataSource dataSource;

    public CardPresenter(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public void bindDataSource(CubeDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public CubeDataSource getDataSource() {
        return dataSource;
    }

    /**
     * Returns the same field as getDataSource.
     */
    public CubeDataSource getCubeDataSource() {
        return dataSource;
    }

    /**
     * The id that the cube's cards are cached under.
     */
    public String getCubeId() {
        // Null until a data source is bound, so the cache key is null too.
        return dataSource != null ? dataSource.getCubeId() : null;
    }

    public String getCacheKey() {
        return getCubeId();
    }

    public void bindItem(CubeLayoutInfo cardInfo, int position) {
        // The base bind does nothing, so binding only has an effect in subclasses.
        bind(cardInfo, position);
    }

    public void bind(CubeLayoutInfo cardInfo, int position) {
    }

    public void unbind() {
    }

    public void release() {
        // Release goes through unbind, so cleanup written in unbind also runs on release.
        unbind();
    }
}
