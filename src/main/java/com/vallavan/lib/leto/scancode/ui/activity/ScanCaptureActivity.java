package com.vallavan.lib.leto.scancode.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.scan.listener.BackClickListener;
import app.scan.listener.PlaybackCompletionListener;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.vallavan.lib.leto.scancode.ui.view.AutoScannerView;

import java.util.EnumMap;
import java.util.Map;

/**
 * The scan screen: a back button and the viewfinder. A camera frame handed to {@link #decodeFrame}
 * that holds a code beeps and ends the screen with the code's text as "result"; the camera itself is
 * the device's part.
 */
public class ScanCaptureActivity extends Activity {
    private AutoScannerView scannerView;
    private MediaPlayer beepPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setOnClickListener(new BackClickListener(this));
        root.addView(back);
        scannerView = new AutoScannerView(this);
        root.addView(scannerView, new LinearLayout.LayoutParams(-1, -1));
        setContentView(root);
    }

    public boolean decodeFrame(int width, int height, int[] argbPixels) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, scannerView.getResultPointCallback());
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, argbPixels))), hints);
            beep();
            setResult(RESULT_OK, new Intent().putExtra("result", result.getText()));
            finish();
            return true;
        } catch (NotFoundException e) {
            return false;
        }
    }

    private void beep() {
        if (beepPlayer == null) {
            beepPlayer = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (beepPlayer == null) {
                return;
            }
            beepPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        }
        beepPlayer.start();
    }

    @Override
    protected void onDestroy() {
        if (beepPlayer != null) {
            beepPlayer.release();
        }
        super.onDestroy();
    }
}
