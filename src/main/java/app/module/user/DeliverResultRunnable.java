package app.module.user;

import org.json.JSONObject;

/**
 * Runnable that LoginCallback posts to the module's shared handler. It delivers the login failure
 * reply, status 1 with the given result, on that handler's thread instead of the network callback
 * thread.
 */
public final class DeliverResultRunnable implements Runnable {
    public final LoginCallback owner;
    public final JSONObject result;

    public DeliverResultRunnable(LoginCallback owner, JSONObject result) {
        super();
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        LoginCallback owner = this.owner;
        UserModule.deliverFailureInfo(owner.userModule, owner.callback, owner.callbackId, this.result);
    }
}
