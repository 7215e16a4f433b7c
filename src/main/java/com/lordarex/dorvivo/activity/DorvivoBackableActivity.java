/*
 * Base back-enabled page that applies the app's no-action-bar theme from the shared config before
 * the window is built.
 */
package com.lordarex.dorvivo.activity;

import android.os.Bundle;

import com.lordarex.libmars.activity.BackableActivity;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

public class DorvivoBackableActivity extends BackableActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // setTheme must run before super.onCreate, because the theme has to be in place before the
    // window is created.
    setTheme(DorvivoConfigSingleton.getDorvivoInstance().getCommonHelper().getTheme().themeNoActionBar);
    super.onCreate(savedInstanceState);
  }
}
