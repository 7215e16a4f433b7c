/*
 * Carries one channel of a game listing: a title, a game count and list of QGame entries, a flag
 * for more content, an optional AppTask and a layout type. The getters for the game list, the more
 * flag and mcid never return null, so callers can iterate or compare them without null checks.
 */
package com.lordarex.dorvivo.response;

import com.lordarex.apptask.data.AppTask;

import java.util.ArrayList;
import java.util.List;

public class GameChannel {

  public static final int GAME_CHANNEL_TYPE_XIANWAN_SWITCH = 10001;
  public static final int GAME_CHANNEL_TYPE_XIANWAN_MISSION = 10002;

  private Integer mcid;

  private Integer gameCount;
  private List<QGame> gameList;

  private String title;

  private Boolean hasMore = false;

  private AppTask appTask;
  private Integer layoutType;


  public AppTask getAppTask() {
    return appTask;
  }

  public Integer getGameCount() {
    return gameCount;
  }

  public List<QGame> getGameList() {
    // The empty list is created and stored on first read, so games added through the returned list
    // stay with this channel.
    if (gameList == null) {
      gameList = new ArrayList<>();
    }
    return gameList;
  }

  public Boolean getHasMore() {
    return hasMore == null ? false : hasMore;
  }

  public Integer getLayoutType() {
    return layoutType;
  }

  public Integer getMcid() {
    // A missing mcid reads as -1000 rather than null.
    return mcid == null ? -1000 : mcid;
  }

  public String getTitle() {
    return title;
  }

  public void setAppTask(AppTask appTask) {
    this.appTask = appTask;
  }

  public void setGameCount(Integer gameCount) {
    this.gameCount = gameCount;
  }

  public void setGameList(List<QGame> gameList) {
    this.gameList = gameList;
  }

  public void setHasMore(Boolean hasMore) {
    this.hasMore = hasMore;
  }

  public void setLayoutType(Integer layoutType) {
    this.layoutType = layoutType;
  }

  public void setMcid(Integer mcid) {
    this.mcid = mcid;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
