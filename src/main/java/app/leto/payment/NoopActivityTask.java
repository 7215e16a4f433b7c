package app.leto.payment;

import com.vallavan.lib.leto.api.payment.a_2;

/**
 * Holds an a_2 but does nothing when it runs.
 */
public final class NoopActivityTask implements Runnable {

    public final a_2 owner;

    public NoopActivityTask(a_2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
