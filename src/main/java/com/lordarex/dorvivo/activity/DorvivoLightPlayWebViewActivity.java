/*
 * Shows a light-play web game page that is launched through startLightPlayWebView, which packs the
 * url and orientation as JSON along with a game id extra. Full-screen pages get no title bar and
 * ignore the back key. The system bars are hidden again after a configuration change or a
 * dismissed bonus. Unlike the lightning page, it keeps no play time and sets no result.
 */
package com.lordarex.dorvivo.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import app.net.data.GsonFactory;
import modules.core.common.webview.WebViewInfoBuilder;
import app.util2.StringUtils;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

public class DorvivoLightPlayWebViewActivity extends DorvivoWebViewActivity {

  /**
   * Extra key for the game id; in this code only startLightPlayWebView writes it.
   */
  public static String sdwGidExtraKey = "INTENT_SDW_GID";

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    // super.onCreate built the window with the base page's theme, so the full-screen theme's flag
    // is also put on the window itself.
    setTheme(DorvivoConfigSingleton.getDorvivoInstance().getCommonHelper().getTheme().themeFullScreen);
    setStatusBarVisible(false);

    // Only a non-full-screen page gets a title bar; the action bar is hidden in both cases.
    if (isFullScreenPage()) {
      setTitleBarEnabled(false);
    } else {
      setTitleBarEnabled(true);
    }
    setActionBarVisible(false);
    refreshAdsIfNeeded();
    disablePullRefresh();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // On a full-screen page the back key is consumed, so back never leaves the game here.
    if (keyCode == KeyEvent.KEYCODE_BACK && isFullScreenPage()) {
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onBonusDismissed() {
    super.onBonusDismissed();
    ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
  }

  /**
   * Starts the page without asking for a result, so nothing comes back to the caller.
   */
  public static void startLightPlayWebView(Activity mActivity, String originUrl, String sdwGid, int orientation) {
    Intent intent = new Intent(mActivity, DorvivoLightPlayWebViewActivity.class);
    intent.putExtra("INTENT_WEBVIEW_INFO",
        GsonFactory.getGson().toJson(new WebViewInfoBuilder().setUrl(originUrl).setOrientation(orientation)));
    String intentGid = sdwGid;
    // Without a gid, it is taken from the url's path
    if (StringUtils.isEmpty(sdwGid)) {
      // The id ends just before ".html" in the url.
      intentGid = originUrl.substring(30, originUrl.indexOf(".html"));
    }
    intent.putExtra(sdwGidExtraKey, intentGid);
    mActivity.startActivity(intent);
  }
}
