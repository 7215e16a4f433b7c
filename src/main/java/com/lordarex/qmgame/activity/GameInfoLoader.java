/*
 * Fetches one game's details for a QMGameActivity by id and sends the result back to it. On
 * success the first returned game is launched; on failure the loading text shows a message and
 * becomes tappable, and a RetryClickListener re-fetches using the stored gid.
 */
package com.lordarex.qmgame.activity;

import sdk.request.DataRequest;
import app.lib.game.data.params.GameParams;

import com.lordarex.qmgame.model.QMGame;

import app.net.result.ErrorResult;

import java.util.List;

public class GameInfoLoader extends DataRequest<GameParams, QMGame> {

  public final QMGameActivity activity;
  /**
   * Kept for retries, while the request itself gets the id through getParams().setGid in
   * QMGameActivity.fetchGameInfo.
   */
  public final String gid;

  public GameInfoLoader(final QMGameActivity activity, Class paramsClass,
      Class dataClass, final String gid) {
    super(paramsClass, dataClass);
    this.activity = activity;
    this.gid = gid;
  }

  @Override
  public void onResultError(ErrorResult error) {
    activity.showLoadingMessage(activity, "\u6e38\u620f\u4fe1\u606f\u52a0\u8f7d\u5931\u8d25 \u70b9\u51fb\u91cd\u8bd5");
    activity.getLoadingText(activity).setOnClickListener(new RetryClickListener(this));
  }

  @Override
  public void onUDDataReceived(List<QMGame> games) {
    activity.launchGame(activity, games.get(0));
  }

  @Override
  public void showLoading(boolean b) {

  }
}
