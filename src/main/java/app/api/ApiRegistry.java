/*
 * Keeps a map from API event name to handler, filled once in the constructor. Each dispatch goes
 * to the matching handler, or is answered with code 2 and no data when no handler has that name.
 */
package app.api;

import android.content.Context;
import android.text.TextUtils;

import app.module.callback.JsonResultCallback;

import com.vallavan.lib.leto.api.LetoApi;

import java.util.HashMap;
import java.util.Map;

public final class  ApiRegistry {

    private Map<String, ApiHandler> handlers = new HashMap<>();

    public ApiRegistry(Context context) {
        register(new OpenLinkApi(context));
        register(new OpenPageForResultApi());
    }

    /**
     * Names come only from the class's LetoApi annotation. A class without it, or with an empty
     * names array, is skipped, empty names are ignored, and a name already present is overwritten
     * by the later handler.
     */
    private void register(ApiHandler handler) {
        LetoApi annotation = handler.getClass().getAnnotation(LetoApi.class);
        if (annotation == null) return;

        String[] names = annotation.names();
        if (names.length == 0) {
            return;
        }

        for (String name : names) {
            if (!TextUtils.isEmpty(name)) {
                handlers.put(name, handler);
            }
        }
    }

    public void dispatch(String event, String params, JsonResultCallback callback) {
        ApiHandler handler = handlers.get(event);
        if (handler != null) {
           handler.invoke(event, params, callback); return;
        }
        callback.deliver(2, null);
    }

}
