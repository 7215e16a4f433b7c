/*
 * Base class of the JS API modules. invoke maps an API name to a public method through reflection,
 * and the notify and callback helpers send results and events to the game container, most of them
 * through a main-thread Handler. The container is either passed in or found by walking a context's
 * wrappers, and every notify helper does nothing when there is none.
 */
package com.vallavan.lib.leto.api;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.module.runtime.NotifyCallbackRunnable;
import app.module.runtime.NotifyJsonRunnable;
import app.module.runtime.NotifyStringRunnable;
import app.module.runtime.ResultRunnable;

import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.interfaces.ILetoContainerProvider;
import com.vallavan.lib.leto.trace.LetoTrace;

import android.webkit.ValueCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;

/**
 * Base of the JS API modules. A module answers the names of its {@link LetoApi}; a call of one
 * name runs the module's method (event, params, callback) named after the part of the name after
 * its last '_', with a trailing "Sync" dropped.
 */
public abstract class AbsModule {
    /**
     * One main-looper Handler shared by all modules, so posted results and notifications run on
     * the UI thread in the order they were posted.
     */
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final String TAG = "AbsModule";

    protected Context mContext;
    public ILetoContainer mLetoContainer;

    public AbsModule(Context context) {
        this.mContext = context;
        this.mLetoContainer = findContainer(context);
    }

    public AbsModule(ILetoContainer container) {
        this.mLetoContainer = container;
        // A null container leaves the context null as well.
        this.mContext = container == null ? null : container.getLetoContext();
    }

    private static ILetoContainer findContainer(Context context) {
        // Walks down the ContextWrapper bases until it finds a container or a provider. A provider
        // ends the search with whatever it returns, even null; a non-wrapper, or a wrapper whose
        // base is itself, ends the search with null.
        while (context != null) {
            if (context instanceof ILetoContainer) {
                return (ILetoContainer) context;
            }
            if (context instanceof ILetoContainerProvider) {
                return ((ILetoContainerProvider) context).getLetoContainer();
            }
            if (!(context instanceof ContextWrapper)) {
                break;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                break;
            }
            context = base;
        }
        return null;
    }

    public static String packageResultData(int code, JSONObject data) {
        return packageResultData("", code, data);
    }

    /**
     * Packages an answer: the data's own fields plus errMsg "event:ok" (code 0), "event:fail"
     * (code 1) or "event:cancel" (other codes), unless the data brings its own errMsg.
     */
    public static String packageResultData(String event, int code, JSONObject data) {
        // The data's fields are copied into a new object, so the caller's JSONObject is never
        // changed.
        JSONObject result = new JSONObject();
        try {
            if (data != null) {
                Iterator<String> keys = data.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    result.put(key, data.get(key));
                }
            }
            if (!result.has("errMsg")) {
                // For event chooseImage, code 0 gives chooseImage:ok, code 1 gives
                // chooseImage:fail, and 2 or -1 give chooseImage:cancel; a null event gives :ok,
                // :fail or :cancel.
                String state = code == 0 ? "ok" : code == 1 ? "fail" : "cancel";
                result.put("errMsg", String.format("%s:%s", event == null ? "" : event, state));
            }
        } catch (JSONException e) {
            LetoTrace.e(TAG, e.getMessage());
        }
        return result.toString();
    }

    public Context getContext() {
        return mContext;
    }

    public ILetoContainer getLetoContainer() {
        return mLetoContainer;
    }

    public void handlerCallBackResult(IApiCallback callback, String event, int code, JSONObject data) {
        // Delivery is posted to the main thread, so it never happens inside this call.
        HANDLER.post(new ResultRunnable(this, callback, event, code, data));
    }

    public void notifyServiceSubscribeHandler(String event, JSONObject data) {
        if (mLetoContainer != null) {
            // Calls the container directly on the caller's thread and sends null data as "{}"; the
            // InUi forms post to the main thread instead.
            mLetoContainer.notifyServiceSubscribeHandler(event, data == null ? "{}" : data.toString(), 0);
        }
    }

    public void notifyServiceSubscribeHandler(String event, String data) {
        if (mLetoContainer != null) {
            mLetoContainer.notifyServiceSubscribeHandler(event, data, 0);
        }
    }

    public void notifyServiceSubscribeHandler(String event, String data, ValueCallback<String> callback) {
        // Unlike the two forms above, this one posts, and it checks the container at the moment of
        // posting.
        if (mLetoContainer != null) {
            HANDLER.post(new NotifyCallbackRunnable(this, event, data, callback));
        }
    }

    public void notifyServiceSubscribeHandlerInUi(String event, JSONObject data) {
        if (mLetoContainer != null) {
            HANDLER.post(new NotifyJsonRunnable(this, event, data == null ? new JSONObject() : data));
        }
    }

    public void notifyServiceSubscribeHandlerInUi(String event, String data) {
        if (mLetoContainer != null) {
            HANDLER.post(new NotifyStringRunnable(this, event, data));
        }
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * Runs the method that answers this API name; a name without one is answered as failed.
     */
    public void invoke(String event, String params, IApiCallback callback) {
        // For event "xx_getStorageSync" the method looked up is getStorage; a name without '_' is
        // used whole, so "getStorage" also maps to getStorage.
        String name = event;
        int index = name.lastIndexOf('_');
        if (index >= 0) {
            name = name.substring(index + 1);
        }
        if (name.endsWith("Sync")) {
            name = name.substring(0, name.length() - 4);
        }
        try {
            // getMethod finds only public methods, inherited ones included, and they must take
            // exactly (String, String, IApiCallback). The full event, not the trimmed name, is
            // passed to the method.
            Method method = getClass().getMethod(name, String.class, String.class, IApiCallback.class);
            method.invoke(this, event, params, callback);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            LetoTrace.w(TAG, String.format("no method for api %s", event));
            if (callback != null) {
                callback.onResult(packageResultData(event, 1, null));
            }
        } catch (InvocationTargetException e) {
            LetoTrace.e(TAG, String.format("api %s failed: %s", event, e.getCause()));
            if (callback != null) {
                callback.onResult(packageResultData(event, 1, null));
            }
        }
    }
}
