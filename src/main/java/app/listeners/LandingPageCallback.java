package app.listeners;

import android.content.Intent;

import app.api.LoginResponse;
import com.fenvirio.selfcare.SmartSolutionsActivity;
import com.fenvirio.selfcare.WebViewActivity;

public class LandingPageCallback implements j.f_2<LoginResponse> {

    public final SmartSolutionsActivity activity;

    public LandingPageCallback(SmartSolutionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j.d_2<LoginResponse> call, Throwable t) {
        // The failure message is built but not logged
        String message = "Acme Portal RetroFit2.0 :throwable: " + t;
    }

    @Override
    public void b(j.d_2<LoginResponse> call, j.z<LoginResponse> response) {
        try {
            String response_code = ((LoginResponse) response.b).responseCode;
            LoginResponse loginResponse = (LoginResponse)response.b;
            String jwtToken = loginResponse.responseData.jwt;
            String KASPRESTYSky_URL = "http://203.0.113.10:5000/landingpage?bbId=" + loginResponse.responseData.broadBandId + "&jwt=" + jwtToken;
            Intent kaspersky = new Intent(this.activity, WebViewActivity.class);
            kaspersky.putExtra("URL", KASPRESTYSky_URL);
            kaspersky.putExtra("title", "ACME KASPERSKY");
            this.activity.startActivity(kaspersky);
        } catch (Exception e) {
            String message = "Acme Portal RetroFit2.0 :catch: " + e;
            e.printStackTrace();
        }

    }
}
