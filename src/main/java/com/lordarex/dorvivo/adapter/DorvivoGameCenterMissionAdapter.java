/*
 * Binds a grid of reward games for the mission section of the game center. Each cell shows the
 * game's icon and name plus its reward: a game with money shows red cash text and hides the coin
 * icon, any other shows a coin count with the bonus unit and the coin icon. Tapping the cell or
 * its icon first records a cash game as a recent game and then opens the game; coin-only games
 * open without that record.
 */
package com.lordarex.dorvivo.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import dorreren.account.dialog.MoneyFormatter;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.widget.recyclerview.ViewHolderHelper;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.response.QGame;

import java.util.List;

public class DorvivoGameCenterMissionAdapter extends DorvivoGameCenterBaseAdapter<QGame> {

  public DorvivoGameCenterMissionAdapter(MartianActivity mContext, List<QGame> games) {
    super(mContext, R.layout.dorvivo_game_center_mission_item);
    setGames(games);
  }

  /**
   * Null or empty lists are skipped, so refresh only receives real games and the adapter otherwise
   * starts empty.
   */
  private void setGames(List<QGame> games) {
    if (games == null || games.isEmpty()) {
      return;
    }
    refresh(games);
  }

  @Override
  public void convert(ViewHolderHelper helper, final QGame item) {
    final QGame game = item;
    helper.loadRoundImage(R.id.dorvivo_game_mission_time_icon, game.getIcon(), 10, ConfigSingleton.getInstance().getDefaultImageRes());
    helper.setText(R.id.dorvivo_game_mission_time_name, game.getGameName());
    // Any money above zero wins over coins, whatever the coin count.
    if (game.getMoney().intValue() > 0) {
      helper.setVisible(R.id.dorvivo_game_coin, false);
      helper.setTextColor(R.id.dorvivo_game_mission_time_coin, ContextCompat.getColor(this.activity, R.color.bonus_red));
      // Money is in cents and shown in yuan with its remainder kept, so 150 shows "+1.5元".
      helper.setText(R.id.dorvivo_game_mission_time_coin, "+" + MoneyFormatter.formatMoney(game.getMoney()) + "元");
    } else {
      helper.setVisible(R.id.dorvivo_game_coin, true);
      helper.setTextColor(R.id.dorvivo_game_mission_time_coin, ContextCompat.getColor(this.activity, R.color.colorDullYellow));
      helper.setText(R.id.dorvivo_game_mission_time_coin, MoneyFormatter.formatCount(game.getCoins()) + this.activity.getString(R.string.bonus_unit));
    }

    helper.setOnClickListener(R.id.mission_time, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Both click targets run the same steps, so the icon and the rest of the cell behave
        // alike.
        if (game.getMoney().intValue() > 0) {
          DorvivoConfigSingleton.getDorvivoInstance().getGameInfoManager().touchRecentGame(game);
        }
        DorvivoConfigSingleton.getDorvivoInstance().openGame(activity, game);
      }
    });
    helper.setOnClickListener(R.id.dorvivo_game_mission_time_icon, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (game.getMoney().intValue() > 0) {
          DorvivoConfigSingleton.getDorvivoInstance().getGameInfoManager().touchRecentGame(game);
        }
        DorvivoConfigSingleton.getDorvivoInstance().openGame(activity, game);
      }
    });
  }
}
