/*
 * Display side of a ranking card, which receives its title and the resolved games.
 */
package game.rank.card;

import app.cube.CubeItem;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

public interface RankCardView extends CubeItem {
    void showTitle(String title);
    void showGames(List<GameInfo> games);
}
