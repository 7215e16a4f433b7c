/*
 * Renders a link as a QR code. start passes the title and link as extras; onCreate sets the title,
 * encodes the link with ZXing's QRCodeWriter into a 600 by 600 pixel bitmap and puts it in the
 * image view. When encoding fails it shows a toast instead.
 */
package com.lordarex.libzxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lordarex.libmars.R;
import com.lordarex.libmars.activity.BackableActivity;

/**
 * Shows a link as a QR code for another phone to scan, under the given title.
 */
public class QrcodeActivity extends BackableActivity {
  private static final String INTENT_TITLE = "INTENT_QRCODE_TITLE";
  private static final String INTENT_LINK = "INTENT_QRCODE_LINK";
  private static final int SIZE = 600;

  public static void start(Activity activity, String title, String link) {
    Intent intent = new Intent(activity, QrcodeActivity.class);
    intent.putExtra(INTENT_TITLE, title);
    intent.putExtra(INTENT_LINK, link);
    activity.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_qrcode);
    setTitle2(getIntent().getStringExtra(INTENT_TITLE));
    String link = getIntent().getStringExtra(INTENT_LINK);
    // An empty link makes the writer throw IllegalArgumentException, and content too large for a
    // QR code throws WriterException; both leave the image empty and show the toast.
    try {
      ((ImageView) findViewById(R.id.qrcode_image)).setImageBitmap(encode(link));
    } catch (WriterException | IllegalArgumentException e) {
      showToast("生成二维码失败");
    }
  }

  /** The link's QR code as a black-on-white bitmap. */
  public static Bitmap encode(String link) throws WriterException {
    // QRCodeWriter scales the code and pads it with a white margin to the requested size, so the
    // matrix is exactly SIZE by SIZE.
    BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, SIZE, SIZE);
    int[] pixels = new int[SIZE * SIZE];
    for (int y = 0; y < SIZE; y++) {
      for (int x = 0; x < SIZE; x++) {
        // Rows are stored one after another, so pixel (x, y) goes to index y * 600 + x; x 5, y 2
        // lands at 1205. matrix.get takes x first.
        pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
      }
    }
    // ARGB_8888 uses 4 bytes per pixel, so the bitmap takes 600 * 600 * 4 = 1,440,000 bytes.
    return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
  }
}
