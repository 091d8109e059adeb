/*
 * Builds the Retrofit client for the gateway API. The constructor stores a context and an activity
 * in static fields. createRetrofit later reads those fields to make a TokenAuthenticator, puts it
 * in an OkHttp client, adds a default Gson converter and sends callbacks through the main looper.
 * The constructor must therefore run before the first createRetrofit call.
 */
package app.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.util.TokenAuthenticator;

import com.google.gson.Gson;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static Context appContext;
    public static Activity activity;
    public static Retrofit retrofit;

    /**
     * Overwrites the shared static fields, so the most recently built instance decides the context
     * and activity that every later client is given.
     */
    public ApiClient(Context context, Activity activity) {
        ApiClient.appContext = context;
        ApiClient.activity = activity;
    }

    public static Retrofit createRetrofit() {
        TokenAuthenticator authenticator = new TokenAuthenticator(appContext, activity);

        // Connect, read and write each allow 60 seconds before the call fails.
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .authenticator(authenticator)
                .build();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://api.telco.example/gateway/api/");

        Gson gson = new Gson();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        builder.addConverterFactory(converterFactory);

        builder.client(client);
        // Replies are handed to the callbacks on the main thread, as Retrofit does on a device.
        final Handler mainThread = new Handler(Looper.getMainLooper());
        builder.callbackExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                mainThread.post(command);
            }
        });

        retrofit = builder.build();
        return retrofit;
    }

    /**
     * Each call builds a new client and authenticator rather than reusing the retrofit field,
     * which it overwrites.
     */
    public static Retrofit getClient() { return createRetrofit(); }
}
