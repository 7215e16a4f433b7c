/*
 * Reuses the splash flow as a re-entry screen that returns to whatever lies beneath instead of
 * opening the homepage. goToHomepage notifies the config singleton and finishes. Fade transitions
 * are used on entry and finish. onCreate disables swipe-back and sets the transition before the
 * parent's setup runs, then refreshes the task list and logs the configured restart delay.
 */
package com.lordarex.dorvivo.activity;

import android.os.Bundle;

import app.account.guard.EventLogger;

import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

public class SplashRestartActivity extends SplashActivity {

  @Override
  public void applyFinishTransition() {
    super.applyFinishTransition();
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
  }

  @Override
  public void goToHomepage() {
    if (isFinishing()) {
      return;
    }
    DorvivoConfigSingleton.getDorvivoInstance().onHomepageStart();
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    setSwipeBackEnabled(false);
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    super.onCreate(savedInstanceState);

    DorvivoConfigSingleton.getDorvivoInstance().refreshTaskList();
    // String concatenation turns the delay into the event's text value.
    EventLogger.sendEvent(this, "splash_restart",
        DorvivoConfigSingleton.getDorvivoInstance().getConfigHolder().getOptions()
            .getSplashRestartDelay() + "");
  }
}
