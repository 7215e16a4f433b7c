/*
 * Base for card holders that pair a view with a presenter. The presenter is created in the
 * constructor. bind runs the onBind hook, gives the presenter the data source and then the layout
 * and position, and finishes with the onShow hook. unbind releases the presenter and then calls
 * onDetach.
 */
package com.cmcm.cmgame.gamedata.holder;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cube.CubeDataSource;
import app.gamesdk.card.item.adapter.CardItemFactory;
import app.gamesdk.card.presenter.CardPresenter;
import app.link.router.Router;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public abstract class BaseCubeViewHolder<T extends CardPresenter> extends RecyclerView.ViewHolder {
    private T presenter;
    private CardItemFactory adapter;

    public BaseCubeViewHolder(@NonNull View itemView) {
        super(itemView);
        // createPresenter runs during construction, before the subclass's own field initializers
        // and constructor body, so it must not depend on them.
        presenter = createPresenter();
    }

    public abstract T createPresenter();

    /**
     * Does nothing for a null uri or a holder with no context; otherwise it hands the uri to
     * Router.
     */
    public void dispatchUri(Uri uri) {
        if (uri == null) {
            return;
        }
        Context context = itemView.getContext();
        if (context == null) {
            return;
        }
        Router.dispatch(context, uri);
    }

    /**
     * 模板在绑定时的回调
     *
     * @param layoutInfo 模板Model
     * @param info       数据源
     * @param pos        位置
     */
    public void onBind(CubeLayoutInfo layoutInfo, CubeDataSource info, int pos) {

    }

    public void bind(CubeLayoutInfo layoutInfo, CubeDataSource info, int pos) {
        onBind(layoutInfo, info, pos);
        // The data source reaches the presenter before the item, so it is already set when
        // bindItem runs.
        presenter.bindDataSource(info);
        presenter.bindItem(layoutInfo, pos);
        onShow(layoutInfo, info, pos);
    }

    /**
     * The card is bound and on the list.
     */
    public void onShow(CubeLayoutInfo layoutInfo, CubeDataSource info, int pos) {
    }

    /**
     * The card has left the list.
     */
    public void onDetach() {
    }

    public void setAdapter(CardItemFactory adapter) {
        this.adapter = adapter;
    }

    /**
     * The row kind that made this holder; set before each bind.
     */
    public CardItemFactory getAdapter() {
        return adapter;
    }

    public T getPresenter() {
        return presenter;
    }

    /**
     * The presenter is created only once, so a bind after unbind works with the same presenter
     * that was released here.
     */
    public void unbind() {
        presenter.release();
        onDetach();
    }
}
