package com.vallavan.lib.leto.main;

import android.app.Activity;

/**
 * The SDK's web page screen that {@code app.ui.CloseButtonListener} closes; nothing opens it.
 */
public class LetoWebContainerActivity extends Activity {
}
