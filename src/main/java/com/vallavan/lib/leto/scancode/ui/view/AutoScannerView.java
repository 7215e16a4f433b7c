package com.vallavan.lib.leto.scancode.ui.view;

import android.content.Context;
import android.view.View;

/**
 * The scan screen's viewfinder that {@code app.scan.view.ScannerStateListener} belongs to.
 */
public class AutoScannerView extends View {

    public AutoScannerView(Context context) {
        super(context);
    }
}
