/*
 * Keeps a process-wide FIFO of the URIs Router has passed to a handler. Router appends at the
 * tail, and poll takes from the head, returning null when the queue is empty.
 */
package app.link.router.queue;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.concurrent.LinkedBlockingDeque;

public class PendingUriQueue {
    private final LinkedBlockingDeque<Uri> uris = new LinkedBlockingDeque<>();
    
    /**
     * Volatile so that the double-checked lazy init never hands another thread a partly built
     * instance.
     */
    private volatile static PendingUriQueue instance;

    private PendingUriQueue() {
    }

    public static PendingUriQueue getInstance() {
        if (instance == null) {
            synchronized (PendingUriQueue.class) {
                if (instance == null) {
                    instance = new PendingUriQueue();
                }
            }
        }
        return instance;
    }

    public void enqueue(Uri uri) {
        // Null is skipped because the deque itself rejects null elements.
        if (uri == null) {
            return;
        }
        uris.addLast(uri);
    }

    @Nullable
    public Uri poll() {
        return uris.pollFirst();
    }
}
