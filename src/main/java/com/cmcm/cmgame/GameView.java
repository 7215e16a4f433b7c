/*
 * Shows a scene's cards in a vertical list. loadScene registers the card kinds on one adapter,
 * attaches the adapter and asks the presenter for the scene's layout. The layout comes back
 * through setupLayout and appendLayout. The host activity is also kept in a static field shared by
 * all instances, so cards can reach the current screen through getActivity.
 */
package com.cmcm.cmgame;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cube.CubeDataSource;
import app.cube.banner.BannerItem;
import app.cube.banner2.BannerCardItemFactory;
import app.cube.gamelist.GameListCardItemFactory;
import app.cube.recent.RecentPlayItem;
import app.cube.reward.RewardItem;
import app.cube.search.SearchItem;
import app.cube.tabs.TabsItem;
import app.cube.threeone.ThreeOneCardItemFactory;
import app.cube.video.VideoCardItemFactory;
import app.listener.CubeViewPresenter;
import app.listener.LayoutView;
import app.listener2.ListenerRegistry;
import game.rank.card.RankCardItemFactory;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.view.list.adapter.CardAdapter;

import java.util.List;

/**
 * The game SDK's home page: the cards of the "main" layout (cached or bundled first, then the
 * server's) in a list. The activity that started it is kept for the cards that open screens.
 */
public class GameView extends RecyclerView implements LayoutView {

    /**
     * Shared by every instance: it holds whichever host last ran loadScene or last regained window
     * focus, and it is null until the first loadScene.
     */
    private static Activity activity;

    private final CardAdapter<CubeLayoutInfo> adapter = new CardAdapter<>();
    private final CubeViewPresenter presenter = new CubeViewPresenter(this);
    /**
     * This view's own host, kept so that a focus change can write it back into the shared field.
     */
    private Activity host;

    public GameView(Context context) {
        this(context, null);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fires on every scroll callback, however small the move, so listeners hear of
                // each scroll step.
                ListenerRegistry.getInstance().notifyListeners();
            }
        });
    }

    public static Activity getActivity() {
        return activity;
    }

    /** Registers the card kinds of a card page on its list, bound with the page's data source. */
    public static void addCardTypes(CardAdapter<CubeLayoutInfo> cards, CubeDataSource source) {
        // Every kind is bound to the same source, so all cards in the list share one scene's data;
        // TabsPagerView reuses this for its inner list.
        cards.appendItemType(new BannerItem(source));
        cards.appendItemType(new ThreeOneCardItemFactory(source));
        cards.appendItemType(new TabsItem(source));
        cards.appendItemType(new GameListCardItemFactory(source));
        cards.appendItemType(new RecentPlayItem(source));
        cards.appendItemType(new VideoCardItemFactory(source));
        cards.appendItemType(new RewardItem(source));
        cards.appendItemType(new SearchItem(source));
        cards.appendItemType(new BannerCardItemFactory(source));
        cards.appendItemType(new RankCardItemFactory(source));
    }

    /** Starts the home page for the given activity. */
    public void r(Activity hostActivity) {
        loadScene(hostActivity, "main");
    }

    /** Starts the card page of a scene for the given activity. */
    public void loadScene(Activity hostActivity, String scene) {
        host = hostActivity;
        // Set together with host, so getActivity points at this screen as soon as its scene starts
        // loading.
        activity = hostActivity;
        // Kinds are registered before the adapter is attached and before the layout is requested,
        // so the first items delivered already have card kinds to match.
        addCardTypes(adapter, new CubeDataSource(scene));
        setAdapter(adapter);
        presenter.requestLayout(scene);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Only on gaining focus: for example, when a CubeActivity opened over the home page
        // closes, the home page puts its own activity back.
        if (hasWindowFocus && host != null) {
            activity = host;
        }
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadEnd() {
    }

    @Override
    public void setupLayout(List<CubeLayoutInfo> layoutInfoList) {
        // Replaces every card, for example when one layout is swapped for another; appendLayout
        // adds after the current cards instead.
        adapter.replaceItems(layoutInfoList);
    }

    @Override
    public void appendLayout(List<CubeLayoutInfo> layoutInfoList) {
        adapter.appendItems(layoutInfoList);
    }
}
