package app.leto.payment;

import com.vallavan.lib.leto.api.payment.t;

public final class FinishTask implements Runnable {

    public final t payment;

    public FinishTask(t payment) {
        this.payment = payment;
    }

    /**
     * Ends the activity that t.g returns.
     */
    @Override
    public void run() {
        t.g(payment).finish();
    }
}
