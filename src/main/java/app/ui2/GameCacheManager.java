/*
 * Caches the recent-games list and the channel configuration in memory and keeps each in a JSON
 * file, read and written through FileStorage and Gson with the QMGameInstance context. init must
 * run before getInstance returns anything but null. The load methods fill the in-memory copies
 * from disk, and every change to recent games is written back at once. Load the recent list before
 * adding to it, or the first save replaces the file with only the new entry.
 */
package app.ui2;

import android.text.TextUtils;

import app.model2.ChannelConfig;
import app.model2.GameChannel2;
import app.model2.RecentGames;
import app.net.data.GsonFactory;
import app.util2.FileStorage;

import com.lordarex.qmgame.QMGameInstance;
import com.lordarex.qmgame.model.QMGame;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class GameCacheManager {

  private static final String RECENT_FILE = "qmg_recent_games_json_file";
  private static final String CHANNEL_FILE = "qmg_game_channels_json_file";
  private static GameCacheManager instance;
  private RecentGames recentGames;
  private ChannelConfig channelConfig;

  /**
   * Returns null until init has been called.
   */
  public static GameCacheManager getInstance() {
    return instance;
  }

  public static void init() {
    if (instance == null) {
      instance = new GameCacheManager();
    }
  }

  public void addRecentGame(QMGame game) {
    if (game == null) {
      return;
    }
    if (recentGames == null) {
      recentGames = new RecentGames();
    }
    // Entries are matched by gid, ignoring case, but removeRecentGame then removes by game name.
    // The break is required: removal changes the list this loop is walking, and going on would
    // throw ConcurrentModificationException.
    if (recentGames.getQmGameList().size() > 0) {
      for (QMGame qmGame : recentGames.getQmGameList()) {
        if (game.getGid().equalsIgnoreCase(qmGame.getGid())) {
          removeRecentGame(qmGame);
          break;
        }
      }
    }
    // The newest game goes to index 0. Each add grows the list by at most one, so a single removal
    // is enough: 50 games plus a new one make 51, and index 50, the oldest, is dropped.
    recentGames.getQmGameList().add(0, game);
    // 最多保留50个
    if (recentGames.getQmGameList().size() > 50) {
      recentGames.getQmGameList().remove(50);
    }
    saveRecentGames();
  }

  public ChannelConfig loadChannels() {
    try {
      String data = FileStorage.readFile(QMGameInstance.getInstance().getContext(), CHANNEL_FILE);
      // An empty file or an IOException falls through, keeping any channelConfig already in memory
      // or creating an empty one.
      if (!TextUtils.isEmpty(data)) {
        channelConfig = GsonFactory.getGson().fromJson(data, ChannelConfig.class);
        return channelConfig;
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    if (channelConfig == null) {
      this.channelConfig = new ChannelConfig();
    }
    return this.channelConfig;
  }

  public RecentGames loadRecentGames() {
    try {
      String data = FileStorage.readFile(QMGameInstance.getInstance().getContext(), RECENT_FILE);
      if (!TextUtils.isEmpty(data)) {
        // Unlike loadChannels, a missing file or a read failure throws away any in-memory list and
        // starts a new empty one.
        recentGames = GsonFactory.getGson().fromJson(data, RecentGames.class);
        return recentGames;
      }
    } catch (IOException e) {
    }
    recentGames = new RecentGames();
    return recentGames;
  }

  public void removeRecentGame(QMGame game) {
    if (game == null) {
      return;
    }
    if (recentGames == null || recentGames.getQmGameList().isEmpty()) {
      return;
    }
    for (Iterator<QMGame> iter = recentGames.getQmGameList().iterator(); iter.hasNext(); ) {
      QMGame qmGame = iter.next();
      // Matches on game name, ignoring case, and removes only the first hit. The file is saved
      // even when nothing was removed.
      if (qmGame.getGameName().equalsIgnoreCase(game.getGameName())) {
        iter.remove();
        break;
      }
    }
    saveRecentGames();
  }

  public void saveChannels(List<GameChannel2> channels) {
    // An empty list returns early, so the stored channels are not wiped.
    if (channels.isEmpty()) {
      return;
    }
    if (channelConfig == null) {
      channelConfig = new ChannelConfig();
    }
    channelConfig.setChannelList(channels);
    // A failed write is only logged; the in-memory channel list has already been replaced.
    try {
      FileStorage.writeFile(QMGameInstance.getInstance().getContext(), CHANNEL_FILE, GsonFactory.getGson().toJson(channelConfig));
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public void saveRecentGames() {
    try {
      FileStorage.writeFile(QMGameInstance.getInstance().getContext(), RECENT_FILE, GsonFactory.getGson().toJson(recentGames));
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
