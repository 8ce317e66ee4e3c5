/*
 * Builds and caches Retrofit instances keyed by normalized base URL, all sharing one lazily
 * created OkHttpClient with a 30 s connect timeout and 120 s read and write timeouts. The map and
 * the shared client are only touched inside the class-synchronized methods.
 */
package com.jalvono.axpertmobile.utils.Network;

import android.os.Handler;
import android.os.Looper;

import com.jalvono.axpertmobile.utils.Const;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients, one per base URL. Callbacks run on the main thread.
 */
public class RetroFitClient {

    private static final Map<String, Retrofit> retrofits = new HashMap<>();
    private static OkHttpClient okHttpClient;

    /** Client for Const.BASE_URL. */
    public static Retrofit getClient() {
        return getClient(Const.BASE_URL);
    }

    /** Client for the given server URL ("/" is appended when missing). */
    public static synchronized Retrofit getClient(String baseUrl) {
        String url = baseUrl == null ? "" : baseUrl.trim();
        if (!url.endsWith("/"))
            url = url + "/";
        Retrofit retrofit = retrofits.get(url);
        if (retrofit == null) {
            if (okHttpClient == null) {
                // The HTTP client is built once and reused by every cached Retrofit, so clearing
                // the cache keeps its connections and timeouts.
                okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(120, TimeUnit.SECONDS)
                        .writeTimeout(120, TimeUnit.SECONDS)
                        .build();
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new MainThreadExecutor())
                    .build();
            retrofits.put(url, retrofit);
        }
        return retrofit;
    }

    /** Forgets the cached clients (the selected project changed). */
    public static synchronized void resetRetrofitInstance() {
        // Only the Retrofit map is cleared; the next getClient call builds a fresh instance on the
        // kept OkHttpClient.
        retrofits.clear();
    }

    /**
     * Posts each Retrofit callback to the main looper, so success and failure handlers can update
     * views directly.
     */
    private static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }
}
