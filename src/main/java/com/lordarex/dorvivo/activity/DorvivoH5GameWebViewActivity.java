/*
 * Web page that runs an H5 game. The static starter serializes a web view info builder for the URL
 * to JSON and adds the source id and game name as extras. onCreate lets the base web view page
 * build itself, then switches to a full-screen look: no status bar or action bar, and the title
 * bar only on pages that are not full screen. On full-screen pages the back key is swallowed.
 */
package com.lordarex.dorvivo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.gson.Gson;

import modules.core.common.webview.WebViewInfoBuilder;
import app.net.data.GsonFactory;

import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

/**
 * Javascript webview.
 *
 */
public class DorvivoH5GameWebViewActivity extends DorvivoWebViewActivity {
  /**
   * Extra keys for the game's source id and name, public so other code can read them from the
   * launch intent.
   */
  public static final String SOURCE_ID_EXTRA = "INTENT_SOURCE_ID";
  public static final String GAME_NAME_EXTRA = "INTENT_GAME_NAME";
  /**
   * 启动H5游戏Activity
   */
  public static void startH5Game(Activity activity, String url, String sourceId, String gameName) {
    Gson gson = GsonFactory.getGson();
    Intent intent = new Intent(activity, DorvivoH5GameWebViewActivity.class);
    // The builder enables deep-link handling, but onCreate turns it off again on the web view once
    // the page exists.
    intent.putExtra("INTENT_WEBVIEW_INFO",
                    gson.toJson(new WebViewInfoBuilder().setUrl(url).setCanHandleDeepLink(true)));
    intent.putExtra(SOURCE_ID_EXTRA, sourceId);
    intent.putExtra(GAME_NAME_EXTRA, gameName);
    activity.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // super.onCreate built the window with the base page's theme (set before it there), so the
    // full-screen theme's flag is also put on the window itself.
    setTheme(DorvivoConfigSingleton.getDorvivoInstance().getCommonHelper().getTheme().themeFullScreen);
    setStatusBarVisible(false);
    // Full-screen pages hide the title bar as well, leaving the game as the only content.
    if (isFullScreenPage()) {
      setTitleBarVisible(false);
    } else {
      setTitleBarVisible(true);
    }
    setActionBarVisible(false);
    webView.setCanHanldeDeepLink(false);
    refreshAdsIfNeeded();
    // Pull-to-refresh is disabled, so a pull gesture inside the game does not reload the page.
    disablePullRefresh();
  }

  /**
   * 全屏时屏蔽返回键
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returning true consumes the back key, so super never handles it and the page stays open.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && isFullScreenPage()) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

}
