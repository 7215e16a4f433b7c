package com.lordarex.libzxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import app.image2.BitmapCallback;

/**
 * Hands a scan result back to the BitmapCallback methods when the reply comes in on request code
 * 1024; any other request code is passed on to Activity.
 */
public abstract class ZxingActivity extends Activity implements BitmapCallback {

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 1024) {
      // Data or its extras may be null (e.g. a cancelled scan), and
      // the scan message is read before the result code is checked.
      Bundle bundle = data != null ? data.getExtras() : null;
      String scanMsg = bundle != null ? bundle.getString("result") : null;
      if (resultCode == RESULT_OK) {
        onSuccess(scanMsg, (Bitmap) data.getParcelableExtra("bitmap"));
      } else {
        onFailed(scanMsg);
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }

  }
}
