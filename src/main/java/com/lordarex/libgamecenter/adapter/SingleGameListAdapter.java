/*
 * Shows the flat game list of a single section. Every row uses the same holder kind, which is
 * chosen from the adapter-wide compact value rather than from the viewType argument. The games are
 * held in a list the adapter owns, which the add, replace and clear methods change in place. None
 * of these methods notify the RecyclerView. The callback set through setListener is attached to
 * each holder together with its position on every bind.
 */
package com.lordarex.libgamecenter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.gamecenter.callback.GameCenterCallback;

import com.lordarex.libgamecenter.bean.GameCenterData_Game;
import com.lordarex.libgamecenter.listener.IGameSwitchListener;
import com.lordarex.libgamecenter.view.holder.CommonViewHolder;
import com.lordarex.libgamecenter.view.holder.GalleryHolder;
import com.lordarex.libgamecenter.view.holder.GameBigPic2Holder;
import com.lordarex.libgamecenter.view.holder.GameChessBoardHolder;
import com.lordarex.libgamecenter.view.holder.GameDayHolder;
import com.lordarex.libgamecenter.view.holder.GameGridHolder;
import com.lordarex.libgamecenter.view.holder.GameRowHolder;
import com.lordarex.libgamecenter.view.holder.GameSimpleGridHolder;

import java.util.ArrayList;
import java.util.List;

public class SingleGameListAdapter extends RecyclerView.Adapter<CommonViewHolder<GameCenterData_Game>> {
  /**
   * The constructor copies the caller's elements into this list, so later changes to the caller's
   * list do not reach the adapter.
   */
  private List<GameCenterData_Game> gameList = new ArrayList<>();
  private Context context;
  private IGameSwitchListener switchListener;
  /**
   * Picks the holder layout for all rows. A setCompact call affects only holders created after it.
   */
  private int compact;
  private GameCenterCallback listener;

  /**
   * A null list leaves the adapter empty instead of failing.
   */
  public SingleGameListAdapter(Context context, List<GameCenterData_Game> gameList, int compact, IGameSwitchListener switchListener) {
    if (gameList != null) {
      this.gameList.addAll(gameList);
    }

    this.context = context;
    this.switchListener = switchListener;
    this.compact = compact;
  }

  public void clear() {
    this.gameList.clear();
  }

  public int getItemCount() {
    return gameList == null ? 0 : gameList.size();
  }

  /**
   * The games are appended after the existing ones. A null argument throws from addAll.
   */
  public void addGames(List<GameCenterData_Game> games) {
    this.gameList.addAll(games);
  }

  public void onBindViewHolder(final CommonViewHolder<GameCenterData_Game> viewHolder, int position) {
    CommonViewHolder holder = viewHolder;
    holder.onBind(gameList.get(position), position);
    // listener is null until setListener is called, and it is passed on as is.
    holder.setItemListener(listener, position);
  }

  /**
   * The switch ignores viewType and reads the field. For example, -4, -3 and -2 give rows with no
   * margin, and 2 gives a row with margins 25 and 10. 7, 8 and 9 give rows with ranking shown.
   * Unlisted values such as 1 or 3 fall through to the simple grid holder.
   */
  public CommonViewHolder<GameCenterData_Game> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    int compact = this.compact;
    switch (compact) {
      case 6:
        return GalleryHolder.create(context, viewGroup, compact, switchListener);
      case -4:
      case -3:
      case -2:
        return GameRowHolder.create(context, viewGroup, 0, compact, switchListener);
      case 2:
        return GameRowHolder.createWithMargin(context, viewGroup, 25, 10, compact, switchListener);
      case 5:
        return GameGridHolder.createWithoutParent(context, viewGroup, compact, switchListener);
      case 11:
        return GameDayHolder.createDefaultPadding(context, viewGroup, 0, compact, switchListener);
      case 7:
      case 8:
      case 9:
        GameRowHolder holder = GameRowHolder.create(context, viewGroup, 0, compact, switchListener);
        holder.setShowRanking(true);
        return holder;
      case -1:
        return GameBigPic2Holder.create(context, viewGroup, compact, switchListener);
      case 12:
        return GameChessBoardHolder.create(context, viewGroup, compact, switchListener);
      case -5:
        return GameGridHolder.createHighCoin(context, viewGroup, compact, switchListener);
      case 13:
        return GameGridHolder.createQuarterWidth(context, viewGroup, compact, switchListener);
      default:
        break;
    }
    return GameSimpleGridHolder.create(context, viewGroup, compact, switchListener);
  }

  public void replaceGames(List<GameCenterData_Game> games) {
    // The list is cleared before the new games are added, so a null argument leaves the adapter
    // empty and then throws.
    this.gameList.clear();
    this.gameList.addAll(games);
  }

  public void setListener(GameCenterCallback listener) {
    this.listener = listener;
  }

  public void setCompact(int compact){
    this.compact = compact;
  }
}
