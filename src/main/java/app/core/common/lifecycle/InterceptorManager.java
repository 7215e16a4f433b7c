/*
 * A singleton list of ActivityInterceptors. addInterceptor appends, and intercept passes the same
 * arguments to every one in insertion order.
 */
package app.core.common.lifecycle;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The app's screen hooks, run in the order they were added. */
public class InterceptorManager {
    private static final InterceptorManager instance = new InterceptorManager();
    private final List<ActivityInterceptor> interceptors = new ArrayList<>();

    public static InterceptorManager getInstance() {
        return instance;
    }

    public void addInterceptor(ActivityInterceptor interceptor) {
        // Adding the same interceptor twice makes it run twice.
        interceptors.add(interceptor);
    }

    public void intercept(Object hasPrivacy, Activity activity) {
        for (ActivityInterceptor interceptor : interceptors) {
            // An exception from one interceptor stops the rest for that activity.
            interceptor.intercept(hasPrivacy, activity);
        }
    }
}
