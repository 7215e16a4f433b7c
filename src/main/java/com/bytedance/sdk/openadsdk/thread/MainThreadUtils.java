package com.bytedance.sdk.openadsdk.thread;

import android.os.Looper;

public class MainThreadUtils {

    public static void runOnMainThread(shared.ads.core.component.thread.ThreadTask runnable) {
        // On the main thread the task is handed to ThreadExecutor; on any other thread it runs
        // inline on the caller.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            shared.ads.core.component.thread.ThreadExecutor.execute(runnable);
        } else {
            runnable.run();
        }
    }
}
