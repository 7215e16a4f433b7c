/*
 * Click handler that finishes the scan capture activity it was built with, so any view it is
 * attached to acts as a back button.
 */
package app.scan.listener;

import android.view.View;

import com.vallavan.lib.leto.scancode.ui.activity.ScanCaptureActivity;

public final class BackClickListener implements View.OnClickListener {
    public final ScanCaptureActivity activity;

    public BackClickListener(ScanCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
