/*
 * Implements ZXing's ResultPointCallback around the scanner view passed to the constructor. Each
 * reported point only triggers a null check on that view and then returns, with no other effect.
 */
package app.scan.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.vallavan.lib.leto.scancode.ui.view.AutoScannerView;

/**
 * Callback handed to the decoder for the scanner view; the received value is not used.
 */
public final class ScannerStateListener implements ResultPointCallback {

    private final AutoScannerView scannerView;

    public ScannerStateListener(AutoScannerView instance) {
        scannerView = instance;
    }

    @Override
    public final void foundPossibleResultPoint(ResultPoint state) {
        if (null == scannerView) return;
    }
}
