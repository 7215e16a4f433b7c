package app.ui.request;

import com.pelnefen.game.base.bean.BaseRequestBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;

/**
 * Mutable state for one request: the bean, finished and cancelled flags, the result and the
 * running task.
 */
public final class RequestHolder {
    public BaseRequestBean request;
    public boolean finished;
    public boolean cancelled;
    public Object result;
    public HttpCallbackDecode task;

    public interface RequestKeyProvider {
        String getKey();
    }
}
