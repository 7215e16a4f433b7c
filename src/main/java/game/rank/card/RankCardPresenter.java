/*
 * Fills a ranking card: bindItem reads the card's title and game ids from the card cache, and
 * loadGames resolves each id first from the local game cache. Ids not found locally are requested
 * in one batch from CubeModel, and the merged list is shown on the main thread through the shared
 * handler. When every id is local, the games are shown synchronously without a request.
 */
package game.rank.card;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.config5.GameInfoCache;
import app.device.ListUtils;
import app.gamedata.card.CardDataCache;
import app.gamesdk.card.presenter.CardPresenter;

import cmgame.cube.CubeModel;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.bean.RankCardDescInfo;

import java.util.ArrayList;
import java.util.List;

public class RankCardPresenter extends CardPresenter<RankCardView> {
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    public RankCardPresenter(RankCardView rankCardView) {
        super(rankCardView);
    }

    /**
     * Compares every id with every game, so the cost is quadratic. An id counts as missing when no
     * game in the list carries it, and duplicate missing ids are kept.
     */
    private List<String> findMissingIds(List<String> ids, List<GameInfo> gameInfos) {
        List<String> missingIds = new ArrayList<>();

        for (String id : ids) {
            boolean exist = false;
            for (GameInfo gameInfo : gameInfos) {
                if (TextUtils.equals(id, gameInfo.getGameId())) {
                    exist = true;
                }
            }

            if (!exist) {
                missingIds.add(id);
            }
        }

        return missingIds;
    }

    private void postGames(List<GameInfo> gameInfos) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                getView().showGames(gameInfos);
            }
        });
    }

    // Requests the games that are not cached locally, then shows all of them
    private void fetchRemoteGames(final List<GameInfo> gameInfos, List<String> missingIds) {
        // Fetched games are appended after the cached ones, so the order can differ from the ids:
        // ids [a, b, c] with a and c cached show [a, c, b]. On failure only the cached games are
        // shown.
        CubeModel.requestGameInfo(missingIds, new CubeModel.GameInfoCallback() {
            @Override
            public void onFailure() {
                postGames(gameInfos);
            }

            @Override
            public void onSuccess(List<GameInfo> cards) {
                if (ListUtils.hasItems(cards)) {
                    gameInfos.addAll(cards);
                }

                postGames(gameInfos);
            }
        });
    }

    private List<GameInfo> resolveLocalGames(List<String> ids) {
        List<GameInfo> gameInfos = new ArrayList<>();
        for (String id : ids) {
            GameInfo info = GameInfoCache.getGameInfo(id);
            if (info != null) {
                gameInfos.add(info);
            }
        }

        return gameInfos;
    }

    private void loadGames(List<String> ids) {
        List<GameInfo> gameInfos = resolveLocalGames(ids);
        List<String> missingIds = findMissingIds(ids, gameInfos);

        if (missingIds.size() == 0) {
            getView().showGames(gameInfos);
        } else {
            fetchRemoteGames(gameInfos, missingIds);
        }
    }

    @Override
    public void bindItem(CubeLayoutInfo layoutInfo, int index) {
        // Returns silently when the card is not cached or has no ids, leaving the view untouched.
        final RankCardDescInfo card = (RankCardDescInfo) CardDataCache.getInstance().getCard(getCacheKey(), layoutInfo.getId());
        if (card == null) {
            return;
        }

        if (ListUtils.isEmpty(card.getData())) {
            return;
        }

        // The title is shown before the games load, so when a remote request is needed it appears
        // earlier than the list.
        getView().showTitle(card.getTitle());

        List<String> data = card.getData();
        if (ListUtils.hasItems(data)) {
            loadGames(data);
        }
    }
}
