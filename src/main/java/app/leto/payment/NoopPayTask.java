package app.leto.payment;

import com.vallavan.lib.leto.api.payment.a_2;

/**
 * Runs nothing; it only holds the a_2 it was built with.
 */
public final class NoopPayTask implements Runnable {

    public final a_2 owner;

    public NoopPayTask(a_2 owner) {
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
