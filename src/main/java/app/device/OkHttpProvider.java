/*
 * Hands out OkHttpClient instances from a single lazily held provider, caching built clients by
 * integer id. Client 0 is the base, with a 3 MB disk cache in the app cache dir and a 10 s connect
 * timeout. Other ids derive from it through newBuilder, so they share its cache, connection pool
 * and dispatcher; id 3 stretches the timeouts for long transfers. getDefaultClient builds client 0
 * on first use, under the instance lock.
 */
package app.device;

import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class OkHttpProvider {
    /**
     * Built clients keyed by id; initial capacity 4.
     */
    private SparseArray<OkHttpClient> clients = new SparseArray<>(4);

    private OkHttpClient buildClient(OkHttpClient.Builder builder, Customizer customizer) {
        if (customizer != null) {
            customizer.customize(builder);
        }
        return builder.build();
    }

    /**
     * Builds and stores the client for one id, replacing any stored before. For ids other than 0
     * it calls getDefaultClient, which builds client 0 first if needed; the customizer runs last,
     * after any logging interceptor.
     */
    private void createClient(int clientId, Customizer customizer) {
        OkHttpClient.Builder builder;
        if (clientId == 0) {
            builder = new OkHttpClient.Builder()
                    .cache(new Cache(AppInfo2.getContext().getCacheDir(), 3 * 1024 * 1024))
                    .connectTimeout(10, TimeUnit.SECONDS);
        } else if (clientId == 3) {
            builder = getDefaultClient().newBuilder()
                    .connectTimeout(100, TimeUnit.SECONDS)
                    .writeTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES);
        } else {
            builder = getDefaultClient().newBuilder();
        }

        if (UrlUtil.isWriteLogEnabled()) {
            // Body-level logging writes full request and response bodies to logcat under this tag,
            // for every client built while it is enabled.
            HttpLoggingInterceptor networkLog = new HttpLoggingInterceptor((HttpLoggingInterceptor.Logger) message -> Log.i("cmgamesdk_okhttp", message));
            networkLog.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(networkLog);
        }
        OkHttpClient client = buildClient(builder, customizer);
        clients.put(clientId, client);
    }

    public static OkHttpProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    @NonNull
    public synchronized OkHttpClient getDefaultClient() {
        OkHttpClient client = clients.get(0);
        if (client == null) {
            createClient(0, null);
        }
        // Reads the map again because createClient stores the new client there instead of
        // returning it.
        return clients.get(0);
    }

    private OkHttpProvider() { }

    public interface Customizer {
        void customize(OkHttpClient.Builder builder);
    }

    /**
     * The holder class defers creating the provider until getInstance first runs, and class
     * initialization makes that creation happen once.
     */
    public static class InstanceHolder {
        private static final OkHttpProvider instance = new OkHttpProvider();

        public static OkHttpProvider getInstance() {
            return instance;
        }
    }
}
