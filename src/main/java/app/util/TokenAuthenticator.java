/*
 * OkHttp authenticator that, on an authentication challenge, synchronously calls the token refresh
 * endpoint with the stored refresh token and client username. It saves the new refresh and access
 * tokens to preferences and retries the original request with a bearer Authorization header. It
 * tries only once per request chain, and tokenRefreshed records whether the last refresh returned
 * a body.
 */
package app.util;

import storage.PrefsUtils;
import android.app.Activity;
import android.content.Context;

import app.api.TokenResponse;

import com.fenvirio.selfcare.retrofit.APIInterface;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class TokenAuthenticator implements Authenticator {

    public boolean tokenRefreshed;
    public Context context;

    public TokenAuthenticator(Context context, Activity activity) {
        this.context = context;
    }


    @Override
    public Request authenticate(Route route, Response response) {
        // A prior response means this request is already a retry, so returning null stops OkHttp
        // from trying again and hands the failed response to the caller.
        if (response.priorResponse() != null) {
            return null;
        }

        String refreshToken = PrefsUtils.getString(context, "REFRESH_TOKEN", "");
        String clientUsername = PrefsUtils.getString(context, "CLIENT_USERNAME", "");

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://service.example/api/");

        Gson gson = new Gson();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        builder.addConverterFactory(converterFactory);

        Retrofit Retrofit2 = builder.build();
        APIInterface apiInterface = Retrofit2.create(APIInterface.class);

        retrofit2.Call<TokenResponse> tokenRefreshCall = apiInterface.refreshUserToken("application/x-www-form-urlencoded",
                "YOUR_API_KEY", clientUsername, refreshToken);

        TokenResponse tokenRefreshResponse = null;
        try {
            // execute() blocks the current thread; body() is null when the refresh returns an HTTP
            // error, and an I/O failure also leaves the response null, so both cases end in
            // returning null below.
            tokenRefreshResponse = tokenRefreshCall.execute().body();
        } catch (IOException e) {
            e.printStackTrace();

        }

        if (tokenRefreshResponse != null) {
            PrefsUtils.putString(context, "REFRESH_TOKEN", tokenRefreshResponse.refresh_token);
            PrefsUtils.putString(context, "ACCESS_TOKEN", tokenRefreshResponse.access_token);
            tokenRefreshed = true;
        } else {
            tokenRefreshed = false;
        }

        if (tokenRefreshResponse != null) {
            // An access token of abc gives the header value "bearer abc", which replaces any
            // Authorization header the original request carried.
            String authAccessToken = new StringBuilder("bearer ").append(tokenRefreshResponse.access_token).toString();
            return response.request().newBuilder().header("Authorization", authAccessToken).build();
        } else {
            return null;
        }
    }
}
