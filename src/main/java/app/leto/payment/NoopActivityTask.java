package app.leto.payment;

import com.vallavan.lib.leto.api.payment.WebPayJsBridge;

/**
 * Holds a WebPayJsBridge but does nothing when it runs.
 */
public final class NoopActivityTask implements Runnable {

    public final WebPayJsBridge owner;

    public NoopActivityTask(WebPayJsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
