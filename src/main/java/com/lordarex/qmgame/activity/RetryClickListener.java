/*
 * Retries a failed game-info fetch when the loading text is tapped, then removes itself so further
 * taps start no extra requests.
 */
package com.lordarex.qmgame.activity;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
  public final GameInfoLoader loader;

  public RetryClickListener(final GameInfoLoader loader){
    this.loader = loader;
  }
  @Override
  public void onClick(View view) {
    loader.activity.loadGameById(loader.activity, loader.gid);
    loader.activity.getLoadingText(loader.activity).setOnClickListener(null);
  }
}
