/*
 * Runs a fixed chain of popup checks in insertion order and blocks the request at the first check
 * that returns true.
 */
package app.gamesdk;

import app.gamesdk.ClickedInterceptor;
import app.gamesdk.FrequencyInterceptor;
import app.gamesdk.Interceptor;
import app.gamesdk.IntervalInterceptor;
import app.gamesdk.NewUserInterceptor;
import app.gamesdk.PicUrlInterceptor;
import app.gamesdk.TimeWindowInterceptor;
import app.gamesdk.PopRequest;

import java.util.ArrayDeque;

public class MagicDialogInterceptors {
    /**
     * Static and filled once in the initializer; the capacity of 12 is only an initial size.
     */
    private static ArrayDeque<Interceptor> interceptors = new ArrayDeque<>(12);

    static {
        // Order matters here. PicUrlInterceptor runs first and also rejects a null request or
        // item, which the later interceptors dereference without checking.
        interceptors.add(new PicUrlInterceptor());
        interceptors.add(new NewUserInterceptor());
        interceptors.add(new ClickedInterceptor());
        interceptors.add(new FrequencyInterceptor());
        interceptors.add(new IntervalInterceptor());
        interceptors.add(new TimeWindowInterceptor());
    }

    public static boolean intercept(PopRequest request) {
        for (Interceptor interceptor : interceptors) {
            if (interceptor.intercept(request)) {
                return true; // 若被某一拦截器拦截，则不再继续拦截
            }
        }
        return false;
    }
}
