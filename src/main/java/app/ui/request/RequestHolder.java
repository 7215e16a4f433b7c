package app.ui.request;

import com.pelnefen.game.base.bean.BaseRequestBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;

import java.lang.reflect.Type;

/**
 * Mutable state for one request: the bean, finished and cancelled flags, the result and the
 * running task; the URL it goes to and the type its data is read as.
 */
public final class RequestHolder {
    public BaseRequestBean request;
    public boolean finished;
    public boolean cancelled;
    public Object result;
    public HttpCallbackDecode task;
    public RequestKeyProvider key;
    public Type type;

    public interface RequestKeyProvider {
        String getKey();
    }
}
