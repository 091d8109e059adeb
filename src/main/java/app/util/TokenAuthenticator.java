package app.util;

import android.app.Activity;
import android.content.Context;

import app.api.TokenResponse;

import com.fenvirio.selfcare.retrofit.APIInterface;

import j.a0;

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


    /**
     * Called by OkHttp after a 401 response. Returning a request retries it with the new header,
     * and returning null gives up, so the 401 reaches the caller.
     */
    @Override
    public Request authenticate(Route route, Response response) {

        String refreshToken = c.e.a.d.a_2.G(context, "REFRESH_TOKEN", "");
        String clientUsername = c.e.a.d.a_2.G(context, "CLIENT_USERNAME", "");

        a0.b_2 builder = new a0.b_2();
        builder.a("https://service.example/api/");

        c.e.e.i_2 loggingInterceptor = new c.e.e.i_2();
        j.f0.a.a_2 loggingInterceptor1 = new j.f0.a.a_2(loggingInterceptor);
        builder.d.add(loggingInterceptor1);

        a0 Retrofit2 = builder.b();
        APIInterface apiInterface = Retrofit2.b(APIInterface.class);

        j.d_2<TokenResponse> tokenRefreshCall = apiInterface.refreshUserToken("application/x-www-form-urlencoded",
                "YOUR_API_KEY", clientUsername, refreshToken);

        TokenResponse tokenRefreshResponse = null;
        try {
            tokenRefreshResponse = tokenRefreshCall.execute().b;
        } catch (IOException e) {
            e.printStackTrace();

        }

        // A failed call or empty body leaves the stored tokens as they were, and the method
        // returns null.
        if (tokenRefreshResponse != null) {
            c.e.a.d.a_2.b0(context, "REFRESH_TOKEN", tokenRefreshResponse.refresh_token);
            c.e.a.d.a_2.b0(context, "ACCESS_TOKEN", tokenRefreshResponse.access_token);
            tokenRefreshed = true;
        } else {
            tokenRefreshed = false;
        }

        if (tokenRefreshed) {
            // The header is "bearer " plus the access token just stored.
            String authAccessToken = new StringBuilder("bearer ").append(c.e.a.d.a_2.G(context, "ACCESS_TOKEN", "")).toString();
            return response.request().newBuilder().header("Authorization", authAccessToken).build();
        } else {
            return null;
        }
    }
}
