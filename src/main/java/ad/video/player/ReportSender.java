/*
 * Fires a GET request at an ad tracking URL on OkHttp's thread. The optional callback hears
 * onConfirm for a successful status and onCancel for a network failure or any other status.
 */
package ad.video.player;

import android.text.TextUtils;

import com.pelnefen.game.base.util.OkHttpUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Calls an ad's tracking URL (show, click, download, play progress); the callback, when given,
 * hears whether the server took the report.
 */
public final class ReportSender {
    private ReportSender() {
    }

    public static void report(String url, final AdViewCallback callback) {
        // A null or empty URL sends nothing, and the callback is never called.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        OkHttpUtil.enqueue(new Request.Builder().get().url(url).build(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The status is read before the response is closed, and the response is closed
                // before the callback runs, so the connection is freed even if the callback
                // throws.
                boolean ok = response.isSuccessful();
                response.close();
                if (callback != null) {
                    if (ok) {
                        callback.onConfirm();
                    } else {
                        callback.onCancel();
                    }
                }
            }
        });
    }

    /**
     * Another name for report, with the same behavior.
     */
    public static void send(String url, AdViewCallback callback) {
        report(url, callback);
    }
}
