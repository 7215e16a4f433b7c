/*
 * Shows a grid of larger game tiles built from each game's shape icon. The constructor removes
 * games without a shape icon, and games the filter excludes, from the given list and refreshes the
 * adapter. convert loads the rounded shape icon, the name and the type-1 description, and tapping
 * the icon opens the game.
 */
package com.lordarex.dorvivo.adapter;

import android.view.View;
import android.widget.ImageView;

import app.ui2.ImageLoader;
import app.util2.StringUtils;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.widget.recyclerview.ViewHolderHelper;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.response.QGame;

import java.util.Iterator;
import java.util.List;

public class DorvivoGameCenterGriddingBigAdapter extends DorvivoGameCenterBaseAdapter<QGame> {

  public DorvivoGameCenterGriddingBigAdapter(MartianActivity mContext, List<QGame> datas) {
    super(mContext, R.layout.dorvivo_game_center_gridding_big_item);
    removeInvalid(datas);
  }

  // drops null games, games without a shape icon and filtered games
  private void removeInvalid(List<QGame> datas) {
    // An empty list skips refresh, so the adapter stays empty.
    if (datas.isEmpty()) {
      return;
    }
    Iterator<QGame> iter = datas.iterator();
    while (iter.hasNext()) {
      QGame temp = iter.next();
      if (temp == null || StringUtils.isEmpty(temp.getShapeIcon())
          || DorvivoConfigSingleton.getDorvivoInstance().getGameInfoManager()
          .isFiltered(temp)) {
        iter.remove();
      }
    }
    refresh(datas);
  }

  @Override
  public void convert(ViewHolderHelper rcViewHelper, QGame regular) {
    final QGame game = regular;
    ImageView icon = (ImageView) rcViewHelper.getView(R.id.dorvivo_game_grid_big_icon);
    // Loaded through ImageLoader with 10 as the rounding value and a fixed loading drawable as the
    // placeholder, rather than through the helper's setRoundImage.
    ImageLoader.loadRounded(activity, game.getShapeIcon(), icon, 10, R.drawable.image_loading_default);
    rcViewHelper.setText(R.id.dorvivo_game_grid_big_name, game.getGameName());
    rcViewHelper.setText(R.id.dorvivo_game_grid_big_playnum, game.getTypeDesc(1));
    rcViewHelper.setOnClickListener(R.id.dorvivo_game_grid_big_icon, new View.OnClickListener() {

      @Override
      public void onClick(View arg0) {
        DorvivoConfigSingleton.getDorvivoInstance().openGame(activity, game);
      }
    });
  }

}
