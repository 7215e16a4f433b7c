/*
 * Carries a message name and its payload from SystemInfoModule.postMessage onto the module
 * HANDLER; run forwards both to the Leto singleton's dispatchMGCMessage.
 */
package app.guesslike;

import com.vallavan.lib.leto.Leto;

public final class MessagePostRunnable implements Runnable {

    public final SystemInfoModule module;

    public final String msg;

    public final Object data;

    public MessagePostRunnable(final SystemInfoModule module, final String msg, final Object data) {
        this.module = module;
        this.msg = msg;
        this.data = data;
    }

    @Override
    public final void run() {
        Leto.getInstance().dispatchMGCMessage(msg, data);
    }
}
