package com.vallavan.lib.leto.scancode.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.scan.view.ScannerStateListener;

import com.google.zxing.ResultPointCallback;

/**
 * The scan screen's viewfinder: a square frame in the middle of the view.
 */
public class AutoScannerView extends View {
    private final Paint paint = new Paint();

    public AutoScannerView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(0xFF22AC38);
    }

    /** The decoder's callback for the points it finds. */
    public ResultPointCallback getResultPointCallback() {
        return new ScannerStateListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int side = Math.min(getWidth(), getHeight()) * 2 / 3;
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        canvas.drawRect(left, top, left + side, top + side, paint);
    }
}
