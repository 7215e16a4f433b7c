package com.bytedance.sdk.openadsdk.thread;

import android.os.Handler;
import android.os.Looper;

public class MainThreadUtils {

    public static void runOnMainThread(shared.ads.core.component.thread.ThreadTask runnable) {
        // On the main thread the task runs at once; from any other thread it is posted to the
        // main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
