package app.leto.payment;

import com.vallavan.lib.leto.api.payment.WebViewJsBridge;

public final class DownloadApkTask implements Runnable {

    public final WebViewJsBridge payment;
    public final String apkUrl;

    public DownloadApkTask(WebViewJsBridge payment, String apkUrl) {
        this.payment = payment;
        this.apkUrl = apkUrl;
    }

    /**
     * Does nothing when WebViewJsBridge.listener returns null.
     */
    @Override
    public void run() {
        // WebViewJsBridge.listener is read twice, so it must return the same object both times.
        if (WebViewJsBridge.listener(payment) != null) {
            WebViewJsBridge.listener(payment).downloadApk(apkUrl);
        }
    }
}
