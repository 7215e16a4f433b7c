package app.scan.view;

import b.h.b.p;
import b.h.b.q;

import com.vallavan.lib.leto.scancode.ui.view.AutoScannerView;

/**
 * Callback handed to the decoder for the scanner view; the received value is not used.
 */
public final class ScannerStateListener implements q {

    private final AutoScannerView scannerView;

    public ScannerStateListener(AutoScannerView instance) {
        scannerView = instance;
    }

    @Override
    public final void a(p state) {
        if (null == scannerView) return;
    }
}
