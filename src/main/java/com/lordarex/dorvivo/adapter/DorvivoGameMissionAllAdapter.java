/*
 * Binds QGame records into identical rows for a game-mission list and sends taps either to a
 * mission detail screen or straight into the game. The type support passed to super always reports
 * view type 0 and layout game_limit_mission_item, so every row has the same shape. convert hands
 * each item to bindMissionItem, which switches the row's texts on whether the game pays coins.
 * Both click targets then call openMission, which repeats that same coins-greater-than-zero test
 * to choose where to go.
 */
package com.lordarex.dorvivo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui2.ImageLoader;
import core.mars.ui.widget.recycler.support.MultiItemTypeSupport;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.widget.recyclerview.ViewHolderHelper;
import com.lordarex.libmars.widget.recyclerview.adatper.MultiItemRecycleViewAdapter;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.activity.DorvivoGameMissionDetailActivity;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.response.QGame;

import java.util.List;

public class DorvivoGameMissionAllAdapter extends MultiItemRecycleViewAdapter<QGame> {

  /**
   * Kept for loading the icon and for starting screens from click handlers; the same activity is
   * also given to super as its context.
   */
  private MartianActivity activity;

  public DorvivoGameMissionAllAdapter(MartianActivity activity, List<QGame> datas) {
    super(activity, datas, new MultiItemTypeSupport<QGame>() {
      @Override
      public int getLayoutId(int viewType) {
        return R.layout.game_limit_mission_item;
      }

      @Override
      public int getItemViewType(int position, QGame qGame) {
        return 0;//可根据返回的不同类型返回不同的类型，由此加载不同布局
      }
    });
    this.activity = activity;
  }

  @Override
  public void convert(ViewHolderHelper vh, QGame qGame) {
    bindMissionItem(vh, qGame);
  }


  /**
   * A null item returns before any view is touched, so the row keeps whatever a previous bind set.
   */
  private void bindMissionItem(final ViewHolderHelper vh, final QGame qGame) {
    if (qGame == null) {
      return;
    }

    ImageView headerIcon = vh.getView(R.id.game_mission_item_icon);
    TextView titleView = vh.getView(R.id.game_mission_item_title);
    TextView descView = vh.getView(R.id.game_mission_item_desc);
    TextView hintDescView = vh.getView(R.id.game_mission_item_hint_desc);
    TextView hintView = vh.getView(R.id.game_mission_item_hint_grab);

    ImageLoader.loadRounded(activity, qGame.getIcon(), headerIcon, 10,
        ConfigSingleton.getInstance().getDefaultImageRes());

    titleView.setText(qGame.getGameName());
    // A positive coin count shows the reward line (award_amount text, then the count, then
    // bonus_unit) and hides the type description, for example coins 50 gives the award label,
    // "50", then the unit; zero or negative shows getTypeDesc(0) instead.
    if (qGame.getCoins() > 0) {
      hintDescView.setVisibility(View.VISIBLE);
      descView.setVisibility(View.GONE);
      hintView.setText(mContext.getString(R.string.see_detail));
      hintDescView.setText(mContext.getString(R.string.award_amount) + qGame.getCoins() + mContext.getString(R.string.bonus_unit));
    } else {
      hintDescView.setVisibility(View.GONE);
      descView.setVisibility(View.VISIBLE);
      hintView.setText(mContext.getString(R.string.promptly_play));
      descView.setText(qGame.getTypeDesc(0));
    }

    // Both listeners are replaced on every bind, so each captures the qGame of the current bind
    // rather than a recycled row's earlier item.
    hintView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        DorvivoGameMissionAllAdapter.this.openMission(qGame);
      }
    });

    vh.setOnClickListener(R.id.game_mission_item_view, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        DorvivoGameMissionAllAdapter.this.openMission(qGame);
      }
    });
  }

  /**
   * Uses the same test as bindMissionItem, so a row labelled see_detail opens the detail activity
   * and a row labelled promptly_play opens the game through the config singleton.
   */
  private void openMission(QGame qGame) {
    if (qGame.getCoins() > 0) {
      DorvivoGameMissionDetailActivity.startMissionDetail(activity, qGame);
    } else {
      DorvivoConfigSingleton.getDorvivoInstance().openGame(activity, qGame);
    }
  }


}
