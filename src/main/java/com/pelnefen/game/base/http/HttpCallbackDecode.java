/*
 * A base class for SDK request callbacks. The constructor fixes the type that data decodes into.
 * The RxVolley hooks then run in order: onPreStart can show a loading dialog, onSuccess unwraps
 * the envelope and sends it to onDataSuccess or onFailure(code, msg), transport errors are routed
 * to that same onFailure, and onFinish dismisses the dialog. Subclasses implement onDataSuccess
 * and may override the string onFailure. Dialog work is posted to the main looper, because Android
 * views must be touched on the main thread.
 */
package com.pelnefen.game.base.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.http.dialog.DialogDismissTask;
import app.http.dialog.DialogShowTask;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kymjs.rxvolley.client.HttpCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * RxVolley callback that decodes the SDK server's envelope {code, msg, data}: code 200 hands the
 * data, read as T, to onDataSuccess; anything else goes to onFailure(code, msg).
 */
public abstract class HttpCallbackDecode<T> extends HttpCallback {
    public static final int CODE_OK = 200;

    public final Context mContext;
    protected final String authKey;
    private final Type type;
    private boolean showLoading;
    public boolean loadingCancel = true;
    public String loadMsg;

    public HttpCallbackDecode(Context context, String authKey) {
        this(context, authKey, null);
    }

    /**
     * An explicit type wins, which is needed for generic targets such as lists. Otherwise the
     * first type argument of the direct superclass is used, so an anonymous new
     * HttpCallbackDecode<LoginResultBean>(...) {} decodes into LoginResultBean. A subclass that
     * does not directly give a type argument falls back to Object.class, and Gson then builds
     * plain maps and lists.
     */
    public HttpCallbackDecode(Context context, String authKey, Type type) {
        this.mContext = context;
        this.authKey = authKey;
        Type superclass = getClass().getGenericSuperclass();
        this.type = type != null ? type : superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    /** The decoder shows no toast of its own: this setting of the callers changes nothing. */
    public void setShowTs(boolean showTs) {
    }

    /** With showLoading, the loading dialog (loadMsg, cancelable as set) shows from the start until the answer. */
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setLoadingCancel(boolean loadingCancel) {
        this.loadingCancel = loadingCancel;
    }

    public void setLoadMsg(String loadMsg) {
        this.loadMsg = loadMsg;
    }

    @Override
    public void onPreStart() {
        if (showLoading) {
            new Handler(Looper.getMainLooper()).post(new DialogShowTask(this));
        }
    }

    @Override
    public void onFinish() {
        // Posts the dismiss task on every finish, whether or not showLoading was set.
        new Handler(Looper.getMainLooper()).post(new DialogDismissTask(this));
    }

    public abstract void onDataSuccess(T data);

    public void onFailure(String code, String msg) {
    }

    /**
     * For example, {"code":200,"data":{...}} decodes data into T, and {"code":500,"msg":"x"} calls
     * onFailure("500","x"). A missing code counts as -1 and a missing msg as "".
     */
    @Override
    public void onSuccess(String t) {
        T data;
        try {
            // Bad JSON, a top-level value that is not an object, or a code that is not numeric
            // throws a RuntimeException. The catch below turns it into onFailure("-1", the
            // message).
            JsonObject envelope = JsonParser.parseString(t).getAsJsonObject();
            int code = envelope.has("code") ? envelope.get("code").getAsInt() : -1;
            if (code != CODE_OK) {
                onFailure(String.valueOf(code), envelope.has("msg") ? envelope.get("msg").getAsString() : "");
                return;
            }
            JsonElement element = envelope.get("data");
            // An absent or JSON-null data field gives null, so onDataSuccess must handle a null T
            // on a successful answer.
            data = element == null || element.isJsonNull() ? null : new Gson().<T>fromJson(element, type);
        } catch (RuntimeException e) {
            onFailure("-1", e.getMessage());
            return;
        }
        // Runs outside the try block, so an exception thrown in the subclass's handler is not
        // mistaken for a decoding failure.
        onDataSuccess(data);
    }

    /**
     * Turns transport errors into the same string form, so subclasses override just one failure
     * method.
     */
    @Override
    public void onFailure(int errorNo, String strMsg) {
        onFailure(String.valueOf(errorNo), strMsg);
    }
}
