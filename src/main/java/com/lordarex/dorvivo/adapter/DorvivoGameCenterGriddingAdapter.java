/*
 * Shows a grid of game icons. The constructor drops unusable games in place and refreshes the
 * adapter with the rest. convert binds the icon, the name and a description chosen by type, and
 * tapping the icon opens the game. For type 3 each bind also reports an exposure event, which the
 * game's exposed flag limits to once per QGame object.
 */
package com.lordarex.dorvivo.adapter;

import android.view.View;

import app.dorvivo.DorvivoUserTask;
import app.util2.StringUtils;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.widget.recyclerview.ViewHolderHelper;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.request.GameEventParams;
import com.lordarex.dorvivo.response.QGame;

import app.net.result.ErrorResult;

import java.util.Iterator;
import java.util.List;

public class DorvivoGameCenterGriddingAdapter extends DorvivoGameCenterBaseAdapter<QGame> {

  /**
   * Passed to getTypeDesc for the subtitle; the value 3 also turns on exposure reporting. The
   * constructor overwrites the default of 1.
   */
  private int type = 1;

  public DorvivoGameCenterGriddingAdapter(MartianActivity mContext, List<QGame> data, int type) {
    super(mContext, R.layout.dorvivo_game_center_gridding_play_item);
    removeInvalid(data);
    this.type = type;
  }

  // reports the first display of a game once
  private void reportExposure(final QGame game) {
    if (game == null) {
      return;
    }
    // The flag is set before the request is sent, so a request that fails is not repeated for the
    // same object.
    if (game.getExposed()) {
      return;
    }
    game.setExposed(true);
    // All callbacks are empty: the result, any error and the loading state are ignored.
    DorvivoUserTask<GameEventParams, Boolean> request = new DorvivoUserTask<GameEventParams, Boolean>(GameEventParams.class, Boolean.class, activity) {
      @Override
      public void onUDDataReceived(List<Boolean> data) {
      }

      @Override
      public void onResultError(ErrorResult errorResult) {
      }

      @Override
      public void showLoading(boolean show) {
      }
    };

    // Event type 1 together with the game's source, context and recommend ids describes the
    // exposure.
    request.getParams().setEventType(1);
    request.getParams().setSourceId(game.getSourceId());
    request.getParams().setSourceName(game.getSourceName());
    request.getParams().setContext(game.getContext());
    request.getParams().setRecommendId(game.getRecommendId());
    request.executeParallel();
  }

  // drops null games, games without an icon and filtered games
  private void removeInvalid(List<QGame> datas) {
    // An empty list returns before refresh, leaving the adapter empty.
    if (datas.isEmpty()) {
      return;
    }
    Iterator<QGame> iter = datas.iterator();
    while (iter.hasNext()) {
      QGame temp = iter.next();
      if (temp == null || StringUtils.isEmpty(temp.getIcon())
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
    rcViewHelper.setRoundImage(R.id.dorvivo_game_gridding_icon, game.getIcon(), 10, ConfigSingleton.getInstance().getIconPlaceholderRes());
    rcViewHelper.setText(R.id.dorvivo_game_gridding_name, game.getGameName());
    rcViewHelper.setText(R.id.dorvivo_game_gridding_playnum, game.getTypeDesc(type));
    rcViewHelper.setOnClickListener(R.id.dorvivo_game_gridding_icon, new View.OnClickListener() {

      @Override
      public void onClick(View arg0) {
        DorvivoConfigSingleton.getDorvivoInstance().openGame(activity, game);
      }
    });
    if (type == 3) {
      reportExposure(game);
    }
  }

}
