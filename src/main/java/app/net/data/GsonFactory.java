/*
 * Supplies the Gson instances. create builds a new plain instance on each call. getGson and
 * getDefaultGson share one lazily made instance. getErrCodeGson shares another with IntegerAdapter
 * registered for both Integer and int, since Gson looks up adapters by exact type. The getters are
 * synchronized so concurrent first calls don't build two instances.
 */
package app.net.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.http.dialog.IntegerAdapter;

/**
 * The Gson instances of the network layer. The errcode one reads "" as a null Integer, as the
 * errcode servers send it.
 */
public abstract class GsonFactory {
    private static Gson gson;
    private static Gson errCodeGson;

    public static Gson create () {
        return new GsonBuilder().create();
    }

    public static synchronized Gson getGson () {
        if (gson == null) gson = create();
        return gson;
    }

    public static Gson getDefaultGson () {
        return getGson();
    }

    public static synchronized Gson getErrCodeGson () {
        if (errCodeGson == null) {
            IntegerAdapter ints = new IntegerAdapter();
            errCodeGson = new GsonBuilder()
                    .registerTypeAdapter(Integer.class, ints)
                    .registerTypeAdapter(int.class, ints)
                    .create();
        }
        return errCodeGson;
    }
}
