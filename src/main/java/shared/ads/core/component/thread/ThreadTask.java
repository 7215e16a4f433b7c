package shared.ads.core.component.thread;

/**
 * A task that MainThreadUtils runs on the main thread.
 */
public interface ThreadTask extends Runnable {
}
