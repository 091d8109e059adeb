package app.listeners;

import android.os.Bundle;
import android.view.View;

import app.util.AppUtils;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.fenvirio.selfcare.LoginActivity;

/**
 * The Facebook login's three outcomes. A sign-in keeps its access token as the token the external
 * login sends and asks Graph for the account, which ActivityHolder takes on; a cancel or an error
 * clears the sign-in fields and shows the login screen's error dialog.
 */
public class LoginCallback implements FacebookCallback<LoginResult> {
    public final LoginActivity activity;

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult result) {
        AppUtils.defaultValue = result.getAccessToken().getToken();
        GraphRequest request = GraphRequest.newMeRequest(result.getAccessToken(), new ActivityHolder(this));
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        failed("Facebook login was cancelled.");
    }

    @Override
    public void onError(FacebookException error) {
        failed(error.getMessage());
    }

    public void failed(String message) {
        activity.username = "";
        activity.externalId = "";
        activity.profileImageUrl = "";
        activity.loginType = "NA";
        LoginActivity.errorDialog.show("Login Error", message);
        LoginActivity.errorDialog.negativeButton.setVisibility(View.GONE);
        LoginActivity.errorDialog.positiveButton.setText("OK");
        LoginActivity.errorDialog.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.errorDialog.dismiss();
            }
        });
    }
}
