/*
 * Groups the game categories and game channels of one mall page. The channel list is created empty
 * on first read, while the category list stays null until it is set.
 */
package com.lordarex.dorvivo.response;

import java.util.ArrayList;
import java.util.List;

public class GameMall {
  private List<GameCategory> categoryList;

  private List<GameChannel> channelList;

  public List<GameCategory> getCategoryList() {
    return categoryList;
  }

  public List<GameChannel> getChannelList() {
    if (channelList == null) {
      channelList = new ArrayList<>();
    }
    return channelList;
  }

  public void setCategoryList(List<GameCategory> categoryList) {
    this.categoryList = categoryList;
  }

  public void setChannelList(List<GameChannel> channelList) {
    this.channelList = channelList;
  }
}
