/*
 * The default intercept does nothing; InterceptorManager calls each added instance in turn.
 */
package app.core.common.lifecycle;

import android.app.Activity;

/**
 * A hook that sees each screen as it is created. The base lets the screen through as it is;
 * subclasses pick the screens they act on.
 */
public class ActivityInterceptor {

    public void intercept(Object hasPrivacy, Activity activity) {
    }
}
