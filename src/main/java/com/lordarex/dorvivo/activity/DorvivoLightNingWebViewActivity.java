/*
 * Runs a web game page that times how long the user plays and turns that time into an activity
 * result for an appwall reward. accumulateDuration is driven by onResume, by a touch on the
 * play-time header, and by onStop: its first call opens a timing segment, and each later call
 * closes it, adds up to 25 s, and sets the result. onCreate asks for the reward sub-task, and the
 * answer sets rewardGranted or clears the task. A game link opened from a non-full-screen page
 * starts a child copy of this activity, and the child's total is added back in onActivityResult.
 */
package com.lordarex.dorvivo.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import base.lib.appwall.task.request.StartSubTaskRequest;
import app.net.data.GsonFactory;
import modules.core.common.webview.WebViewInfoBuilder;
import app.core.common.helper.ToastUtil2;
import app.util2.StringUtils;
import app.net.result.ErrorResult;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.lordarex.appwall.response.MartianAppwallTask;
import com.lordarex.appwall.response.MartianStartSubTask;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.tencent.smtt.sdk.WebView;

public class DorvivoLightNingWebViewActivity extends DorvivoWebViewActivity {

  /**
   * Used both when launching a game page and when matching its reply in onActivityResult, so the
   * child's duration is only added while the two stay equal.
   */
  private static int gameRequestCode = 1000;

  /**
   * Extra key shared by goBackOrFinish, which writes the child's total, and onActivityResult,
   * which reads it back.
   */
  private static String gameDurationExtraKey = "LIGHTNING_GAME_DURATION";

  /**
   * Start of the open segment in epoch milliseconds; -1 (any value at or below zero) means none is
   * open, so the next accumulateDuration only opens one.
   */
  private long segmentStartMillis = -1;

  private long accumulatedDurationMillis = 0;

  /**
   * Set only when the sub-task request succeeds; it chooses between RESULT_OK and 3333 once the
   * play time passes the threshold.
   */
  private boolean rewardGranted = false;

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

    setTitleBarEnabled(false);
    setActionBarVisible(true);
    ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).init();
    // The reward sub-task is requested only while the appwall task is not yet completed.
    if (!DorvivoConfigSingleton.getDorvivoInstance().getVideoManager().isAppwallTaskCompleted()) {
      requestAppwallReward();
    }
    refreshAdsIfNeeded();
    disablePullRefresh();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key is consumed on a full-screen game page, so back never closes it here.
    if (keyCode == KeyEvent.KEYCODE_BACK && isFullScreenPage()) {
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    accumulateDuration();
  }

  @Override
  public void onStart() {
    super.onStart();
    if (playTimeHeader != null) {
      // A finger down on the header closes the current segment and opens the next, keeping the
      // total and the result current during play; returning false leaves the touch to the header.
      playTimeHeader.setOnTouchListener (new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          if (event.getAction() == MotionEvent.ACTION_DOWN) {
            accumulateDuration();
          }
          return false;
        }
      });
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    accumulateDuration();
    // The reset comes after the closing accumulate so that stopped time is never counted; the next
    // onResume opens a fresh segment.
    segmentStartMillis = -1;
  }

  public void requestAppwallReward() {
    StartSubTaskRequest mTaskGetAppwallReward = new StartSubTaskRequest(this) {
      @Override
      public void onErrorResult(ErrorResult result) {
        ToastUtil2.showToast(result.getMessage() + ",将无法获得奖励");
        // With the task cleared, every later accumulateDuration takes the 3333 branch.
        DorvivoConfigSingleton.getDorvivoInstance().getVideoManager().setAppwallTask(null);
      }

      @Override
      public void onDataReceived(MartianStartSubTask subTask) {
        rewardGranted = true;
      }

      @Override
      public void showLoading(boolean showLoading) {
      }
    };
    mTaskGetAppwallReward.getParams().setAwid("99999");
    mTaskGetAppwallReward.executeParallel();
  }

  @Override
  public void onBonusDismissed() {
    super.onBonusDismissed();
    ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
  }

  /**
   * For example, a 40 s segment adds 25000 ms and an 8 s one adds 8000 ms. If the first sub-task
   * asks for 2 minutes, the total must exceed 120000 ms.
   */
  public void accumulateDuration() {
    if (segmentStartMillis <= 0) {
      segmentStartMillis = System.currentTimeMillis();
    } else {
      long segmentEndMillis = System.currentTimeMillis();
      long segmentDuration = segmentEndMillis - segmentStartMillis;
      // Caps a single segment at 25 seconds
      if (segmentDuration > 25000L) {
        accumulatedDurationMillis = accumulatedDurationMillis + 25000L;
      } else {
        accumulatedDurationMillis = accumulatedDurationMillis + segmentDuration;
      }
      segmentStartMillis = segmentEndMillis;
      MartianAppwallTask task = DorvivoConfigSingleton.getDorvivoInstance().getVideoManager().getAppwallTask();
      // Without a task or a first sub-task, the result is 3333 however long the user played.
      if (task == null || task.getSubtasks() == null || task.getSubtasks().get(0) == null) {
        setResult(3333);
      } else {
        // The result changes only once the threshold is passed and the task is still incomplete;
        // below it, any earlier result stays.
        if (accumulatedDurationMillis > (60000 * task.getSubtasks().get(0).getUserDurationInMins())
            && !DorvivoConfigSingleton.getDorvivoInstance().getVideoManager().isAppwallTaskCompleted()) {
          if (rewardGranted) {
            setResult(Activity.RESULT_OK);
          } else {
            setResult(3333);
          }
        }
      }
    }
  }

  @Override
  public void goBackOrFinish() {
    if (isFullScreenPage()) {
      Intent result = new Intent();
      result.putExtra(gameDurationExtraKey, accumulatedDurationMillis);
      // This setResult replaces any 3333 set earlier, so a full-screen page always returns
      // RESULT_OK with its total.
      setResult(Activity.RESULT_OK, result);
    }
    finish();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == gameRequestCode && resultCode == Activity.RESULT_OK) {
      long duration = data.getLongExtra(gameDurationExtraKey, 0);
      // The child's time joins this page's total, and the next accumulateDuration compares the sum
      // with the threshold.
      accumulatedDurationMillis += duration;
    }
  }

  @Override
  public boolean shouldOverrideUrlLoading2(WebView view, String url) {
    // Returning true keeps this web view from loading the game link, which opens in a new copy of
    // this activity for result instead.
    if (!isFullScreenPage() && !StringUtils.isEmpty(url)
        && url.startsWith(gameUrlPrefix)) {
      // The parameters are joined with '&', so the game url must already carry a query string.
      openWebViewUrlForResult(DorvivoLightNingWebViewActivity.this, url + "&sdw_ld=0&sdw_tl=0", gameRequestCode);
      return true;
    }
    return super.shouldOverrideUrlLoading2(view, url);
  }

  public static void openWebViewUrlForResult(Activity mActivity, String url, int requestCode) {
    Intent intent = new Intent(mActivity, DorvivoLightNingWebViewActivity.class);
    // The url is stored as WebViewInfoBuilder JSON under INTENT_WEBVIEW_INFO, the same key
    // startLightPlayWebView uses.
    intent.putExtra("INTENT_WEBVIEW_INFO", GsonFactory.getGson().toJson(new WebViewInfoBuilder()
        .setUrl(url)));
    mActivity.startActivityForResult(intent, requestCode);
  }
}
