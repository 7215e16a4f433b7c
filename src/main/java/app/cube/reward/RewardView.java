/*
 * What a reward presenter drives: show the filtered reward entries, or an empty state.
 */
package app.cube.reward;

import app.cube.CubeItem;

import com.cmcm.cmgame.gamedata.bean.RewardCardDescInfo;

import java.util.List;

public interface RewardView extends CubeItem {
  void showEmpty();

  void showRewards(List<RewardCardDescInfo.Data> data);
}
