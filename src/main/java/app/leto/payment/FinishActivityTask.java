package app.leto.payment;

import com.vallavan.lib.leto.api.payment.a_2;

public final class FinishActivityTask implements Runnable {

    public final a_2 owner;

    public FinishActivityTask(a_2 owner) {
        this.owner = owner;
    }

    /**
     * Ends the activity that a_2.a returns.
     */
    @Override
    public void run() {
        a_2.a(owner).finish();
    }
}
