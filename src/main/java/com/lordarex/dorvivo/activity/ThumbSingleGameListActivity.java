/*
 * Wraps SingleGameListActivity with the app's theme and status bar. start also carries the list
 * id, list type and title as extras. onCreate themes the parent, pads the status bar using the top
 * view, uses dark text except in night mode, and tints the back icon.
 */
package com.lordarex.dorvivo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.gyf.barlibrary.ImmersionBar;
import com.lordarex.libgamecenter.activity.SingleGameListActivity;
import com.lordarex.libgamecenter.bean.GameCenterData;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

public class ThumbSingleGameListActivity extends SingleGameListActivity {

  public static void start(Context context, GameCenterData gameCenterData,
      int listId, int listType,
      String title, String orientation,
      String srcAppId, String srcAppPath) {
    Intent intent = new Intent(context, ThumbSingleGameListActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
        Intent.FLAG_ACTIVITY_NO_ANIMATION);
    intent.putExtra("src_app_id", srcAppId);
    intent.putExtra("src_app_path", srcAppPath);
    intent.putExtra("app_orientation", orientation);
    // Unlike the ranking wrapper, the model is added even when gameCenterData is null.
    intent.putExtra("model", gameCenterData);
    intent.putExtra("lid", listId);
    intent.putExtra("lt", listType);
    intent.putExtra("title", title);
    context.startActivity(intent);
  }

  public void initStatusBar() {
    ImmersionBar.with(ThumbSingleGameListActivity.this)
        .statusBarView(R.id.action_bar_top_view)
        .statusBarDarkFont(!DorvivoConfigSingleton.getDorvivoInstance().isNightMode())
        .init();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    setTheme(DorvivoConfigSingleton.getDorvivoInstance().getCommonHelper().getTheme().themeNoActionBar);
    super.onCreate(savedInstanceState);

    initStatusBar();
    ((ImageView) findViewById(R.id.action_bar_back))
        .setColorFilter(ConfigSingleton.getInstance().getIconTintColor());
  }
}
