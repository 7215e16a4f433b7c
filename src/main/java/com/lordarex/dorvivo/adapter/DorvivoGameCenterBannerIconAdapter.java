/*
 * Shows games as poster cards. The constructor removes unusable games from the caller's list in
 * place and loads the survivors into the base adapter through refresh. convert sizes and pads each
 * card by its position. It hides the detail section when layoutType is 6, and tapping the card or
 * its play button opens the game.
 */
package com.lordarex.dorvivo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.util2.StringUtils;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.widget.recyclerview.ViewHolderHelper;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.response.QGame;

import java.util.Iterator;
import java.util.List;

public class DorvivoGameCenterBannerIconAdapter extends DorvivoGameCenterBaseAdapter<QGame> {

  /**
   * When this is 6 the detail section is hidden; any other value shows the icon, name, hint and
   * play button.
   */
  private int layoutType;

  public DorvivoGameCenterBannerIconAdapter(MartianActivity mContext, List<QGame> datas, int layoutType) {
    super(mContext, R.layout.dorvivo_game_center_banner_icon_play_item);
    // The list passed in is changed directly: the invalid entries are removed from it.
    removeInvalid(datas);
    this.layoutType = layoutType;
  }

  // drops null games, games without a poster and filtered games
  private void removeInvalid(List<QGame> datas) {
    // An empty list returns before refresh, so the adapter keeps its empty element list.
    if (datas.isEmpty()) {
      return;
    }
    // Removing through the iterator avoids the ConcurrentModificationException that a for-each
    // loop would throw.
    Iterator<QGame> iter = datas.iterator();
    while (iter.hasNext()) {
      QGame temp = iter.next();
      if (temp == null || StringUtils.isEmpty(temp.getPoster())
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
    int pos = rcViewHelper.getBindPosition();
    LinearLayout boutique = (LinearLayout) rcViewHelper.getView(R.id.dorvivo_game_boutique);
    ViewGroup.LayoutParams params = boutique.getLayoutParams();

    // A single card is 360dp wide; with two or more cards the first and last are 347dp and the
    // middle ones are 333dp, so three cards give 347, 333, 347.
    if (getItemCount() <= 1) {
      params.width = ConfigSingleton.dp2px(360);
    } else {
      if (pos == 0 || pos == getItemCount() - 1) {
        params.width = ConfigSingleton.dp2px(347);
      } else {
        params.width = ConfigSingleton.dp2px(333);
      }
    }
    boutique.setLayoutParams(params);

    // The outer edges get 18dp and the inner edges 4dp on the left and 5dp on the right; a single
    // card gets 18dp on both sides.
    int paddingLeft = pos > 0 ? 4 : 18;
    int paddingRight = pos != (getItemCount() - 1) ? 5 : 18;
    boutique.setPadding(ConfigSingleton.dp2px(paddingLeft), ConfigSingleton.dp2px(7), ConfigSingleton.dp2px(paddingRight), ConfigSingleton.dp2px(8));

    if (layoutType == 6) {
      rcViewHelper.setVisible(R.id.dorvivo_game_boutique_details, false);
    } else {
      rcViewHelper.setVisible(R.id.dorvivo_game_boutique_details, true);
      rcViewHelper.setRoundImage(R.id.dorvivo_game_boutique_icon, game.getIcon(), 10, ConfigSingleton.getInstance().getIconPlaceholderRes());
      rcViewHelper.setText(R.id.dorvivo_game_boutique_name, game.getGameName());
      rcViewHelper.setText(R.id.dorvivo_game_boutique_hint, game.getTypeDesc(1));
      rcViewHelper.setOnClickListener(R.id.dorvivo_game_boutique_play, new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          DorvivoConfigSingleton.getDorvivoInstance().openGame(activity, game);
        }

      });
    }
    // Poster and intro are bound whatever the layoutType, because the card body is always visible.
    rcViewHelper.setRoundImage(R.id.dorvivo_game_boutique_big_icon, game.getPoster(), 10, ConfigSingleton.getInstance().getImagePlaceholderRes());
    rcViewHelper.setText(R.id.dorvivo_game_boutique_title, game.getIntro());

    rcViewHelper.setOnClickListener(R.id.dorvivo_game_boutique, new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        DorvivoConfigSingleton.getDorvivoInstance().openGame(activity, game);
      }
    });
  }

}
