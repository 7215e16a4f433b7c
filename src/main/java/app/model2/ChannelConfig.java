/*
 * Holds the channel list for the server's data and the cache.
 */
package app.model2;

import java.util.ArrayList;
import java.util.List;

/** The QM game center's channels, as the server sends them and the cache keeps them. */
public class ChannelConfig {

  private List<GameChannel2> channelList;

  /** Never null: a config without channels (a new cache) has an empty list. */
  public List<GameChannel2> getChannelList() {
    if (channelList == null) {
      channelList = new ArrayList<>();
    }
    return channelList;
  }

  /**
   * Stores the given list as it is, null included. A later getChannelList then swaps a null for a
   * new empty list.
   */
  public void setChannelList(List<GameChannel2> channelList) {
    this.channelList = channelList;
  }
}
