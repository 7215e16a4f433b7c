/*
 * Reports home key presses by listening for the broadcast sent when system dialogs close. register
 * and unregister act on the context passed to the constructor. The inner receiver hands each
 * intent to handleIntent, which calls the listener only when the reason extra is "homekey". The
 * listener may be set before or after registering.
 */
package app.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeKeyMonitor {
    private Context context;
    private HomeKeyListener listener;
    private HomeKeyReceiver receiver;

    public HomeKeyMonitor(Context context) {
        this.context = context;
        this.receiver = new HomeKeyReceiver();
    }

    /**
     * Broadcasts with any other reason, with no reason, or that arrive while no listener is set
     * are ignored.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(action)) {
                String reason = intent.getStringExtra("reason");
                if ("homekey".equals(reason) && this.listener != null) {
                    this.listener.onHomeKeyPressed();
                }
            }

        }
    }

    public void register() {
        if (this.context != null) {
            this.context.registerReceiver(this.receiver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
        }

    }

    public void setListener(HomeKeyListener listener) {
        this.listener = listener;
    }

    /**
     * Must follow register on the same context; Android throws IllegalArgumentException when
     * unregistering a receiver that is not registered.
     */
    public void unregister() {
        if (this.context != null) {
            this.context.unregisterReceiver(this.receiver);
        }

    }

    public interface HomeKeyListener {
        void onHomeKeyPressed();
    }

    /**
     * The private constructor means only HomeKeyMonitor creates it, once per monitor.
     */
    public class HomeKeyReceiver extends BroadcastReceiver {
        private HomeKeyReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            HomeKeyMonitor.this.handleIntent(intent);
        }
    }
}
