/*
 * Holds one channel: a title, a list of games and the fields that describe how the channel is
 * shown. getGame reads a game straight out of that list. A new channel reports no more games: the
 * constructor sets hsaMore to false, and the getter turns null into false.
 */
package app.model2;

import com.lordarex.qmgame.model.QMGame;

import java.util.List;

/**
 * 游戏渠道
 */

public class GameChannel2 {

  /**
   * Throws if gameList was never set, or if position is outside 0..size-1; there is no bounds
   * check here.
   */
  public QMGame getGame(int position) {
    return gameList.get(position);
  }

  private Integer gameCount;

  private List<QMGame> gameList;

  private Boolean hsaMore;

  /**
   * Starts at 0, but setLayoutType can still store null, so callers that unbox the value should
   * allow for that.
   */
  private Integer layoutType = 0;

  private Integer mcid;

  private Integer online;

  private Integer size;

  private Integer sort;

  private String title;

  public GameChannel2() {
    this.hsaMore = false;
  }

  public Integer getGameCount() {
    return this.gameCount;
  }

  public List<QMGame> getGameList() {
    return this.gameList;
  }

  /**
   * Turning null into false lets callers unbox the result without their own null check.
   */
  public Boolean getHsaMore() {
    if (this.hsaMore == null) {
      return false;
    }
    return this.hsaMore;
  }

  public Integer getLayoutType() {
    return this.layoutType;
  }

  public Integer getMcid() {
    return this.mcid;
  }

  public Integer getOnline() {
    return this.online;
  }

  public Integer getSize() {
    return this.size;
  }

  public Integer getSort() {
    return this.sort;
  }

  public String getTitle() {
    return this.title;
  }

  public void setGameCount(Integer gameCount) {
    this.gameCount = gameCount;
  }

  public void setGameList(List<QMGame> gameList) {
    this.gameList = gameList;
  }

  /**
   * Takes a primitive, so this setter can never store null.
   */
  public void setHsaMore(boolean hsaMore) {
    this.hsaMore = hsaMore;
  }

  public void setLayoutType(Integer layoutType) {
    this.layoutType = layoutType;
  }

  public void setMcid(Integer mcid) {
    this.mcid = mcid;
  }

  public void setOnline(Integer online) {
    this.online = online;
  }

  public void setSize(Integer size) {
    this.size = size;
  }

  public void setSort(Integer sort) {
    this.sort = sort;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
