// Stand-in for the Midong mission SDK (midong.sdk.core.api): TaskExecutor, runs reports off the main thread.
package midong.sdk.core.api;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
