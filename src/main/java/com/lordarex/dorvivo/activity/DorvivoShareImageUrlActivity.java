/*
 * Builds the app's invite share. buildShareInfo fills a ShareInfo from string resources and the
 * invite link in the remote options. onCreate draws that link as a QR code, and a tap on the share
 * view hands the same ShareInfo to AppTaskLauncher.share. The result is recorded as soon as the
 * share call is made, before the screen finishes.
 */
package com.lordarex.dorvivo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.account.guard.AppTaskLauncher;

import com.google.zxing.WriterException;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.data.ShareInfo;
import com.lordarex.dorvivo.databinding.ActivityDorvivoShareImageUrlBinding;
import com.lordarex.libzxing.QrcodeActivity;

/**
 * The invite share: its image is the invite link as a QR code, and tapping it offers the share
 * panel; the screen answers RESULT_OK once the user has shared.
 */
public class DorvivoShareImageUrlActivity extends DorvivoBackableActivity {

  public static void startForResult(Activity activity, int requestCode) {
    activity.startActivityForResult(new Intent(activity, DorvivoShareImageUrlActivity.class), requestCode);
  }

  /** The invite for the given share channel: the app's invite title and text with its link. */
  public static ShareInfo buildShareInfo(Activity activity, int channel) {
    ShareInfo info = new ShareInfo();
    info.title = activity.getString(R.string.share_invite_title);
    info.description = activity.getString(R.string.share_invite_desc);
    // The link is read from the current options on every call, so a change in the options shows on
    // the next build.
    info.url = DorvivoConfigSingleton.getDorvivoInstance().getConfigHolder().getOptions()
        .getPhoneInviteShareLink();
    return info;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dorvivo_share_image_url);
    ActivityDorvivoShareImageUrlBinding binding = ActivityDorvivoShareImageUrlBinding.bind(getContentView());
    final ShareInfo info = buildShareInfo(this, 0);
    try {
      // A failed encoding, either a WriterException or an IllegalArgumentException, leaves the
      // image empty and shows a toast; the share view can still be tapped.
      binding.shareImage.setImageBitmap(QrcodeActivity.encode(info.url));
    } catch (WriterException | IllegalArgumentException e) {
      showToast("生成分享图片失败");
    }
    // The loading hint is hidden whether or not the QR code was made, because the encoding above
    // runs synchronously.
    binding.shareLoadingHint.setVisibility(View.GONE);
    binding.shareView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AppTaskLauncher.share(DorvivoShareImageUrlActivity.this, info);
        // setResult only records the answer; the caller receives it when this screen finishes, by
        // back or otherwise.
        setResult(RESULT_OK);
      }
    });
  }
}
