package com.pelnefen.game.base.http;

import android.content.Context;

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

    protected final Context mContext;
    protected final String authKey;
    private final Type type;

    public HttpCallbackDecode(Context context, String authKey) {
        this(context, authKey, null);
    }

    public HttpCallbackDecode(Context context, String authKey, Type type) {
        this.mContext = context;
        this.authKey = authKey;
        this.type = type != null ? type : ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public abstract void onDataSuccess(T data);

    public void onFailure(String code, String msg) {
    }

    @Override
    public void onSuccess(String t) {
        T data;
        try {
            JsonObject envelope = JsonParser.parseString(t).getAsJsonObject();
            int code = envelope.has("code") ? envelope.get("code").getAsInt() : -1;
            if (code != CODE_OK) {
                onFailure(String.valueOf(code), envelope.has("msg") ? envelope.get("msg").getAsString() : "");
                return;
            }
            JsonElement element = envelope.get("data");
            data = element == null || element.isJsonNull() ? null : new Gson().<T>fromJson(element, type);
        } catch (RuntimeException e) {
            onFailure("-1", e.getMessage());
            return;
        }
        onDataSuccess(data);
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        onFailure(String.valueOf(errorNo), strMsg);
    }
}
