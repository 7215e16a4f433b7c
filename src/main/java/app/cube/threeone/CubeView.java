/*
 * Operations CubePresenter calls to draw a game-grid card: the title area, a right-side action
 * with its link, a visibility test and the game list.
 */
package app.cube.threeone;

import android.net.Uri;

import app.cube.CubeItem;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

public interface CubeView extends CubeItem {

  void showTitle(String title);

  void hideTitleContainer();

  void showRightText(String text, Uri target);

  void showRightImage(String iconUrl, Uri target);

  boolean isVisible();

  void showGames(List<GameInfo> infos);
}
