/*
 * Shows an about screen, with the group number taken from the app options and the version name
 * from the shared config. Its public View-taking handlers start an upgrade check, open chats with
 * numbers from string resources, join a group by key, or open the privacy page in the app's web
 * view.
 */
package com.lordarex.dorvivo.activity;

import android.os.Bundle;
import android.view.View;

import app.pay.share.AppInstallUtils;

import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.databinding.ActivityAboutBinding;
import com.tencent.bugly.beta.Beta;

public class AboutActivity extends DorvivoBackableActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_about);

    // Binds to the view that setContentView just installed, so the layout must be set first.
    ActivityAboutBinding aboutBinding = ActivityAboutBinding.bind(getContentView());

    aboutBinding.qqGroup.setText(
        DorvivoConfigSingleton.getInstance().getConfigHolder().getOptions().getQqGroup());
    aboutBinding.aboutVersion.setText(ConfigSingleton.getInstance().getVersionName());
  }

  public void onVersionClick(View view) {
    // Asks the Bugly upgrade module for a new version, passing the flags true and false.
    Beta.checkUpgrade(true, false);
  }

  public void onQQBusinessClick(View view) {
    AppInstallUtils.openQqChat(this, getString(R.string.qq_business_number));
  }

  public void onQQGameBusinessClick(View view) {
    AppInstallUtils.openQqChat(this, getString(R.string.qq_game_business_number));
  }

  public void onQQGroupClick(View view) {
    // Joining uses the group key from the options, not the group number shown on screen.
    AppInstallUtils.joinQqGroup(this,
        DorvivoConfigSingleton.getInstance().getConfigHolder().getOptions().getQqGroupKey());
  }

  public void onPrivacyLinkClick(View view) {
    DorvivoWebViewActivity.startWebViewActivity(this, getString(R.string.privacy_link));
  }
}
