/*
 * Receives the recommendation load result for GuessYouLikeModule and stores the games in the
 * module's shared list. It then hands display to the main thread through ShowListRunnable, which
 * shows the strip and binds a new adapter.
 */
package app.guesslike;

import android.os.Handler;
import android.os.Looper;

import game.request.GameRecommendLoader;

import com.pelnefen.game.base.bean.GameModel;

import java.util.List;

public final class GameListCallback implements GameRecommendLoader.GameRecommendListener {

    public final GuessYouLikeModule module;

    public GameListCallback(final GuessYouLikeModule module) {
        this.module = module;
    }

    /**
     * 成功获得猜你喜欢列表信息
     * */
    @Override
    public final void onSuccess(List<GameModel> games) {
        // A non-empty existing list is refilled in place, so its object stays the same; an empty
        // or null one is replaced by the loader's list.
        if (null != module.games && module.games.size() > 0) {
            module.games.clear();
            module.games.addAll(games);
        } else {
            module.games = games;
        }
        (new Handler(Looper.getMainLooper())).post(new ShowListRunnable(this));
    }

    /**
     * 获取猜你喜欢列表失败
     * */
    @Override
    public final void onFailure() {

    }
}
