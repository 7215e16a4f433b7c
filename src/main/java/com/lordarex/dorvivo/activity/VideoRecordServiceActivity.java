/*
 * A short-lived screen that exists to receive the screen-capture permission answer. onCreate asks
 * ScreenRecordManager to request projection, and onActivityResult forwards whatever comes back,
 * then closes.
 */
package com.lordarex.dorvivo.activity;

import android.content.Intent;
import android.os.Bundle;

import app.screenrecord.ScreenRecordManager;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.R;

/**
 * Asks the user to allow screen capture and hands the answer to ScreenRecordManager; the next
 * tap on the record button then starts recording.
 */
public class VideoRecordServiceActivity extends MartianActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video_record_service);
    // The request is made only on a fresh start, so a recreated activity does not ask twice; if
    // the request cannot be made, the screen closes at once.
    if (savedInstanceState == null && !ScreenRecordManager.getInstance().requestProjection(this)) {
      finish();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    ScreenRecordManager.getInstance().onActivityResult(requestCode, resultCode, data);
    finish();
  }
}
