/*
 * Wraps closing a WebPayJsBridge's activity as a Runnable so it can be posted; the activity is
 * looked up only when the task runs.
 */
package app.leto.payment;

import com.vallavan.lib.leto.api.payment.WebPayJsBridge;

public final class FinishActivityTask implements Runnable {

    public final WebPayJsBridge owner;

    public FinishActivityTask(WebPayJsBridge owner) {
        this.owner = owner;
    }

    /**
     * Ends the activity that WebPayJsBridge.activity returns.
     */
    @Override
    public void run() {
        WebPayJsBridge.activity(owner).finish();
    }
}
