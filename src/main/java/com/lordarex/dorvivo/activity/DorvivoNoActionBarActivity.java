/*
 * Base activity for screens without an action bar. It applies the no-action-bar theme and
 * pop-in/pop-out transitions, and sets the status bar font for day or night mode.
 */
package com.lordarex.dorvivo.activity;

import android.os.Bundle;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

public class DorvivoNoActionBarActivity extends MartianActivity {

  @Override
  public void applyExitTransition() {
    super.applyExitTransition();
    // Keeps whatever the base exit transition does, then plays no enter animation and the pop-out
    // exit animation.
    overridePendingTransition(0, R.anim.activity_pop_out);
  }

  public void onBackClick(View view) {
    this.finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The theme and enter transition are set before super.onCreate so they take effect on the
    // views created there.
    setTheme(DorvivoConfigSingleton.getDorvivoInstance().getCommonHelper().getTheme().themeNoActionBar);
    overridePendingTransition(R.anim.activity_pop_in, R.anim.activity_fade_out);
    super.onCreate(savedInstanceState);
    applyStatusBarStyle();
  }

  @Override
  public void applyStatusBarStyle() {
    // Dark status bar font in day mode and light font in night mode; fitsSystemWindows keeps
    // content clear of the status bar.
    ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(!DorvivoConfigSingleton.getDorvivoInstance().isNightMode()).init();
  }

}
