package com.vallavan.lib.leto.scancode.ui.activity;

import android.app.Activity;

/**
 * The scan screen that the scan listeners ({@code app.scan.listener}) belong to; nothing opens it.
 */
public class ScanCaptureActivity extends Activity {
}
