package app.leto.payment;

import com.vallavan.lib.leto.api.payment.t;

/**
 * Holds a t but does nothing when it runs.
 */
public final class NoopTask implements Runnable {

    public final t payment;

    public NoopTask(t payment) {
        this.payment = payment;
    }

    @Override
    public void run() {
    }
}
