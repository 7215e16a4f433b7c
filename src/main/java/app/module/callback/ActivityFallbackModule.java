/*
 * A catch-all for API events that no module handles. invoke logs a warning and, when a callback is
 * given, answers it at once with packageResultData built from the event, the value 1 and null
 * data. onActivityResult only logs the request code, and destroy drops the activity reference.
 */
package app.module.callback;

import android.app.Activity;
import android.content.Intent;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.trace.LetoTrace;

/**
 * Answers the API calls that no registered module claims: they are not supported here, so the
 * game gets a failure instead of waiting for an answer.
 */
public final class ActivityFallbackModule {
    private Activity activity;

    public ActivityFallbackModule(Activity activity) {
        this.activity = activity;
    }

    public void invoke(String event, String params, IApiCallback callback) {
        LetoTrace.w("ActivityFallbackModule", String.format("api %s is not supported", event));
        // A null callback gets no answer; only the warning is logged.
        if (callback != null) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LetoTrace.d("ActivityFallbackModule", String.format("unclaimed activity result %d", requestCode));
    }

    public void destroy() {
        activity = null;
    }
}
