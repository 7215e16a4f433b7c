package app.leto.payment;

import com.vallavan.lib.leto.api.payment.a_2;

/**
 * Passes the text and the activity from a_2.a to a_2.c.
 */
public final class CopyTextTask implements Runnable {

    public final a_2 activity;
    public final String text;

    public CopyTextTask(a_2 activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        a_2.c(a_2.a(activity), text);
    }
}
