/*
 * Handles the reply to the landing-page request. On success, it builds a web address from the
 * configured landing page, the broadband id and the returned token, then opens it in
 * WebViewActivity. Any failure is logged and shown as a short toast.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.api.LoginResponse;
import app.model.AppConfig;
import com.fenvirio.selfcare.SmartSolutionsActivity;
import com.fenvirio.selfcare.WebViewActivity;

public class LandingPageCallback implements retrofit2.Callback<LoginResponse> {

    public final SmartSolutionsActivity activity;

    public LandingPageCallback(SmartSolutionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(retrofit2.Call<LoginResponse> call, Throwable t) {
        // The failure message is logged and the user is notified
        String message = "Acme Portal RetroFit2.0 :throwable: " + t;
        Log.e("LandingPageCallback", message, t);
        Toast.makeText(this.activity, "Unable to load the page. Please try again.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(retrofit2.Call<LoginResponse> call, retrofit2.Response<LoginResponse> response) {
        try {
            // A missing body or missing responseData throws a NullPointerException here, which the
            // catch below handles.
            String response_code = ((LoginResponse) response.body()).responseCode;
            LoginResponse loginResponse = (LoginResponse)response.body();
            String jwtToken = loginResponse.responseData.jwt;
            // Values are joined as they are. With broadBandId 123 and jwt "abc", the suffix is
            // "?bbId=123&jwt=abc", so landingPageUrl must not have a query string of its own.
            String KASPRESTYSky_URL = AppConfig.landingPageUrl + "?bbId=" + loginResponse.responseData.broadBandId + "&jwt=" + jwtToken;
            Intent kaspersky = new Intent(this.activity, WebViewActivity.class);
            kaspersky.putExtra("URL", KASPRESTYSky_URL);
            kaspersky.putExtra("title", "ACME KASPERSKY");
            this.activity.startActivity(kaspersky);
        } catch (Exception e) {
            String message = "Acme Portal RetroFit2.0 :catch: " + e;
            // The HTTP status is logged so that a non-success reply can be told apart from a
            // malformed body.
            Log.e("LandingPageCallback", message + " http=" + response.code(), e);
            Toast.makeText(this.activity, "Unable to load the page. Please try again.", Toast.LENGTH_SHORT).show();
        }

    }
}
