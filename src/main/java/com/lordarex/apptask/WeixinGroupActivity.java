/*
 * Shows the group screen; onGroupClick copies a fixed group name to the clipboard, shows a toast
 * saying so, launches the app with package com.tencent.mm, and logs a "weixin_group" click.
 */
package com.lordarex.apptask;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.pay.share.AppInstallUtils;
import app.account.guard.EventLogger;

import com.lordarex.libmars.activity.MartianActivity;

public class WeixinGroupActivity extends MartianActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_group);
  }

  public void onGroupClick(View view) {
    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip = ClipData.newPlainText("weixin", "examplegroup");
    // The clipboard is set before the launch so the name can be pasted once the other app opens.
    cmb.setPrimaryClip(clip);
    showToast("已复制examplegroup，正在打开微信");
    AppInstallUtils.launchApp(this, "com.tencent.mm");
    EventLogger.logClick(this, "weixin_group");
  }
}
