/*
 * Runs the launch screen: it gets privacy consent first, then shows a splash ad while a one-second
 * countdown runs, and leaves for HomepageActivity when one of several triggers fires first.
 * onCreate starts at once if consent is already recorded or this is not the first launch.
 * Otherwise the privacy dialog's agree button records consent and asks for permissions, and either
 * permission outcome goes straight home. checkPrivacyAndStart may start a guest login whose
 * callback also navigates, and privacyDialogShowing holds navigation back until then. The
 * countdown, the ad callbacks, onResume and the login callback all converge on goToHomepage.
 */
package com.lordarex.dorvivo.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.app.ads.handler.AdConfig2;
import ads.listener.AdEventListenerAdapter;
import ads.control.AdRequestManager;
import app.ads.factory.AdConfigFactory;
import app.account.guard.EventLogger;
import app.ui2.DialogUtil2;
import app.util2.permission.PermissionCallback;
import app.util2.permission.PermissionHelper;

import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.databinding.ActivitySplashBinding;

public class SplashActivity extends MartianActivity {

  /**
   * Static, so every instance and subclass shares it. Ticks add 1000, so the fifth tick reaches
   * 5000 and ends the countdown.
   */
  private static long splashDelayMillis = 5000;
  private int elapsedMillis = 0;
  private Handler handler;
  private ActivitySplashBinding binding;
  /**
   * Set when the ad is exposed. After that, countdown expiry no longer navigates, and the ad's
   * close or dismiss callback has to do it.
   */
  public boolean adLoaded = false;
  /**
   * Cleared in onPause and never set back, so once the activity has been paused an ad dismiss no
   * longer navigates.
   */
  private boolean onScreen = true;

  /**
   * The first onResume comes right after onCreate. Any later onResume, after the activity was
   * covered, goes home immediately.
   */
  private boolean firstResume = true;
  /**
   * Set when loginAsGuest returns true. goToHomepage returns early until the login callback clears
   * it.
   */
  private boolean privacyDialogShowing = false;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ConfigSingleton.getInstance().setSplashShowing(true);

    binding = ActivitySplashBinding.inflate(LayoutInflater.from(this));
    setContentView(binding.getRoot());

    setFitsSystemWindow(false);

    ImmersionBar.with
        (SplashActivity.this).
        hideBar(BarHide.FLAG_HIDE_STATUS_BAR).
        init();

    // Consent is already recorded, so the dialog is skipped.
    if (ConfigSingleton.getInstance().isPrivacyEnabled()) {
      checkPrivacyAndStart(false);
    } else {
      // An earlier launch (the count includes this one) counts as accepted, so the flag is set and
      // the SDKs are started without showing the dialog again.
      if (DorvivoConfigSingleton.getDorvivoInstance().getLaunchCount() > 1) {
        ConfigSingleton.getInstance().setOptionEnabled("PRIVACY_ENABLE");
        DorvivoConfigSingleton.getDorvivoInstance().initSdks();
        checkPrivacyAndStart(false);
        return;
      }

      showPrivacyDialog();
    }
  }

  /**
   * Each run adds 1000 and reposts itself until elapsedMillis reaches splashDelayMillis. At that
   * point it stops reposting and navigates only if no ad was exposed.
   */
  private Runnable countdownRunnable = new Runnable() {
    @Override
    public void run() {
      elapsedMillis += 1000;
      if (elapsedMillis >= splashDelayMillis) {
        if (!adLoaded) {
          goToHomepage();
        }
      } else {
        handler.postDelayed(countdownRunnable, 1000);
      }
    }
  };

  private void startCountdown() {
    // The handler binds to the calling thread's looper, which is the main thread when called from
    // onCreate's flow.
    handler = new Handler();
    handler.postDelayed(countdownRunnable, 1000);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (handler != null) {
      // Dropping the pending tick stops the countdown from navigating after the activity is
      // destroyed.
      handler.removeCallbacks(countdownRunnable);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back and Home key events are consumed here instead of reaching the superclass, so the splash
    // is left only through goToHomepage.
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
      case KeyEvent.KEYCODE_HOME:
        return true;
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onPause() {
    super.onPause();
    onScreen = false;
  }

  private void goToHomepageIfOnScreen() {
    if (onScreen) {
      goToHomepage();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (!firstResume) {
      goToHomepage();
    } else {
      firstResume = false;
    }
  }

  /**
   * Returns without navigating while already finishing or while a guest login is pending.
   */
  public void goToHomepage() {
    if (isFinishing()) {
      return;
    }

    if (privacyDialogShowing) {
      return;
    }

    // Reaching the homepage by any path records consent and starts the SDKs if that hasn't
    // happened yet.
    if (!ConfigSingleton.getInstance().isPrivacyEnabled()) {
      ConfigSingleton.getInstance().setOptionEnabled("PRIVACY_ENABLE");
      DorvivoConfigSingleton.getDorvivoInstance().initSdks();
    }

    openActivity(HomepageActivity.class);
    // finish() is posted to the looper, so it runs in a later message after openActivity has
    // returned.
    new Handler().post(new Runnable() {
      @Override
      public void run() {
        finish();
      }
    });

  }

  /**
   * Passes each permission that is already granted on to the ad SDK. A permission that is not held
   * leaves that SDK setting untouched.
   */
  private void applyAdPermissionSettings() {
    updateReadDeviceId();
    updateLocation();
    updateStorage();
  }

  /**
   * isFirstIn is true only from the permission-result path, which skips the ad and countdown and
   * navigates at once.
   */
  private void checkPrivacyAndStart(boolean isFirstIn) {

    // If loginAsGuest returns true, navigation waits for onFinished, which clears the flag and
    // calls goToHomepage.
    if (DorvivoConfigSingleton.getDorvivoInstance()
        .loginAsGuest(SplashActivity.this, new DorvivoConfigSingleton.LoginCallback() {
          @Override
          public void onFinished() {
            privacyDialogShowing = false;
            goToHomepage();
          }
        })) {
      privacyDialogShowing = true;
    }

    // The background task starts on both paths, before the isFirstIn branch.
    DorvivoConfigSingleton.getDorvivoInstance().getConfigHolder().startBackgroundTask();

    if (isFirstIn) {
      goToHomepage();
      return;
    }

    // Permission flags go to the SDK before the ad request below.
    applyAdPermissionSettings();

    showSplashAd();

    startCountdown();
  }

  /**
   * Loads a splash ad into splashContainer. Exposure reveals the slogan background and sets
   * adLoaded, close always navigates, and dismiss navigates only while still on screen.
   */
  private void showSplashAd() {

    ViewGroup container = binding.splashContainer;
    AdRequestManager splashManager = AdConfigFactory.createSplash(this, container);

    splashManager.setUserListener(new AdEventListenerAdapter() {
      @Override
      public void onExpose(AdConfig2 adConfig) {
        binding.bgSplashSlogon.setVisibility(View.VISIBLE);
        binding.splashContainer.setBackgroundColor(ConfigSingleton.getInstance().getBackgroundColor());
        adLoaded = true;
      }

      @Override
      public void onClose(AdConfig2 adConfig) {
        goToHomepage();
      }

      @Override
      public void onDismiss(AdConfig2 adConfig) {
        goToHomepageIfOnScreen();
      }
    });
    splashManager.requestAds();
  }

  private PermissionCallback permissionCallback = new PermissionCallback() {
    @Override
    public void permissionDenied() {
      onPermissionResult(false);
    }

    @Override
    public void permissionGranted() {
      onPermissionResult(true);
    }
  };

  /**
   * Grant and denial take the same path: start the SDKs, log the outcome, go home. Only the logged
   * label differs.
   */
  private void onPermissionResult(boolean success) {
    DorvivoConfigSingleton.getDorvivoInstance().initSdks();
    EventLogger.logSecurityEvent(this, (success ? "权限被允许" : "权限被拒绝"));
    checkPrivacyAndStart(true);
  }

  private void requestPermissions() {
    // The callback fires on both outcomes, so a denial does not stop the startup.
    PermissionHelper.requestPermissions(this, permissionCallback,
        new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE},
        false, null, true);
  }

  /**
   * Both policy buttons open the policy page, agree records consent and requests permissions, and
   * "later" only logs, leaving the dialog flow waiting.
   */
  private void showPrivacyDialog() {

    DialogUtil2.showPrivacyDialog(SplashActivity.this, "Q玩小游戏", true,
        new DialogUtil2.PrivacyListener() {
          @Override
          public void onPolicyClick() {
            EventLogger.logSecurityEvent(SplashActivity.this, "权限-查看政策");
            DorvivoWebViewActivity.startWebViewActivity(SplashActivity.this,
                "http://policy.example/privacy_dorvivo.html");
          }

          @Override
          public void onAgreeClick() {
            EventLogger.logSecurityEvent(SplashActivity.this, "权限-知道了");
            ConfigSingleton.getInstance().setOptionEnabled("PRIVACY_ENABLE");
            requestPermissions();
          }

          @Override
          public void onPolicyLinkClick() {
            EventLogger.logSecurityEvent(SplashActivity.this, "权限-查看政策");
            DorvivoWebViewActivity.startWebViewActivity(SplashActivity.this,
                "http://policy.example/privacy_dorvivo.html");
          }

          @Override
          public void onLaterClick() {
            EventLogger.logSecurityEvent(SplashActivity.this, "权限-暂不使用");
          }
        });
  }

  private void updateStorage() {
    if (!PermissionHelper
        .hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      return;
    }

    MobadsPermissionSettings.setPermissionStorage(true);
  }

  private void updateReadDeviceId() {
    if (!PermissionHelper
        .hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
      return;
    }

    MobadsPermissionSettings.setPermissionReadDeviceID(true);
  }

  /**
   * Location is not in requestPermissions, so this flag is set only if the permission was granted
   * some other way.
   */
  private void updateLocation() {
    if (!PermissionHelper
        .hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
      return;
    }

    MobadsPermissionSettings.setPermissionLocation(true);
  }

}
