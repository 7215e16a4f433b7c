/*
 * Recent-play card row: it only creates its RecentPlayPresenter and, since it implements bare
 * CubeItem, offers the presenter no view operations.
 */
package app.cube.recent;

import android.view.View;

import androidx.annotation.NonNull;

import app.cube.CubeItem;

import com.cmcm.cmgame.gamedata.holder.BaseCubeViewHolder;

public class RecentPlayViewHolder extends BaseCubeViewHolder<RecentPlayPresenter> implements CubeItem {
  public RecentPlayViewHolder(@NonNull View cardView) {
    super(cardView);
  }

  @Override
  public RecentPlayPresenter createPresenter() {
    return new RecentPlayPresenter(this);
  }
}
