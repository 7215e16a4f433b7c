/*
 * OkHttp callback that reads the whole response body, decodes it into a bitmap and sets it as the
 * button's icon. It then posts a redraw to the main thread, because OkHttp delivers this callback
 * on a background thread. A failed request leaves the icon unchanged.
 */
package app.ui.dialog;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.vallavan.lib.leto.widget.WXButton;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ImageLoadCallback implements Callback {
    public final WXButton button;

    public ImageLoadCallback(WXButton button) {
        this.button = button;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        byte[] imgData = response.body().bytes();
        // If the bytes cannot be decoded, decodeByteArray returns null and that null is passed on
        // as the icon.
        WXButton.setIconBitmap(this.button, BitmapFactory.decodeByteArray(imgData, 0, imgData.length));
        (new Handler(Looper.getMainLooper())).post(new ImageInvalidateTask(this));
    }
}
