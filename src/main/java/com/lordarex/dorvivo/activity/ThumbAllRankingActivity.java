/*
 * Wraps AllRankingActivity with the app's theme and status-bar style. start packs the source app
 * id, path, orientation and optional game data into extras. NEW_TASK lets callers without an
 * activity context launch it. onCreate applies the theme before the parent inflates its views,
 * then picks dark status-bar text on light backgrounds.
 */
package com.lordarex.dorvivo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gyf.barlibrary.ImmersionBar;
import com.lordarex.libgamecenter.activity.AllRankingActivity;
import com.lordarex.libgamecenter.bean.GameCenterData;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

public class ThumbAllRankingActivity extends AllRankingActivity {

  public static void start(Context context, GameCenterData gameCenterData,
      String orientation, String srcAppId, String srcAppPath) {
    Intent intent = new Intent(context, ThumbAllRankingActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
        Intent.FLAG_ACTIVITY_NO_ANIMATION);
    intent.putExtra("src_app_id", srcAppId);
    intent.putExtra("src_app_path", srcAppPath);
    intent.putExtra("app_orientation", orientation);

    // The model extra is left out entirely when there is no data.
    if (gameCenterData != null) {
      intent.putExtra("model", gameCenterData);
    }
    context.startActivity(intent);
  }

  public void initStatusBar() {
    ImmersionBar.with(ThumbAllRankingActivity.this)
        .statusBarDarkFont(DorvivoConfigSingleton.getDorvivoInstance().isLightBackground())
        .init();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // The theme must be set before super.onCreate so the parent's views inflate with it.
    setTheme(DorvivoConfigSingleton.getDorvivoInstance().getCommonHelper().getTheme().themeNoActionBar);
    super.onCreate(savedInstanceState);

    initStatusBar();
  }
}
