package app.leto.payment;

import com.vallavan.lib.leto.api.payment.t;

public final class GetCodeTask implements Runnable {

    public final t payment;

    public GetCodeTask(t payment) {
        this.payment = payment;
    }

    /**
     * Skipped when t.a returns null.
     */
    @Override
    public void run() {
        if (t.a(payment) != null) {
            t.a(payment).getCode();
        }
    }
}
