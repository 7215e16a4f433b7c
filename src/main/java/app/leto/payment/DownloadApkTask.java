package app.leto.payment;

import com.vallavan.lib.leto.api.payment.t;

public final class DownloadApkTask implements Runnable {

    public final t payment;
    public final String apkUrl;

    public DownloadApkTask(t payment, String apkUrl) {
        this.payment = payment;
        this.apkUrl = apkUrl;
    }

    /**
     * Does nothing when t.a returns null.
     */
    @Override
    public void run() {
        // t.a is read twice, so it must return the same object both times.
        if (t.a(payment) != null) {
            t.a(payment).downloadApk(apkUrl);
        }
    }
}
