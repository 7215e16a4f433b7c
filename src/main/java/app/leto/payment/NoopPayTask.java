package app.leto.payment;

import com.vallavan.lib.leto.api.payment.WebPayJsBridge;

/**
 * Runs nothing; it only holds the WebPayJsBridge it was built with.
 */
public final class NoopPayTask implements Runnable {

    public final WebPayJsBridge owner;

    public NoopPayTask(WebPayJsBridge owner) {
        this.owner = owner;
    }

    /**
     * The body stays empty, so posting this task has no effect.
     */
    @Override
    public void run() {
        // Intentionally empty.
    }
}
