/*
 * Retry-loading base that applies the no-action-bar theme before the base onCreate runs, so the
 * theme covers the views it creates.
 */
package com.lordarex.dorvivo.activity;

import android.os.Bundle;

import com.lordarex.libmars.activity.RetryLoadingActivity;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

public abstract class DorvivoRetryLoadingActivity extends RetryLoadingActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    setTheme(DorvivoConfigSingleton.getDorvivoInstance().getCommonHelper().getTheme().themeNoActionBar);
    super.onCreate(savedInstanceState);
  }
}
