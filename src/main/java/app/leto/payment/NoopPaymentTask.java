package app.leto.payment;

import com.vallavan.lib.leto.api.payment.t;

/**
 * Runs nothing; it only holds the t it was built with.
 */
public final class NoopPaymentTask implements Runnable {

    public final t payment;

    public NoopPaymentTask(t payment) {
        this.payment = payment;
    }

    /**
     * The body stays empty, so posting this task has no effect.
     */
    @Override
    public void run() {
        // Intentionally empty.
    }
}
