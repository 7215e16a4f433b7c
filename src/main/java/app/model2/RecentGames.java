/*
 * Wraps the list of recently played games; the getter creates an empty list on demand, so it never
 * returns null.
 */
package app.model2;

import com.lordarex.qmgame.model.QMGame;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近游戏
 */

public class RecentGames {

  private List<QMGame> qmGameList;

  /**
   * After setQmGameList(null), the next call here puts a fresh empty list in its place.
   */
  public List<QMGame> getQmGameList() {
    if (qmGameList == null) {
      qmGameList = new ArrayList<>();
    }
    return qmGameList;
  }

  public void setQmGameList(List<QMGame> qmGameList) {
    this.qmGameList = qmGameList;
  }
}
